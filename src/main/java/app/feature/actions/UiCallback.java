package app.feature.actions;

import lang.Unit;
import functions.Function0;

import androidx.navigation.NavController;

import app.address3.AddressPickerUiState;
import app.address3.AddressPickerViewModel;
import app.barcodesearch.ListenerRegistry;
import app.screendata.DataConverters;
import app.ui.content.AreaNotCoveredUIState;
import app.ui.content.AreaNotCoveredViewModel;

import checkout.PaymentListener;

import it.rallenex.rallenex.feature.address.form.AddressFormWidget;
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection;

import state.MutableState;

/**
 * One callback class serves several screens. Kind decides how target is cast, so a mismatched pair
 * throws ClassCastException when invoked.
 */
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
            case 0: {
                ((NavController) obj).q();
                return Unit.INSTANCE;
            }
            case 1: {
                AreaNotCoveredViewModel areaNotCoveredViewModel = (AreaNotCoveredViewModel) obj;
                // The link is contactLink, then "/", then postalCode; for example "c" and "20100"
                // give "c/20100".
                String uri = ListenerRegistry.concat(((AreaNotCoveredUIState) areaNotCoveredViewModel.uiState.getValue()).contactLink, "/").append(areaNotCoveredViewModel.postalCode).toString();
                DataConverters.logWithDefaults(areaNotCoveredViewModel.navigationHandler, uri, null, false, 6);
                return Unit.INSTANCE;
            }
            case 2: {
                ((MutableState) obj).setValue(null);
                return Unit.INSTANCE;
            }
            case 3: {
                Function0<Unit> function0 = ((AddressFormWidget) obj).onBackPressed;
                // Does nothing when the form has no back handler set.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                AddressPickerViewModel addressPickerViewModel = (AddressPickerViewModel) obj;
                String str = ((AddressPickerUiState) addressPickerViewModel.getState()).addButtonLink;
                // Without an add-button link nothing happens.
                if (str != null) {
                    DataConverters.logWithDefaults(addressPickerViewModel.navigationHandler, str, null, false, 6);
                }
                return Unit.INSTANCE;
            }
            // Any kind other than 0 to 4 lands here, so target must be a
            // CheckoutPaymentMethodSection.
            default: {
                CheckoutPaymentMethodSection checkoutPaymentMethodSection = (CheckoutPaymentMethodSection) obj;
                PaymentListener paymentListener = checkoutPaymentMethodSection.billingAddressesAdapter;
                // Card params are read only when a listener is set.
                if (paymentListener != null) {
                    paymentListener.invoke(checkoutPaymentMethodSection.cardInputWidget.getCardParams());
                }
                return Unit.INSTANCE;
            }
        }
    }
}
