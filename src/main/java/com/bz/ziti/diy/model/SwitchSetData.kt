package com.bz.ziti.diy.model

class SwitchSetData {
    /**
     * Switch flags from the server; the VIP requirement defaults to false.
     */
    var if_need_vip : Boolean = false
    var payReferer : String = ""
}
