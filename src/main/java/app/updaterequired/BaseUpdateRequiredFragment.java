/*
 * Gives a Hilt-injected fragment a wrapped context and a single injection. The first attach builds
 * the wrapper once, then injects through the generated component. getContext and the layout
 * inflater both hand out a wrapper bound to this fragment instead of the raw host context.
 */
package app.updaterequired;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import hilt.ContextUnwrapper;
import hilt.FragmentContextWrapper;

import it.rallenex.rallenex.feature.splash.updaterequired.UpdateRequiredFragment;

public abstract class BaseUpdateRequiredFragment extends BaseWidgetFragment {
    public FragmentContextWrapper componentContext;
    /**
     * Copied from the get-context-fix flag when the wrapper is built. When it is true, getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean componentContextReady;
    /**
     * Set before injecting, so later attaches never inject again, even if the first injection
     * threw.
     */
    public boolean injectorReady = false;

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new FragmentContextWrapper(super.getContext(), this);
            this.componentContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.componentContextReady) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext;
    }

    // Injects the fragment's dependencies only on the first attach.
    @Override
    public final void injectOnce() {
        if (!this.injectorReady) {
            this.injectorReady = true;
            ((UpdateRequiredInjector) generatedComponent()).injectUpdateRequired((UpdateRequiredFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because no wrapper exists yet. A later attach must unwrap to the
        // same activity, or checkState throws with the retained-fragment message.
        Preconditions.checkState(this.componentContext == null || ContextUnwrapper.unwrap(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }
}
