/*
 * Zero-argument callback whose behaviour is picked by kind. Each branch casts target and argument
 * to the types that branch expects and returns Unit. A wrong type for the chosen kind throws
 * ClassCastException.
 */
package app.ui.compose2;

import kotlin.Unit;

import addtocart.AddToCartComposablesKt;

import android.view.View;

import checkout.CheckoutDeleteHandler;

import it.rallenex.rallenex.data.model.address.DeliveryAddress;
import it.rallenex.rallenex.data.model.availabilities.Hour;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CallbackAction implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final Object argument;
    public final int kind;

    public CallbackAction(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object result = Unit.INSTANCE;
        switch (kind) {
            // Kind 0: target is a two-argument function, called with the string argument and null
            // as its second parameter.
            case 0:
                ((Function2) this.target).invoke((String) this.argument, null);
                return result;
            case 1:
                // Kind 1: a haptic tick on the target view comes first, then the argument is run
                // as an optional callback, skipped when null.
                AddToCartComposablesKt.performHapticTick((View) this.target);
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) this.argument;
                if (callback != null) {
                    callback.invoke();
                }
                return result;
            // Kind 2: the argument is passed as an Hour to the one-argument function in target.
            case 2:
                ((Function1) this.target).invoke((Hour) this.argument);
                return result;
            // Any other kind, including negative ones, treats target as a
            // CheckoutDeliveryAddressSection. For example, new CallbackAction(3, section, address)
            // calls section.formListener with address, or does nothing when formListener is null.
            default:
                CheckoutDeliveryAddressSection checkoutDeliveryAddressSection = (CheckoutDeliveryAddressSection) this.target;
                CheckoutDeleteHandler checkoutDeleteHandler = checkoutDeliveryAddressSection.formListener;
                if (checkoutDeleteHandler != null) {
                    checkoutDeleteHandler.invoke((DeliveryAddress) this.argument);
                }
                return result;
        }
    }
}
