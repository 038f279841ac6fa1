package app.splash;

import it.rallenex.rallenex.feature.splash.SplashFragment;

/**
 * Called from SplashBaseFragment.injectOnce, which guards it to run once.
 */
public interface SplashInjector {
    void inject(SplashFragment fragment);
}
