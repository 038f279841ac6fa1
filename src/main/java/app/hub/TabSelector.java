/*
 * Restart lambda that redraws HomeScreenKt.TabRow with the colour, selected index, tab list and
 * content it captured. The flags are recomputed on each call.
 */
package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TabSelector implements Function2 {
    public final long color;
    public final int selected;
    public final Function3 content;
    public final int flags;
    public final List tabs;

    /**
     * Constructor order is colour, selected, tabs, content, flags, which differs from the field
     * order.
     */
    public TabSelector(long j, int i, List list, Function3 function3, int i2) {
        this.color = j;
        this.selected = i;
        this.tabs = list;
        this.content = function3;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the saved flags before updateChangedFlags; the int passed in is
        // only unboxed.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        HomeScreenKt.TabRow(this.color, this.selected, this.tabs, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
