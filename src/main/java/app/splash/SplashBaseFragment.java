/*
 * Base for the splash fragment that puts a hilt.FragmentContextWrapper between the fragment and
 * its host context and injects dependencies once, on the first onAttach. The wrapper is created
 * lazily by initContextWrapper and then reused, and getContext() returns it instead of the raw
 * host context.
 */
package app.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.splash.SplashFragment;

import dagger.hilt.internal.Preconditions;

public abstract class SplashBaseFragment extends BaseWidgetFragment {

    public hilt.FragmentContextWrapper hiltContext;
    public boolean injected = false;

    public boolean contextReady;

    @Override
    public final Context getContext() {
        // With no host context yet, null comes back unless contextReady was already true from an
        // earlier wrap.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return hiltContext;
    }

    public final void initContextWrapper() {
        if (hiltContext == null) {
            hiltContext = new hilt.FragmentContextWrapper(super.getContext(), this);
            // Evaluated once, when the wrapper is made; when true, getContext() keeps handing out
            // the wrapper after the host context is gone.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the hilt.FragmentContextWrapper wrapper as their context.
        return layoutInflater.cloneInContext(new hilt.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to another activity would leave the cached wrapper pointing at the old
        // one, so this check throws instead.
        Preconditions.checkState(
                hiltContext == null || hilt.ContextUnwrapper.unwrap(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        injectOnce();
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            // Marked first, so later attaches never inject a second time.
            injected = true;
            ((SplashInjector) generatedComponent()).inject((SplashFragment) this);
        }
    }
}
