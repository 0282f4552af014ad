package app.tree

abstract class TreeNode {
    /**
     * Returns the direct children of this node; null or an empty list marks a leaf.
     */
    abstract fun getChildNode(): List<TreeNode>?
}
