/*
 * Function2 that calls showSearchHeader again with every value it captured, plus three flag words.
 * These cover the header, navigation objects, query and enabled state, filter and sorting objects,
 * the callbacks and two content slots. This is the usual shape for a lambda that a recompose scope
 * invokes to restart a composable. There is no skip test, so each call draws the search header.
 */
package app.dynamictext;

import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.NoArgCallback;

import app.graphics.ColorHolder;

import app.layout.ButtonStyle;

import app.navigation2.AppNavigator;
import app.navigation2.BottomBarNavigation;

import app.ui.kit.SearchState;

import androidx.compose.runtime.Composer;

import it.rallenex.rallenex.data.model.Header;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class SearchContentLambda implements Function2 {
    public final Header header;
    public final androidx.navigation.e_2 backStackEntry;
    public final AppNavigator uiState;
    public final BottomBarNavigation callbacks;
    public final boolean enabled;
    public final String query;
    public final ButtonStyle filterState;
    public final SearchState sorter;
    public final Function1 onFilterChange;
    public final NoArgCallback onDismiss;
    public final Function1 onOptionSelect;
    public final Function3 headerContent;
    public final Function3 footerContent;
    public final ColorHolder modifier;
    public final int changedFlags;
    public final int defaultFlags;
    public final int defaultBits;

    /**
     * Arguments arrive in the same order showSearchHeader takes them, with the three int words
     * last; swapping any two ints would misroute the flags silently.
     */
    public SearchContentLambda(Header header, androidx.navigation.e_2 backStackEntry, AppNavigator uiState, BottomBarNavigation callbacks, boolean enabled, String query, ButtonStyle filterState, SearchState sorter, Function1 onFilterChange, NoArgCallback onDismiss, Function1 onOptionSelect, Function3 headerContent, Function3 footerContent, ColorHolder modifier, int changedFlags, int defaultFlags, int defaultBits) {
        this.header = header;
        this.backStackEntry = backStackEntry;
        this.uiState = uiState;
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.query = query;
        this.filterState = filterState;
        this.sorter = sorter;
        this.onFilterChange = onFilterChange;
        this.onDismiss = onDismiss;
        this.onOptionSelect = onOptionSelect;
        this.headerContent = headerContent;
        this.footerContent = footerContent;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((java.lang.Number) p1).intValue();
        // Only the first flag word gets bit 0 set before updateChangedFlags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The second word also goes through updateChangedFlags but without OR 1, so it gains no
        // forced bit.
        int defaultFlags = RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);
        BottomBarNavigation callbacks = this.callbacks;
        ColorHolder modifier = this.modifier;
        // defaultBits is forwarded unchanged as the last argument.
        int defaultBits = this.defaultBits;
        AppHeaderKt.showSearchHeader(header, backStackEntry, uiState, callbacks, enabled, query, filterState, sorter, onFilterChange, onDismiss, onOptionSelect, headerContent, footerContent, modifier, composer, changed, defaultFlags, defaultBits);
        return Unit.INSTANCE;
    }
}
