/*
 * Captures every argument of one WidgetScreen call and re-runs that call each time it is invoked
 * with a Composer. Nothing is computed here besides the changed flags, so all behaviour lives in
 * WidgetScreen, and the final fields are shared across re-runs. This class must stay in step with
 * WidgetScreen's parameter list, because a missing or misordered argument changes which value
 * reaches which parameter.
 */
package app.architecture;

import app.layout.ButtonStyle;
import app.model.LoadingWidget.LoadingType;
import app.navigation2.BottomBarNavigation;
import app.screendata.ScreenDataDelegate;
import app.ui.alert.AlertView;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.L_2;
import androidx.navigation.NavController;
import G.SpacingSpec;
import s0.z_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenLambda implements Function2 {
    public final L_2 owner;
    public final boolean enabled;
    public final SpacingSpec navState;
    public final Function1 onNavigate;
    public final ButtonStyle paddingValues;
    public final AlertView colors;
    public final BaseWidgetScreenViewModel shape;
    public final ScreenDataDelegate theme;
    public final NavController navController;
    public final BottomBarNavigation bottomBar;
    public final Function2 topBar;
    public final Function2 bottomBarContent;
    public final Function3 content;
    public final Function1 onBack;
    public final Function1 onSearch;
    public final Function1 onFilter;
    public final Function1 onRefresh;
    public final Function1 onItemClick;
    public final Function2 floatingAction;
    public final Function0 onDismiss;
    public final Function2 drawer;
    public final Function2 overlay;
    public final float elevation;
    public final Function3 body;
    public final Function2 footer;
    public final LoadingType uiState;
    public final z_2 insets;
    /**
     * The three changed-flag words and one default-flag word for WidgetScreen, held as given at
     * construction.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int defaultFlags;

    /**
     * Parameters are assigned by position, and many names differ from their fields: paddingValues
     * fills colors, body fills shape, uiState fills theme, onEvent fills navController, and
     * content, a Function0, fills onDismiss. Trace by order when adding or moving a parameter.
     */
    public ScreenLambda(L_2 owner, boolean enabled, SpacingSpec navState, Function1 eventHandler, ButtonStyle contentPadding, AlertView paddingValues, BaseWidgetScreenViewModel body, ScreenDataDelegate uiState, NavController onEvent, BottomBarNavigation modifier,
                                        Function2 cardName, Function2 horizontalAlignment, Function3 verticalAlignment, Function1 gradientColors, Function1 paddingValues2, Function1 navigator, Function1 isRefreshing, Function1 state, Function2 success, Function0 content, Function2 error, Function2 floatingActionButton, float backgroundColors, Function3 floatingActionButtonPosition, Function2 bottomBarState, LoadingType isSheetOpen, z_2 anchors, int changedFlags, int changedFlags2, int changedFlags3, int defaultFlags) {
        this.owner = owner;
        this.enabled = enabled;
        this.navState = navState;
        this.onNavigate = eventHandler;
        this.paddingValues = contentPadding;
        this.colors = paddingValues;
        this.shape = body;
        this.theme = uiState;
        this.navController = onEvent;
        this.bottomBar = modifier;
        this.topBar = cardName;
        this.bottomBarContent = horizontalAlignment;
        this.content = verticalAlignment;
        this.onBack = gradientColors;
        this.onSearch = paddingValues2;
        this.onFilter = navigator;
        this.onRefresh = isRefreshing;
        this.onItemClick = state;
        this.floatingAction = success;
        this.onDismiss = content;
        this.drawer = error;
        this.overlay = floatingActionButton;
        this.elevation = backgroundColors;
        this.body = floatingActionButtonPosition;
        this.footer = bottomBarState;
        this.uiState = isSheetOpen;
        this.insets = anchors;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object any) {
        Composer changed = (Composer) composer;
        // Dereferences the second argument and throws NullPointerException when it is null.
        // Nothing else reads it.
        any.getClass();
        // Only the first changed word gets its lowest bit set before updateChangedFlags, so
        // changedFlags 0 goes in as 1. defaultFlags is forwarded without change.
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changed4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);
        // The Composer sits after insets and before the changed words, which follows
        // WidgetScreen's parameter order.
        WidgetScreenKt.WidgetScreen(this.owner, this.enabled, this.navState, this.onNavigate, this.paddingValues, this.colors, this.shape, this.theme, this.navController, this.bottomBar, this.topBar, this.bottomBarContent, this.content, this.onBack, this.onSearch, this.onFilter, this.onRefresh, this.onItemClick, this.floatingAction, this.onDismiss, this.drawer, this.overlay, this.elevation, this.body, this.footer, this.uiState, this.insets, changed, changed2, changed3, changed4, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
