package com.bz.ziti.diy.model

/**
 * Update info from the server; isRenew defaults to 1 when absent.
 */
class AppUpdateModel {
    var appName: String = ""
    var apkUrl: String = ""
    var renewContent: String = ""
    var versionName: String = ""
    var isRenew: Int = 1
}
