/*
 * Entry point for injecting a CheckoutFragment, called by HiltFragmentBase at most once per
 * instance.
 */
package checkout;

import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

public interface FragmentInjector {

    void inject(CheckoutFragment fragment);
}
