/*
 * Restart lambda shared by two composables, where the constructor used fixes the kind. The first
 * constructor sets kind 0 and redraws AreaNotCoveredScreenKt.AreaNotCoveredContent with a UI state
 * and two Function0 callbacks. The second sets kind 1 and redraws
 * ExpandableHeaderKt.ExpandableHeader with a modifier, a header UI state and one callback. The
 * untyped fields are cast back for the kind on each invoke.
 */
package app.ui.content;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import checkout.ui.CheckoutExpandableHeaderUIState;
import checkout.ui.ExpandableHeaderKt;

import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final int kind;
    /**
     * Holds an AreaNotCoveredUIState for kind 0 and a Modifier for kind 1.
     */
    public final Object modifier;
    public final Function0 content;
    /**
     * Holds the second Function0 for kind 0 and the CheckoutExpandableHeaderUIState for kind 1.
     */
    public final Object item;
    public final int flags;

    public ContentLambda(AreaNotCoveredUIState areaNotCoveredUIState, Function0 function0, Function0 function02, int i) {
        this.kind = 0;
        this.modifier = areaNotCoveredUIState;
        this.content = function0;
        this.item = function02;
        this.flags = i;
    }

    /**
     * Overloading keeps the two field layouts apart: calling with a Modifier always produces kind
     * 1.
     */
    public ContentLambda(Modifier modifier, CheckoutExpandableHeaderUIState checkoutExpandableHeaderUIState, Function0 function0, int i) {
        this.kind = 1;
        this.modifier = modifier;
        this.item = checkoutExpandableHeaderUIState;
        this.content = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Function0 function0 = this.content;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the saved flags and passes them through
                // updateChangedFlags; the incoming int is only unboxed.
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The first callback comes from content and the second from item, matching the
                // order of the first constructor.
                AreaNotCoveredScreenKt.AreaNotCoveredContent((AreaNotCoveredUIState) this.modifier, function0, (Function0) this.item, composer, i2);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CheckoutExpandableHeaderUIState checkoutExpandableHeaderUIState = (CheckoutExpandableHeaderUIState) this.item;
                Function0 function02 = this.content;
                ExpandableHeaderKt.ExpandableHeader((Modifier) this.modifier, checkoutExpandableHeaderUIState, function02, composer2, i3);
                return Unit.INSTANCE;
        }
    }
}
