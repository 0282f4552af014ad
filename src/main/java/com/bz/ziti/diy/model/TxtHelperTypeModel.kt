package com.bz.ziti.diy.model

import app.tree.ExpandableNode
import app.tree.TreeNode

/**
 * Tree node for a helper category; the child list may be null.
 */
class TxtHelperTypeModel(private val childNode: MutableList<TreeNode>?, var title: String) : ExpandableNode(){

    override fun getChildNode(): MutableList<TreeNode>? {
        return childNode
    }
}
