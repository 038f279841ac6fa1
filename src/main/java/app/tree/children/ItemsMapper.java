/*
 * Supplies the neighbours of a leaf node for a graph search. The neighbours are the originals of
 * each of its children, kept in the children's order. One shared instance serves every caller.
 */
package app.tree.children;

import collections.CollectionSizesKt;

import graph.Search;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import nodes.LeafNode;
import nodes.Node;

public final class ItemsMapper implements Search.Neighbors {

    public static final ItemsMapper INSTANCE;
    static {
        final ItemsMapper itemsMapper = new ItemsMapper();
        INSTANCE = itemsMapper;
    }

    public ItemsMapper() {
        super();
    }

    @Override
    public final Iterable neighbors(Object object) {
        // The argument must be a non-null LeafNode. Any other type throws ClassCastException, and
        // a null argument fails at getChildren.
        final Node node = (LeafNode) object;
        final Iterable iterable = (Iterable) node.getChildren();
        // The list is presized from the children's size, with 10 as the fallback capacity.
        Collection arrayList = new ArrayList(CollectionSizesKt.collectionSizeOrDefault(iterable, 10));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // Each child must also be a LeafNode. Its original is added, so two children with the
            // same original add that original twice.
            arrayList.add(((LeafNode) iterator.next()).getOriginal());
        }
        return (Iterable) arrayList;
    }
}
