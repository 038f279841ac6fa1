/*
 * Injection entry point that fills a ConfirmAddressFragment's dependencies.
 */
package app.address.confirm;

import it.rallenex.rallenex.feature.address.confirm.ConfirmAddressFragment;

public interface ConfirmAddressFragmentInjector {
    void injectConfirmAddressFragment(ConfirmAddressFragment fragment);
}
