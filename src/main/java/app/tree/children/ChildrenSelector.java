/*
 * Supplies the neighbours of a member node for a graph search. When $includeChildren is set, the
 * node is first swapped for its original, and the children are then read from that node. Missing
 * nodes or children yield an empty list instead of null.
 */
package app.tree.children;

import collections.EmptyList;

import graph.Search;

import java.util.Collection;

import nodes.MemberNode;

public final class ChildrenSelector implements Search.Neighbors {

    public final boolean $includeChildren;
    public ChildrenSelector(boolean includeChildren) {
        super();
        this.$includeChildren = includeChildren;
    }

    @Override
    public final Iterable neighbors(Object object) {
        MemberNode node = (MemberNode) object;
        final boolean $includeChildren = this.$includeChildren;
        Collection iterable = null;
        // When $includeChildren is set, the children come from node.getOriginal(). When it is
        // false, they come from the node itself.
        if ($includeChildren) {
            if (node != null) {
                node = node.getOriginal();
            } else {
                node = null;
            }
        }
        if (node != null) {
            iterable = node.getChildren();
        }
        // A null node, a null original or null children all end up as EmptyList.INSTANCE, so
        // callers never receive null.
        return iterable == null ? (Iterable) EmptyList.INSTANCE : (Iterable) iterable;
    }
}
