/*
 * Reacts to a Boolean from the checkout screen by reloading checkout data through the fragment's
 * view model. Kind 0 clears the chosen payment method, billing address and fiscal data, then
 * refetches the payment_method, meal_vouchers and recap sections. Other kinds refetch only when
 * the value is true.
 */
package checkout;

import app.checkout3.CheckoutBaseFragmentViewModel;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

import kotlin.jvm.functions.Function1;

public final class CheckoutStepListener implements Function1 {

    public final int kind;
    public final CheckoutFragment fragment;

    public CheckoutStepListener(CheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CheckoutFragment fragment = this.fragment;
        int kind = this.kind;
        // The value is unboxed for every kind, so a null or non-Boolean argument fails here even
        // for kind 0, which ignores it.
        boolean checked = (Boolean) value;
        switch (kind) {
            case 0: {
                CheckoutFragmentViewModel viewModel = fragment.viewModel;
                // With no view model, nothing is cleared or fetched, but Unit is still returned.
                if (viewModel != null) {
                    viewModel.paymentMethodId = null;
                    viewModel.billingAddressId = null;
                    viewModel.fiscalData = null;
                    viewModel.fetchCheckout(kotlin.collections.b_2.A0(new String[]{"payment_method", "meal_vouchers", "recap"}));
                }
                return kotlin.Unit.INSTANCE;
            }
            default:
                if (checked) {
                    CheckoutBaseFragmentViewModel viewModel = this.fragment.viewModel;
                    if (viewModel != null) {
                        viewModel.fetchCheckout(null);
                    }
                } else {
                    kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
