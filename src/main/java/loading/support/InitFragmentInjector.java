/*
 * Injection entry point that supplies dependencies to an InitFragment instance.
 */
package loading.support;

import it.rallenex.rallenex.feature.loading.InitFragment;

public interface InitFragmentInjector {
    void inject(InitFragment initFragment);
}
