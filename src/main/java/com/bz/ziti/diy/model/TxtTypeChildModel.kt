package com.bz.ziti.diy.model

import app.tree.b_2
import java.io.Serializable

class TxtTypeChildModel(var title: String, var childType: String, var assetTxtName: String) : b_2(), Serializable {
    /**
     * Returning null marks this node as a leaf with no children.
     */
    override fun getChildNode(): MutableList<b_2>? {
        return null
    }

}
