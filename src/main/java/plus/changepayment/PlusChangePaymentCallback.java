/*
 * Contract that PlusPaymentFragmentBase.injectOnce calls to inject a PlusChangePaymentFragment.
 */
package plus.changepayment;

import it.rallenex.rallenex.feature.plus.changepayment.PlusChangePaymentFragment;

public interface PlusChangePaymentCallback {
    void injectFragment(PlusChangePaymentFragment plusChangePaymentFragment);
}
