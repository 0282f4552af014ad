package com.bz.ziti.diy.loginAndVip.model

/** Answer of the policy page paths: code 200 and the page to show. */
class PolicyInfoModel(
    var code: Int = 0,
    var msg: String = "",
    var obj: PolicyInfo = PolicyInfo()
) {
    /**
     * obj and pageUrl default to empty, so a model built without values holds no nulls.
     */
    class PolicyInfo(var pageUrl: String = "")
}
