/*
 * Fragment base that builds a wrapper context lazily from the host context, returns that wrapper
 * from getContext and wraps each layout inflater. Both onAttach overloads run the same sequence:
 * the base attach, then wrapper creation, then injection. The injected flag limits injection to
 * one run per instance. injectOnce casts this to RegistrationFragment, so any other subclass
 * throws ClassCastException.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.authentication.registration.RegistrationFragment;

import n6.z_2;

/**
 * Base class for injected fragments.
 */
public abstract class InjectedFragmentBase extends BaseWidgetFragment {
    public D9.h_2 injectedContext;
    public boolean disableGetContextFix;
    public boolean injected = false;

    /**
     * Builds the wrapper and reads disableGetContextFix together, and only while the wrapper is
     * still null, so repeated calls do nothing.
     */
    public final void initializeContext() {
        if (injectedContext == null) {
            Context context = super.getContext();
            injectedContext = new D9.h_2(context, this);
            disableGetContextFix = z9.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the flag is false. With the flag
        // true, it goes on to return the wrapper even without a host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeContext();
        return injectedContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater on every call and does not reuse
        // injectedContext.
        return inflater.cloneInContext(new D9.h_2(inflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before the injector runs, so a nested injectOnce returns without
            // injecting again.
            injected = true;
            FragmentInjector injector = (FragmentInjector) this.generatedComponent();
            injector.injectFragment((RegistrationFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet or when D9.e_2.b of the wrapper is this
        // same activity object.
        z_2.k(
                injectedContext == null || D9.e_2.b(injectedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeContext();
        injectOnce();
    }


}
