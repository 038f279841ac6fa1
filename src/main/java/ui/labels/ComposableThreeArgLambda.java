/*
 * Restart block calling one of four composables with three captured values picked by kind: 0
 * renderLabels, 1 PaymentHistoryScreen.Content, 2 ShortcutBar and any other value
 * FilterFooterScreen. The values are untyped and cast only in the chosen branch, so the caller
 * must supply the types that branch expects. The incoming flags are ignored in favour of the
 * captured changed value.
 */
package ui.labels;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.o0_2;
import androidx.navigation.e_2;

import app.compose.shortcut.ShortcutBarKt;
import app.compose.shortcut.ShortcutBarUiState;
import app.filters2.FiltersComposablesKt;
import app.navigation2.BottomBarNavigation;
import app.ui.alert.AlertView;

import paymenthistory.PaymentHistoryScreen;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls the composable chosen by kind with the three captured values.
 */
public final class ComposableThreeArgLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * Argument order is the three values, then changed, then kind.
     */
    public ComposableThreeArgLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object composerVar) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) composerVar).intValue();
        switch (kind) {
            case 0:
                {
                    // Expects an AnnotatedString, a List and a Function1; a captured changed of 0
                    // reaches renderLabels as updateChangedFlags(1).
                    int i7 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    LabelsWidgetKt.renderLabels((androidx.compose.ui.text.AnnotatedString) this.first, (List) this.second, (Function1) this.third, composer, i7);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int i10 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // First must be an AlertView and third a BottomBarNavigation, the same pair
                    // SkeletonSwitchLambda passes to its screens.
                    PaymentHistoryScreen.Content((AlertView) this.first, (e_2) this.second, (BottomBarNavigation) this.third, composer, i10);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    int i4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Here second must be an kotlin.jvm.functions.Function0 and third a Function1. Passing them swapped
                    // throws ClassCastException.
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) this.second;
                    Function1 onItemClicked = (Function1) this.third;
                    ShortcutBarKt.ShortcutBar((ShortcutBarUiState) this.first, onClick, onItemClicked, composer, i4);
                    return Unit.INSTANCE;
                }
            // Any kind other than 0, 1 or 2 ends here.
            default:
                {
                    int i9 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // In this branch the callback is the third value and the Modifier comes first;
                    // swapping first and third throws.
                    kotlin.jvm.functions.Function0 onResultsClick = (kotlin.jvm.functions.Function0) this.third;
                    FiltersComposablesKt.FilterFooterScreen((Modifier) this.first, (o0_2) this.second, onResultsClick, composer, i9);
                    return Unit.INSTANCE;
                }
        }
    }
}
