package it.rallenex.rallenex.feature.web;

/**
 * BaseWebFragment casts its generated component to this to inject WebFragment.
 */
public interface WebFragmentInjector {
    void injectWebFragment(WebFragment webFragment);
}
