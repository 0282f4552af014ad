package com.bz.ziti.diy.loginAndVip.model

/** Answer of the SMS service: code 200 and the sent code in obj, else msg/desc. */
class CodeLoginModel(
    var code: Int = 0,
    var msg: String = "",
    var desc: String = "",
    var obj: String = ""
)
