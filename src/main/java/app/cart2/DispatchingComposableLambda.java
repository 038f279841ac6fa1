/*
 * Calls one of three composables, chosen by kind, and passes four loosely typed slots and a
 * changed word. Each branch casts the slots to the types its callee needs. A mismatch between kind
 * and the stored objects therefore fails only at invoke time, with ClassCastException. Each branch
 * sets the force bit on the changed word before calling.
 */
package app.cart2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.architecture.BaseWidgetScreenViewModel;
import app.architecture.WidgetScreenKt;
import app.screendata.ScreenDataDelegate;
import app.ui.alert.AlertView;
import app.voucher.MealVouchersKt;
import app.voucher.SignedIn;

public final class DispatchingComposableLambda implements Function2 {
    /**
     * Chooses the branch. 0 calls drawPriceRow, 1 calls HandleModalLinks, and any other value
     * calls SignedInContent.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedBits;

    /**
     * The final argument sets kind, and the one before it sets changedBits. Mixing them up chooses
     * the wrong branch.
     */
    public DispatchingComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.kind) {
            // kind 0: first is a Modifier, and second to fourth are androidx.compose.ui.text.AnnotatedString texts for drawPriceRow.
            case 0:
                Composer composer2 = (Composer) composer;
                num.getClass();
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                androidx.compose.ui.text.AnnotatedString thirdText = (androidx.compose.ui.text.AnnotatedString) this.third;
                Object obj = this.fourth;
                CartItemComposablesKt.drawPriceRow((Modifier) this.first, (androidx.compose.ui.text.AnnotatedString) this.second, thirdText, (androidx.compose.ui.text.AnnotatedString) obj, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // kind 1: first is a ScreenDataDelegate, second an AlertView, third a
            // BaseWidgetScreenViewModel and fourth a Function1, all passed to HandleModalLinks.
            case 1:
                Composer composer3 = (Composer) composer;
                num.getClass();
                // For example, a stored changedBits of 4 becomes 5 before updateChangedFlags, so
                // the force bit is set.
                int iUpdateChangedFlags3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Object obj3 = this.second;
                WidgetScreenKt.HandleModalLinks((ScreenDataDelegate) this.first, (AlertView) obj3, (BaseWidgetScreenViewModel) this.third, (Function1) this.fourth, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            // Every other kind, including negatives, ends up here. first is a SignedInState,
            // second an kotlin.jvm.functions.Function0, and third and fourth are Function1. A wrong type throws
            // ClassCastException.
            default:
                Composer composer4 = (Composer) composer;
                num.getClass();
                int iUpdateChangedFlags4 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Object obj5 = this.second;
                Function1 function1 = (Function1) this.third;
                // first is cast to SignedIn. Any other type throws ClassCastException.
                MealVouchersKt.SignedInContent((SignedIn) this.first, (kotlin.jvm.functions.Function0) obj5, (Function1) function1, (Function1) this.fourth, composer4, iUpdateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
