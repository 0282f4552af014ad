package com.bz.ziti.diy.model

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * Stored by LitePal. collectType takes one of the TYPE_ constants below.
 */
class CollectModel(var collectType: Int) : LitePalSupport(), Serializable {
    var id: Long = 0
    var title: String = ""
    var type: String = ""
    var content: String = ""
    var collect: Int = 0

    companion object {
        const val TYPE_TXT_HELPER = 1
        const val TYPE_COPYWRITERS = 2
        const val TYPE_HOT_TXT = 3
    }
}
