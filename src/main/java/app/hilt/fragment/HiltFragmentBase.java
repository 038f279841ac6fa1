/*
 * Fragment base that hands out a wrapped context and injects itself once on attach. Both onAttach
 * overloads build the context wrapper lazily through initComponentManager and then call
 * injectOnce, whose injected flag turns the second call into a no-op. getContext and the layout
 * inflater both expose FragmentContextWrapper instances tied to this fragment instead of the plain
 * host context.
 */
package app.hilt.fragment;

import hilt.FragmentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.claim.OrderClaimFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends BaseWidgetFragment {
    /**
     * Created on the first attach or getContext call that finds it null, and never reset here.
     */
    public FragmentContextWrapper componentManager2;

    public boolean disableGetContext;

    public boolean injected = false;

    /**
     * The disable flag is read from the same base context in the same step, so both fields are set
     * together exactly once.
     */
    public final void initComponentManager() {
        if (componentManager2 == null) {
            Context parentContext = super.getContext();
            componentManager2 = new FragmentContextWrapper(parentContext, this);
            disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context, null is returned unless the flag read earlier turns this check
        // off.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initComponentManager();
        return componentManager2;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps a fresh FragmentContextWrapper around the inflater, so views inflated
        // through it get this fragment's context.
        return result
                .cloneInContext(new FragmentContextWrapper(result, this));
    }

    // Injects the fragment the first time it is attached.
    @Override
    public final void injectOnce() {
        // The flag is set before injecting, and the cast means only an OrderClaimFragment can get
        // past this point without a ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectOrderClaimFragment((OrderClaimFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper built earlier must unwrap to this same activity; attaching to a different one
        // fails this check.
        Preconditions.checkState(componentManager2 == null || hilt.ContextUnwrapper.unwrap(componentManager2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectOnce();
    }
}
