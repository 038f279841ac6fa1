/*
 * Replays one of four composables chosen by kind, feeding it the three stored objects and the
 * stored flags with bit 0 set. Kind 0 draws SearchScreen, 1 shows a dialog from
 * GenericAlertDialogData state, 2 draws SortOptions, and any other value draws
 * DeliveryAddressScreen's address bar. The three slots are untyped Objects, so each branch casts
 * them to the types its target expects.
 */
package app.list;

import kotlin.Unit;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.Composer;

import androidx.navigation.e_2;

import app.navigation2.BottomBarNavigation;

import app.search.AlertDialogs;
import app.search.GenericAlertDialogData;

import app.ui.alert.AlertView;

import deliveryaddress.DeliveryAddressScreen;

import it.rallenex.rallenex.data.model.search.SortByValues;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import search2.SortComponents;

public final class ComposableDispatcher implements Function2 {
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind. A value of the wrong type makes the
     * cast in that branch throw ClassCastException at replay time, not at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int changed;

    /**
     * kind is the last constructor argument even though it selects the branch.
     */
    public ComposableDispatcher(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For example, a stored changed of 2 is ORed to 3 before updateChangedFlags; the
                // boxed int argument is unboxed and dropped in every branch.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SearchScreenKt.SearchScreen((AlertView) this.first, (e_2) this.second, (BottomBarNavigation) this.third, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AlertDialogs.showDialogFromState((GenericAlertDialogData) this.first, (Function0) this.second, (Function0) this.third, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Case 2 expects first to be a List, second the current SortByValues and third a
                // Function1 callback.
                SortComponents.SortOptions((List) this.first, (SortByValues) this.second, (Function1) this.third, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DeliveryAddressScreen.showAddressBar((AnnotatedString) this.first, (Function0) this.second, (Function0) this.third, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
