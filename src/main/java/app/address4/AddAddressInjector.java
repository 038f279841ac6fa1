/*
 * Declares the one injection hook that fills an AddAddressFragment's dependencies.
 */
package app.address4;

import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment;

public interface AddAddressInjector {
    void injectAddAddressFragment(AddAddressFragment fragment);
}
