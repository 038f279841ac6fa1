/*
 * Injection entry point that supplies dependencies to an AutocompleteAddressFragment instance.
 */
package address.autocomplete;

import it.rallenex.rallenex.feature.address.autocomplete.AutocompleteAddressFragment;

public interface AutocompleteFragmentInjector {
    void inject(AutocompleteAddressFragment autocompleteAddressFragment);
}
