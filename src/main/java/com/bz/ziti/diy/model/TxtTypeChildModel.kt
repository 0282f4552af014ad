/*
 * A tree leaf holding a title, child type and asset name; getChildNode always returns null.
 */
package com.bz.ziti.diy.model

import app.tree.TreeNode
import java.io.Serializable

class TxtTypeChildModel(var title: String, var childType: String, var assetTxtName: String) : TreeNode(), Serializable {
    override fun getChildNode(): MutableList<TreeNode>? {
        return null
    }

}
