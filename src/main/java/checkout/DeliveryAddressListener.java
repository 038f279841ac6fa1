/*
 * Handles a Boolean from the checkout fragment's delivery address step. For kind 0, true clears
 * the chosen delivery address, refetches the delivery_address, meal_vouchers and recap sections,
 * and refreshes the fragment. For other kinds, true rebuilds the delivery address header state
 * with the address's display text. A false value changes no state for either kind.
 */
package checkout;

import deliveryaddress.DeliveryAddressViewModel;
import checkout.ui.CheckoutExpandableHeaderUIState;
import it.rallenex.rallenex.data.model.checkout.CheckoutDeliveryAddress;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import app.dynamictext.StringExtensions;

import kotlin.jvm.functions.Function1;

public final class DeliveryAddressListener implements Function1 {

    public final int kind;
    public final CheckoutFragment fragment;

    public DeliveryAddressListener(CheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // This stays null when there is no address or the address has no display text, so the
        // copied header state then carries a null annotated text.
        androidx.compose.ui.text.AnnotatedString annotatedText = null;
        CheckoutFragment fragment = this.fragment;
        int kind = this.kind;
        boolean checked = (Boolean) value;
        switch (kind) {
            case 0: {
                if (checked) {
                    CheckoutFragmentViewModel viewModel = fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.deliveryAddressId = null;
                        viewModel.fetchCheckout(kotlin.collections.b_2.A0(new String[]{"delivery_address", "meal_vouchers", "recap"}));
                    }
                    // The refresh runs even when the fragment has no view model; when it has one,
                    // the refresh comes after the fetch is started.
                    fragment.refresh();
                } else {
                    kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
                if (checked) {
                    DeliveryAddressViewModel viewModel = fragment.getDeliveryAddressViewModel();
                    CheckoutExpandableHeaderUIState headerState = viewModel.getState();
                    CheckoutDeliveryAddress address = viewModel.deliveryAddress;
                    if (address != null) {
                        String displayText = address.displayText;

                        if (displayText != null) {
                            annotatedText = StringExtensions.toAnnotatedText(displayText);
                        }
                    }

                    // The new state is derived from the header state read above and then set on
                    // the view model's stateFlow, replacing the previous header value.
                    CheckoutExpandableHeaderUIState uiState = CheckoutExpandableHeaderUIState.copy(headerState, false, false, false, null, null, annotatedText, 95);
                    viewModel.stateFlow.setValue(uiState);
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
