/*
 * Supplies zero-argument actions for checkout screens, where kind selects both the action and the
 * type that owner is cast to. Kind 0 opens the credit card form for the selected payment method.
 * Kind 1 asks an edit-order screen's listener to retry. Any other kind marks a refreshable screen
 * as refreshing. Every branch returns Unit.
 */
package checkout;

import app.ui.callbacks.CheckoutRecapViewModel;
import it.rallenex.rallenex.data.model.checkout.CheckoutPaymentMethod;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import it.rallenex.rallenex.feature.checkout.editorder.EditOrderCheckoutFragment;
import navigation.CheckoutRoute;
import refresh.RefreshableScreen;

public final class CheckoutActionSupplier implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final Object owner;

    public CheckoutActionSupplier(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
                CheckoutFragment target = (CheckoutFragment) this.owner;
                CheckoutPaymentMethod method = target.getPaymentMethodViewModel().selectedPaymentMethod;
                // With no selected payment method, navigation still happens, and the route carries
                // a null card form.
                CheckoutRoute.CreditCardFormRoute route = new CheckoutRoute.CreditCardFormRoute(method != null ? method.cardForm : null);
                target.getNavigator().navigate(route);
                break;
            case 1:
                kotlin.reflect.KProperty<Object>[] editOrderProperties = EditOrderCheckoutFragment.propertyDelegates;
                CheckoutRecapViewModel viewModel = ((EditOrderCheckoutFragment) this.owner).getViewModel();
                // Retry is requested only while the recap view model is disabled; with no listener
                // attached, the action does nothing.
                if (!viewModel.enabled) {
                    EditOrderView listener = viewModel.listener;
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
                break;
            default:
                ((RefreshableScreen) this.owner).setRefreshing(true);
        }

        return kotlin.Unit.INSTANCE;
    }

}
