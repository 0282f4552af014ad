package com.bz.ziti.diy.model

import org.litepal.crud.LitePalSupport

/**
 * Saved search text, persisted through LitePal.
 */
class SearchModel : LitePalSupport() {
    var content: String = ""
}
