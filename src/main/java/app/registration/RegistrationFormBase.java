/*
 * Gives a Hilt fragment a wrapped Context and a one-time dependency injection step. Both onAttach
 * overloads build the wrapper lazily through ensureComponentManager and then call injectOnce, so
 * whichever runs first performs the injection. getContext and the layout inflater hand out the
 * wrapper instead of the host context. The Activity overload also checks that a repeated attach
 * uses the same activity.
 */
package app.registration;


import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import hilt.FragmentContextWrapper;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.authentication.registration.form.RegistrationFormFragment;



public abstract class RegistrationFormBase extends BaseWidgetFragment {

    public FragmentContextWrapper componentManager12;
    public boolean contextDisabled;
    public boolean injected = false;

    public RegistrationFormBase() {
        super();
    }

    /**
     * Builds the wrapper and reads the context-fix flag only while no wrapper exists; later calls
     * keep both values even if the fragment's context changes.
     */
    public final void ensureComponentManager() {
        if (componentManager12 == null) {
            var context = super.getContext();
            componentManager12 = new FragmentContextWrapper(context, this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no context, unless the context fix is disabled, in
        // which case it falls through to the wrapper.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager12;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        var inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater on each call, separate from componentManager12.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies only the first time.
    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before the injector call, so a re-entrant injectOnce during inject
            // does nothing.
            injected = true;
            ((RegistrationFormInjector) generatedComponent()).inject(
                (RegistrationFormFragment) this
            );
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentManager12;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
