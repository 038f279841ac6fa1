/*
 * Fragment base that builds a hilt.FragmentContextWrapper around the host context on first need,
 * returns that wrapper from getContext, and injects the fragment through the generated component
 * cast to CountrySelectionInjector. Both onAttach overloads run initComponentManager and then
 * injectOnce. The injected flag turns a second injectOnce call into a no-op. The Activity overload
 * also checks that an existing wrapper still unwraps to the new activity before reusing it.
 */
package app.feature.country;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.country.CountrySelectionFragment;

import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBase extends BaseWidgetFragment {
    public hilt.FragmentContextWrapper componentManager3;
    public boolean contextWrapperReady;
    public boolean injected = false;

    /**
     * Only the first call builds the wrapper; later calls keep it even if the base context has
     * changed, which is why onAttach(Activity) checks the activity first.
     */
    public final void initComponentManager() {
        if (this.componentManager3 == null) {
            this.componentManager3 = new hilt.FragmentContextWrapper(super.getContext(), this);
            // The flag is read from FragmentGetContextFix once, together with the wrapper, and
            // never updated later.
            this.contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, super.getContext() is null, so null is returned unless the flag is set;
        // with the flag set, a wrapper is built around the null base context.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        initComponentManager();
        return this.componentManager3;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a new hilt.FragmentContextWrapper built from the inflater and this fragment,
        // not the cached wrapper.
        return onGetLayoutInflater.cloneInContext(new hilt.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            // The flag is set before injecting, so re-entry during injection cannot inject twice.
            // The cast requires the concrete subclass to be CountrySelectionFragment, else a
            // ClassCastException is thrown.
            this.injected = true;
            ((CountrySelectionInjector) generatedComponent()).injectFragment((CountrySelectionFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        hilt.FragmentContextWrapper fragmentContextWrapper = this.componentManager3;
        // The check runs before initComponentManager. A null wrapper means first attach and
        // passes. Otherwise the wrapper must unwrap to this same activity.
        Preconditions.checkState(fragmentContextWrapper == null || hilt.ContextUnwrapper.unwrap(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectOnce();
    }
}
