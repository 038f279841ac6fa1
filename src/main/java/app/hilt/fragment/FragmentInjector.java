/*
 * HiltFragmentBase casts its generated component to this type to inject an OrderClaimFragment.
 */
package app.hilt.fragment;

import it.rallenex.rallenex.feature.claim.OrderClaimFragment;

public interface FragmentInjector {
    void injectOrderClaimFragment(OrderClaimFragment claimFragment);
}
