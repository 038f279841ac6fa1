/*
 * Entry point that BrivaRelBaseFragment.injectOnce obtains from get() and calls inject on.
 */
package brivarel;

import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;

public interface BraleZaConfig {
    void inject(BrivaRelFragment fragment);
}
