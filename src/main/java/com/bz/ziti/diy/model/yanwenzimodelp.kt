package com.bz.ziti.diy.model

/**
 * One mood tag and its kaomoji.
 */
class yanwenzimodelp {
    var title: String = ""
    var content: MutableList<String> = ArrayList()
}
