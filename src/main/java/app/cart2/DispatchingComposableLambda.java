package app.cart2;

import Fe.G_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.architecture.BaseWidgetScreenViewModel;
import app.architecture.WidgetScreenKt;
import app.screendata.ScreenDataDelegate;
import app.ui.alert.AlertView;
import app.voucher.MealVouchersKt;
import app.voucher.SignedInState;

/**
 * One class serves three call sites. kind picks the target and fixes which type each of first to
 * fourth must hold, because they are cast without checks.
 */
public final class DispatchingComposableLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int changedBits;

    public DispatchingComposableLambda(Object obj, Object obj2, Object obj3, Object obj4, int i, int i2) {
        // kind is the last constructor argument and changedBits the fifth, unlike the field order.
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
            // kind 0: first is a Modifier, and second to fourth are T0.b_2 texts for drawPriceRow.
            case 0:
                Composer composer2 = (Composer) composer;
                num.getClass();
                int iUpdateChangedFlags = Bh.d_2.F(this.changedBits | 1);
                T0.b_2 thirdText = (T0.b_2) this.third;
                Object obj = this.fourth;
                CartItemComposablesKt.drawPriceRow((Modifier) this.first, (T0.b_2) this.second, thirdText, (T0.b_2) obj, composer2, iUpdateChangedFlags);
                return G_2.a;
            // kind 1: first is a ScreenDataDelegate, second an AlertView, third a
            // BaseWidgetScreenViewModel and fourth a Function1.
            case 1:
                Composer composer3 = (Composer) composer;
                num.getClass();
                int iUpdateChangedFlags3 = Bh.d_2.F(this.changedBits | 1);
                Object obj3 = this.second;
                WidgetScreenKt.HandleModalLinks((ScreenDataDelegate) this.first, (AlertView) obj3, (BaseWidgetScreenViewModel) this.third, (Function1) this.fourth, composer3, iUpdateChangedFlags3);
                return G_2.a;
            // Every other kind, including negatives, ends up here. first is a SignedInState,
            // second an Se.a_2, and third and fourth are Function1. A wrong type throws
            // ClassCastException.
            default:
                Composer composer4 = (Composer) composer;
                num.getClass();
                int iUpdateChangedFlags4 = Bh.d_2.F(this.changedBits | 1);
                Object obj5 = this.second;
                Function1 function1 = (Function1) this.third;
                MealVouchersKt.SignedInContent((SignedInState) this.first, (Se.a_2) obj5, (Function1) function1, (Function1) this.fourth, composer4, iUpdateChangedFlags4);
                return G_2.a;
        }
    }
}
