/*
 * Lazily creates a Hilt context wrapper around the fragment's context and uses it both for
 * getContext and for layout inflation. Each onAttach overload creates the wrapper if needed and
 * then triggers injection, which runs at most once per instance. The fields componentManager11,
 * injected and componentInjected carry that state between calls. The Activity overload also checks
 * that a repeated attach comes from the same activity.
 */
package app.product.manual;

import app.architecture.BaseWidgetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import it.rallenex.rallenex.feature.product.manual.ManualProductFragment;

/**
 * Base for ManualProductFragment. It wraps the context in a ContextWrapper and injects
 * through ManualProductHost once per instance.
 */
public abstract class ManualProductFragmentBase extends BaseWidgetFragment {

    /**
     * Set to true before inject runs, so a later attach skips injection.
     */
    public boolean componentInjected = false;
    public ContextWrapper componentManager11;
    /**
     * Holds whether isFragmentGetContextFixDisabled reported true for the context seen when the
     * wrapper was created; it stays false until then.
     */
    public boolean injected;

    @Override
    public final Context getContext() {
        // A detached fragment has no context unless the fix is disabled.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        // When a context is present, or injected is true, the wrapper is created on first use and
        // returned instead of the raw context.
        ensureComponentManager();
        return this.componentManager11;
    }

    private void ensureComponentManager() {
        // Its body runs only while no wrapper exists, so the wrapper and the injected flag are
        // both fixed by the first context seen.
        if (this.componentManager11 == null) {
            this.componentManager11 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager11;
        // If a wrapper exists from an earlier attach, its activity must be the one now attaching;
        // otherwise checkState throws with the message shown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final void injectOnce() {
        if (!this.componentInjected) {
            this.componentInjected = true;
            ((ManualProductHost) get()).inject((ManualProductFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflate = super.onGetLayoutInflater(savedInstanceState);
        // Returns a copy of the parent's inflater bound to a wrapper built from it, leaving the
        // original inflater unchanged.
        return inflate.cloneInContext(FragmentComponentManager.createContextWrapper(inflate, this));
    }
}
