package com.bz.ziti.diy.model

/**
 * One mood tag and its kaomoji.
 */
class YanwenziModel {
    var title: String = ""
    /**
     * Starts as an empty list, so a tag with no kaomoji iterates as nothing.
     */
    var content: MutableList<String> = ArrayList()
}
