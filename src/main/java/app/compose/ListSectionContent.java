/*
 * Calls TabRow again with a stored selected index, tab list and selection callback whenever
 * Compose invokes this Function2 with a composer and changed flags.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSectionContent implements Function2 {
    public final int selectedIndex;
    public final List tabs;
    public final Function1 onTabSelected;
    public final int flags;

    public ListSectionContent(int selectedIndex, List tabs, Function1 onTabSelected, int flags) {
        super();
        this.selectedIndex = selectedIndex;
        this.tabs = tabs;
        this.onTabSelected = onTabSelected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Only the saved flags, not the incoming changed value, reach TabRow. Their lowest bit is
        // set first, so saved 4 goes in as updateChangedFlags(5).
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        AvailabilityScreensKt.TabRow(selectedIndex, tabs, onTabSelected, composer2, updatedFlags);
        return Unit.INSTANCE;
    }
}
