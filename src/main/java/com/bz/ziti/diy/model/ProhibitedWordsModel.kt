package com.bz.ziti.diy.model

/**
 * 禁词检查
 */
class ProhibitedWordsModel {
    /**
     * Type and content of a banned-word check result.
     */
    var type: String = ""
    var content: String = ""
}
