/*
 * Orders elements as a raw Comparator and hands each null-aware comparison to
 * AppUtils.compareNullable. The kind set at construction picks the sort key for every call.
 */
package app.sort;

import java.util.Comparator;

import app.tree.children.ChildrenResolver;
import app.util.AppUtils;

import component.ApplicationComponent;

import naming.NamedItem;

/**
 * Compares either by the resolved identifier or by name, selected by {@code kind}.
 */
public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Kind 0 compares the id of each resolved ApplicationComponent, and any other kind
        // compares NamedItem names, so an element of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AppUtils.compareNullable(ChildrenResolver.resolve((ApplicationComponent)first).id(), ChildrenResolver.resolve((ApplicationComponent)second).id());
            default:
                return AppUtils.compareNullable(((NamedItem)first).getName(), ((NamedItem)second).getName());
        }
    }
}
