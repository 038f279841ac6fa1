/*
 * Hilt base for the ZenviRen fragment. It wraps the host context in a FragmentContextWrapper and
 * injects the fragment once, on whichever onAttach overload runs first. getContext and the layout
 * inflater both hand out the wrapper, so views and lookups resolve through the fragment's Hilt
 * component. The Activity overload of onAttach also checks that a retained fragment is not
 * re-attached to a different activity.
 */
package app.zenviren;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import hilt.FragmentContextWrapper;

import it.rallenex.rallenex.feature.address.zenviren.ZenviRenFragment;

public abstract class HiltBaseFragment extends BaseWidgetFragment {

    public FragmentContextWrapper hiltContext;
    public boolean contextReady;
    public boolean injected = false;

    /**
     * Creates the wrapper only once, so later attaches reuse the first context; contextReady is
     * taken from the get-context fix flag at the same time.
     */
    public final void ensureInjected() {
        if (hiltContext == null) {
            Context context = super.getContext();
            hiltContext = new FragmentContextWrapper(context, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextReady is false; in every
        // other case the lazily created wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureInjected();
            return hiltContext;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureInjected();
        injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapperForOnAttach = hiltContext;
        // If a wrapper already exists, its activity must be the one now attaching, or checkState
        // throws with the given message.
        Preconditions.checkState(contextWrapperForOnAttach == null || FragmentComponentManager.findActivity(contextWrapperForOnAttach) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made around the inflater here instead of reusing hiltContext, and
        // inflated views get this wrapper as their context.
        return baseLayoutInflater.cloneInContext(new FragmentContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before inject runs, so a re-entrant call made during injection does
            // not inject again.
            injected = true;
            // The cast means only ZenviRenFragment may extend this class.
            ZenviRenFragment injectedFragment = (ZenviRenFragment) this;
            // The component returned by get() must implement ZenviRenFragmentInjector, or this
            // cast throws.
            ZenviRenFragmentInjector injector = (ZenviRenFragmentInjector) get();
            injector.inject(injectedFragment);
        }
    }
}
