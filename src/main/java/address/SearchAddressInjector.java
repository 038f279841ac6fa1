/*
 * Contract that HiltFragmentBase.injectOnce calls to inject a SearchAddressFragment.
 */
package address;

import it.rallenex.rallenex.feature.address.search.SearchAddressFragment;

public interface SearchAddressInjector {
    void injectFragment(SearchAddressFragment searchAddressFragment);
}
