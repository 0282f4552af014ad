/*
 * Adds to TreeNode a mutable expanded flag that starts as true.
 */
package app.tree

abstract class ExpandableNode : TreeNode() {
    var isExpanded = true
}
