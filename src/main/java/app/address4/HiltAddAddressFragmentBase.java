/*
 * Gives the add-address fragment a wrapped context and an injection step tied to attachment. Both
 * onAttach variants create the wrapper lazily and then call injectOnce, which passes this fragment
 * to the AddAddressInjector obtained from get(). The injected flag makes later attach calls skip
 * injection.
 */
package app.address4;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import hilt.FragmentContextWrapper;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.profile.address.add.AddAddressFragment;


/**
 * Wraps the fragment's context in a FragmentContextWrapper and injects dependencies once the fragment is attached.
 */
public abstract class HiltAddAddressFragmentBase extends BaseWidgetFragment {
    public FragmentContextWrapper componentManager16;
    public boolean hasComponentContext;
    public boolean injected = false;

    public final void initComponentManager() {
        if (componentManager16 == null) {
            Context context = super.getContext();
            componentManager16 = new FragmentContextWrapper(context, this);
            // The flag read here lets getContext keep returning the wrapper after the base context
            // becomes null.
            hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasComponentContext) {
            return null;
        }
        initComponentManager();
        return componentManager16;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A new wrapper is built around the inflater on every call, separate from the cached
        // componentManager16.
        FragmentContextWrapper contextWrapper = new FragmentContextWrapper(inflater, this);
        return inflater.cloneInContext(contextWrapper);
    }

    // dependencies are injected only once per instance
    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before the call, so an injector that throws is not retried on the
            // next attach; the cast also requires this instance to be an AddAddressFragment.
            injected = true;
            ((AddAddressInjector) get()).injectAddAddressFragment((AddAddressFragment)this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentManager16;
        // Rejects re-attachment to a different activity once a wrapper exists; the first attach
        // passes because the wrapper is still null.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectOnce();
    }
}
