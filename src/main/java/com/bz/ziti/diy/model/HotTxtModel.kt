package com.bz.ziti.diy.model

/**
 * Title and content pair for one hot text entry.
 */
class HotTxtModel (
    var title: String,
    var content: String,
)
