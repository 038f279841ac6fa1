package jallavo;

import D9.e_2;
import D9.h_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.product.notes.JallaVoFragment;

import n6.z_2;

import z9.a_2;

public abstract class JallaVoBase extends BaseWidgetFragment {

    public h_2 componentManager13;
    public boolean contextDisabled;
    public boolean injected = false;

    public JallaVoBase() {
        super();
    }

    public final void ensureComponentManager() {
        if (componentManager13 == null) {
            var context = super.getContext();
            componentManager13 = new h_2(context, this);
            contextDisabled = a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // contextDisabled is set only after the wrapper is built, so a true value with a null base
        // context returns the existing wrapper.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager13;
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
        // Builds a fresh wrapper on every call instead of reusing componentManager13.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    // Injects the fragment's dependencies only the first time.
    @Override
    public final void injectOnce() {
        if (!injected) {
            // Set before showNotes runs, so an exception there leaves it true and no later attach
            // retries.
            injected = true;
            ((JallaVoInjector) generatedComponent()).showNotes(
                (JallaVoFragment) this
            );
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager, so on the first attach it is null and the
        // condition holds.
        h_2 contextWrapper = componentManager13;
        z_2.k(
                contextWrapper == null || e_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
