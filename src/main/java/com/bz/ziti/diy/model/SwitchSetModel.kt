package com.bz.ziti.diy.model

class SwitchSetModel {
    /**
     * Response wrapper for the switch settings; data is never null.
     */
    var code : Int = 0
    var msg : String = ""
    var data : SwitchSetData = SwitchSetData()
}
