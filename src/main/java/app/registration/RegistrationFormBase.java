package app.registration;

import D9.e_2;
import D9.h_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.authentication.registration.form.RegistrationFormFragment;

import n6.z_2;

import z9.a_2;

public abstract class RegistrationFormBase extends BaseWidgetFragment {

    public h_2 componentManager12;
    public boolean contextDisabled;
    public boolean injected = false;

    public RegistrationFormBase() {
        super();
    }

    public final void ensureComponentManager() {
        if (componentManager12 == null) {
            var context = super.getContext();
            componentManager12 = new h_2(context, this);
            contextDisabled = a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextDisabled is set only after the wrapper is built, so a true value with a null base
        // context returns the existing wrapper and never builds a new one.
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
        // Builds a new wrapper on every call, unlike getContext, which reuses one.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    // Injects the fragment's dependencies only the first time.
    @Override
    public final void injectOnce() {
        if (!injected) {
            // Set before inject runs, so an exception from inject leaves it true and no later
            // attach retries.
            injected = true;
            ((RegistrationFormInjector) generatedComponent()).inject(
                (RegistrationFormFragment) this
            );
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager, so on the first attach it is null and the condition
        // holds.
        h_2 contextWrapper = componentManager12;
        z_2.k(
                contextWrapper == null || e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
