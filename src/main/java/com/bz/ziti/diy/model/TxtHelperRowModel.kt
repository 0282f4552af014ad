/*
 * Models one list row: the one-string constructor builds a TYPE_TITLE header, and the three-string
 * constructor builds a TYPE_CONTENT entry with a child type and an asset name.
 */
package com.bz.ziti.diy.model

import java.io.Serializable

class TxtHelperRowModel(val itemType: Int) : Serializable {

    companion object {
        const val TYPE_TITLE = 100
        const val TYPE_CONTENT = 101
    }

    var title = ""
    var childType = ""

    var assetTxtName = ""

    constructor(title: String) : this(TYPE_TITLE) {
        this.title = title
    }

    constructor(childType: String, assetTxtName: String, title: String) : this(TYPE_CONTENT) {
        this.childType = childType
        this.assetTxtName = assetTxtName
        this.title = title
    }
}
