/*
 * Holds every argument of one WidgetScreenContent call and replays that call when invoked with a
 * Composer. The stored values are final, so each replay passes the same header, widgets, callbacks
 * and slots. Only the Composer and the recomputed changed flags differ between replays. Adding a
 * parameter to WidgetScreenContent therefore means adding a field, a constructor parameter and a
 * forwarding argument here.
 */
package app.architecture;

import G.SpacingSpec;
import app.layout.ButtonStyle;
import app.model.LoadingWidget.LoadingType;
import app.navigation2.AppNavigator;
import app.navigation2.BottomBarNavigation;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavController;
import it.rallenex.rallenex.data.model.Header;
import it.rallenex.rallenex.data.model.Widget;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class HeaderScreenLambda implements Function2 {
    public final boolean isLoading;
    public final boolean isEmpty;
    public final Function1 onItemClick;
    public final ButtonStyle padding;
    public final int maxLines;
    public final float spacing;
    public final Header header;
    public final Widget primaryItem;
    public final List items;
    public final Widget secondaryItem;
    public final SpacingSpec navState;
    public final NavController navController;
    public final AppNavigator searchBar;
    public final BottomBarNavigation footer;
    public final String title;
    public final Function0 onRetry;
    public final boolean isRefreshing;
    public final Function2 topBar;
    public final Function2 bottomBar;
    public final float elevation;
    public final Function3 body;
    public final Function2 fab;
    public final Function2 drawer;
    public final g0.a_2 colors;
    public final LoadingType uiState;
    public final Function1 onSelect;
    /**
     * The three changed-flag words and the default-flag word are passed back to
     * WidgetScreenContent. Only the changed words are run through updateChangedFlags first.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * Arguments are stored by position, not by name: isHighlighted becomes isEmpty, navigator
     * becomes onItemClick, viewModel becomes header, and so on. When editing, match each parameter
     * to its field by order, because invoke forwards the fields in that same order.
     */
    public HeaderScreenLambda(boolean isLoading, boolean isHighlighted, Function1 navigator, ButtonStyle icon, int spec, float template, Header viewModel, Widget state, List state2, Widget paddingValues, SpacingSpec continuation, NavController cardName, AppNavigator horizontalAlignment, BottomBarNavigation verticalAlignment, String onEvent, Function0 onClick, boolean isEnabled,
                                              Function2 behaviour, Function2 weight, float frequency, Function3 withOpacity,
                                              Function2 type, Function2 textStyle, g0.a_2 colors, LoadingType crop, Function1 onBack, int changedFlags, int changedFlags2, int changedFlags3,
                                              int defaultFlags) {
        this.isLoading = isLoading;
        this.isEmpty = isHighlighted;
        this.onItemClick = navigator;
        this.padding = icon;
        this.maxLines = spec;
        this.spacing = template;
        this.header = viewModel;
        this.primaryItem = state;
        this.items = state2;
        this.secondaryItem = paddingValues;
        this.navState = continuation;
        this.navController = cardName;
        this.searchBar = horizontalAlignment;
        this.footer = verticalAlignment;
        this.title = onEvent;
        this.onRetry = onClick;
        this.isRefreshing = isEnabled;
        this.topBar = behaviour;
        this.bottomBar = weight;
        this.elevation = frequency;
        this.body = withOpacity;
        this.fab = type;
        this.drawer = textStyle;
        this.colors = colors;
        this.uiState = crop;
        this.onSelect = onBack;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object any) {
        Composer changed = (Composer) composer;
        // Throws NullPointerException when the second argument is null. Its value is not read
        // otherwise.
        any.getClass();
        // Sets the lowest bit of the first changed word before updateChangedFlags, while the
        // second and third words go in unmodified and defaultFlags is forwarded raw. Example:
        // changedFlags 4 enters as 5.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // The Composer goes between onSelect and the changed words, which follows
        // WidgetScreenContent's parameter order.
        WidgetScreenKt.WidgetScreenContent(this.isLoading, this.isEmpty, this.onItemClick, this.padding, this.maxLines, this.spacing, this.header, this.primaryItem, this.items, this.secondaryItem, this.navState, this.navController, this.searchBar, this.footer, this.title, this.onRetry, this.isRefreshing, this.topBar, this.bottomBar, this.elevation, this.body, this.fab, this.drawer, this.colors, this.uiState, this.onSelect, changed, changed2, changed3, changed4, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
