/*
 * Forwards payment section events from the checkout fragment to its payment method view model.
 * Kind 0 takes a Boolean: true expands the section and scrolls to it, and false collapses it.
 * Other kinds take Stripe CardParams and start SaveCardClickedAction in the view model's scope.
 */
package checkout;

import androidx.lifecycle.ViewModelKt;

import com.stripe.android.model.CardParams;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;
import checkout.payment.CheckoutPaymentViewModel;
import checkout.payment.SaveCardClickedAction;

import kotlin.jvm.functions.Function1;

public final class PaymentListener implements Function1 {

    public final int kind;
    public final CheckoutFragment fragment;

    public PaymentListener(CheckoutFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        CheckoutFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                // Only this branch unboxes value as a Boolean, while the other branch casts it to
                // CardParams, so the argument type must match kind.
                boolean expanded = (Boolean) value;
                kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
                if (expanded) {
                    fragment.getPaymentMethodViewModel().expand();
                    fragment.scrollToSection(fragment.getBinding().paymentMethodSection);
                } else {
                    fragment.getPaymentMethodViewModel().collapse();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CardParams cardParams = (CardParams) value;
                kotlin.reflect.KProperty<Object>[] properties = CheckoutFragment.delegatedProperties;
                CheckoutPaymentViewModel viewModel = fragment.getPaymentMethodViewModel();
                // The save runs as a coroutine in viewModelScope with the default context and
                // start mode. invoke returns Unit at once without waiting for it.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveCardClickedAction(cardParams, viewModel, null));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
