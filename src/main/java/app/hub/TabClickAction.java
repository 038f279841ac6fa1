/*
 * Click callback for one tab that forwards the tab's position, value and link to the selection
 * handler it captured.
 */
package app.hub;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import it.rallenex.rallenex.data.model.TabItem;

import kotlin.jvm.functions.Function3;

public final class TabClickAction implements Function0 {
    public final Function3 onSelect;
    public final int index;
    public final TabItem tabItem;

    public TabClickAction(Function3 function3, int i, TabItem tabItem) {
        this.onSelect = function3;
        this.index = i;
        this.tabItem = tabItem;
    }

    @Override
    public final Object invoke() {
        // The index is boxed because Function3 takes objects; the handler receives the index, then
        // the tab's value, then its link.
        Integer valueOf = Integer.valueOf(this.index);
        TabItem tabItem = this.tabItem;
        this.onSelect.invoke(valueOf, tabItem.value, tabItem.link);
        return Unit.INSTANCE;
    }
}
