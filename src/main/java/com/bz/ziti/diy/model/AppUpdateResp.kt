package com.bz.ziti.diy.model

/**
 * Response wrapper for the update check; obj is never null.
 */
class AppUpdateResp {
    var code : Int = 0
    var msg : String = ""
    var obj : AppUpdateModel = AppUpdateModel()
}
