/*
 * Injection entry point that supplies dependencies to a LoadingFragment instance.
 */
package loading.support;

import it.rallenex.rallenex.feature.loading.LoadingFragment;

public interface LoadingFragmentInjector {
    void inject(LoadingFragment loadingFragment);
}
