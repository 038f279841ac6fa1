/*
 * Injection hook that HiltFragmentBase calls once to inject a CountrySelectionFragment.
 */
package app.feature.country;

import it.rallenex.rallenex.feature.country.CountrySelectionFragment;

public abstract interface CountrySelectionInjector {
    public abstract void injectFragment(CountrySelectionFragment fragment);
}
