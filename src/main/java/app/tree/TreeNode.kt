package app.tree

abstract class TreeNode {
    /**
     * Returns the direct children of this node; an empty list marks a leaf.
     */
    abstract fun getChildNode(): List<TreeNode>
}
