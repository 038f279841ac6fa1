/*
 * Turns a one-argument callback and its argument into a no-argument click handler. By kind it
 * either calls an Hour callback or forwards a delivery address to a section's listener.
 */
package app.checkout2;

import it.rallenex.rallenex.data.model.address.DeliveryAddress;
import it.rallenex.rallenex.data.model.availabilities.Hour;
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection;

import kotlin.jvm.functions.Function1;

import address.DeliveryAddressCallback;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallbackAdapter implements Function0 {
    /**
     * 0 means target is a Function1 taking an Hour. Any other value means target is a
     * CheckoutDeliveryAddressSection and argument a DeliveryAddress; a mismatched pair fails with
     * ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((Function1) target).invoke((Hour) argument);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The listener is read at click time rather than at construction, so one set
                    // later is still reached. While it is null the click does nothing.
                    DeliveryAddressCallback deliveryListener = ((CheckoutDeliveryAddressSection) target).deliveryListener;
                    if (deliveryListener != null) {
                        deliveryListener.invoke((DeliveryAddress) argument);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
