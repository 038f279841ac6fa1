package app.checkout5;

import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment;

/**
 * CheckoutPaymentFragmentBase casts its generated component to this type and calls it at most once
 * per instance.
 */
public interface CheckoutPaymentWebFragmentInjector {
    void injectCheckoutPaymentWebFragment(CheckoutPaymentWebFragment fragment);
}
