/*
 * Bundles six no-argument UI actions behind one Function0. Kind picks the action, and target,
 * which is cast per case, is the object it acts on, so the two must be paired correctly. Each case
 * returns Unit whether or not it did anything.
 */
package app.feature.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;

import app.address3.AddressPickerViewModel;
import app.ui.content.AreaNotCoveredViewModel;

import checkout.PaymentListener;

import it.rallenex.rallenex.feature.address.form.AddressFormWidget;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;

import androidx.compose.runtime.MutableState;

public final class UiCallback implements Function0 {
    /** Sceglie quale azione eseguire su target. */
    public final int kind;
    public final Object target;

    public UiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kind 0 pops the NavController's back stack; the boolean result is dropped.
            case 0: {
                ((NavController) obj).popBackStack();
                return Unit.INSTANCE;
            }
            case 1: {
                // Opens the screen's contact link (the view model's contactUs).
                ((AreaNotCoveredViewModel) obj).contactUs();
                return Unit.INSTANCE;
            }
            // Clears the held state by setting it to null.
            case 2: {
                ((MutableState) obj).setValue(null);
                return Unit.INSTANCE;
            }
            // The form's back callback may be absent, in which case this case does nothing.
            case 3: {
                Function0<Unit> function0 = ((AddressFormWidget) obj).getOnBackPressed();
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                // Opens the add-address link; without one nothing happens (onAddButtonClick).
                ((AddressPickerViewModel) obj).onAddButtonClick();
                return Unit.INSTANCE;
            }
            // Kinds 5 and above, and negative kinds, come here. When the section has a listener,
            // it receives the card input widget's current card params; with no listener, the card
            // params are never read.
            default: {
                CheckoutPaymentMethodSection checkoutPaymentMethodSection = (CheckoutPaymentMethodSection) obj;
                PaymentListener paymentListener = checkoutPaymentMethodSection.getBillingAddressesAdapter();
                if (paymentListener != null) {
                    paymentListener.invoke(checkoutPaymentMethodSection.getCardInputWidget().getCardParams());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
