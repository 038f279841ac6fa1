/*
 * Hilt base class for BrivaRelFragment. Both onAttach overloads run ensureContextWrapper2 and then
 * injectOnce, so the FragmentContextWrapper exists before the fragment is injected through the
 * BraleZaConfig entry point. getContext and onGetLayoutInflater then expose that wrapper in place
 * of the plain context.
 */
package brivarel;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;


import hilt.FragmentContextWrapper;

import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment;


public abstract class BrivaRelBaseFragment extends BaseWidgetFragment {

    /**
     * Becomes true just before the first inject and is never reset, so a reattached instance is
     * not injected again.
     */
    public boolean injected = false;
    public boolean usesHiltContext;

    public FragmentContextWrapper contextWrapper3;

    /**
     * Builds the wrapper only when none exists, so it wraps the context seen on the first call.
     * usesHiltContext records whether the Hilt getContext fix is disabled for that context.
     */
    public final void ensureContextWrapper2() {
        if (contextWrapper3 == null) {
            Context context = super.getContext();
            contextWrapper3 = new FragmentContextWrapper(context, this);
            usesHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // The flag is false until the first wrapper is built, so an unattached fragment gets null
        // rather than a wrapper.
        if (super.getContext() == null && !this.usesHiltContext) {
            return null;
        } else {
            this.ensureContextWrapper2();
            return this.contextWrapper3;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper2();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call creates a new wrapper, and views inflated with the cloned inflater receive
        // that wrapper as their context.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // The flag is set before inject, so both onAttach overloads can call this and injection
        // still runs once. The casts fail unless this is an BrivaRelFragment.
        if (!this.injected) {
            this.injected = true;
            BraleZaConfig entryPoint = (BraleZaConfig) get();
            entryPoint.inject((BrivaRelFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapperContext = this.contextWrapper3;
        // Passes on a first attach or a repeat with the same activity. A different activity makes
        // checkState throw with this message.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper2();
        this.injectOnce();
    }
}
