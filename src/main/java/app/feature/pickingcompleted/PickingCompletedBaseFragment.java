/*
 * Base for the picking-completed fragment: it wraps the host context in
 * hilt.FragmentContextWrapper, hands that wrapper out through getContext() and the layout
 * inflater, and injects the fragment once on first attach. initContextWrapper must run before
 * getContext() can return the wrapper, and both onAttach overloads call it before injecting.
 */
package app.feature.pickingcompleted;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.velralix.pickingcompleted.PickingCompletedFragment;

import dagger.hilt.internal.Preconditions;

public abstract class PickingCompletedBaseFragment extends BaseWidgetFragment {

    public hilt.FragmentContextWrapper hiltContext;
    public boolean injected = false;

    public boolean contextReady;

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so null is returned unless contextReady was set
        // true by an earlier wrap, in which case the existing wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return hiltContext;
    }

    public final void initContextWrapper() {
        if (hiltContext == null) {
            hiltContext = new hilt.FragmentContextWrapper(super.getContext(), this);
            // contextReady mirrors the library flag and decides whether getContext() keeps
            // returning the wrapper after the base context is gone.
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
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
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper holds.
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
            // Set before inject so a second attach skips injection.
            injected = true;
            ((PickingCompletedInjector) generatedComponent()).inject((PickingCompletedFragment) this);
        }
    }
}
