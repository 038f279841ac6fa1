package checkout;

import androidx.lifecycle.p0_2;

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
        // Kind 0 expects a Boolean expanded flag. Other kinds expect CardParams. Any other type
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                boolean expanded = (Boolean) value;
                Ze.m_2<Object>[] properties = CheckoutFragment.delegatedProperties;
                if (expanded) {
                    fragment.getPaymentMethodViewModel().expand();
                    // Scrolls only on expand, after the section has been expanded.
                    fragment.scrollToSection(fragment.getBinding().paymentMethodSection);
                } else {
                    fragment.getPaymentMethodViewModel().collapse();
                }
                return Fe.G_2.a;
            }
            default: {
                CardParams cardParams = (CardParams) value;
                Ze.m_2<Object>[] properties = CheckoutFragment.delegatedProperties;
                CheckoutPaymentViewModel viewModel = fragment.getPaymentMethodViewModel();
                // Hands the card details to SaveCardClickedAction together with the payment view
                // model.
                qg.g_2.b(p0_2.a(viewModel), null, null, new SaveCardClickedAction(cardParams, viewModel, null), 3);
                return Fe.G_2.a;
            }
        }
    }
}
