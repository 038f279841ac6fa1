/*
 * Gives the checkout fragment a Hilt-managed context and injects it when it attaches. Both
 * onAttach overloads create the context wrapper lazily through ensureComponentManager, then inject
 * once. getContext and the layout inflater expose that wrapper instead of the raw host context.
 * The Activity overload also checks that a later attach uses the same activity as the existing
 * wrapper.
 */
package checkout;

import android.app.Activity;
import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.checkout3.CheckoutBaseFragment;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

public abstract class HiltFragmentBase extends CheckoutBaseFragment {

    /**
     * This is set to true before the injector runs, so repeated attaches skip injection even if
     * the first injection threw.
     */
    public boolean injected = false;
    public ContextWrapper componentManager14;
    /**
     * This is read from the host context when the wrapper is created. When true, getContext
     * returns the wrapper even while the host context is null.
     */
    public boolean disableContextFix;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and disableContextFix is false.
        // Otherwise it returns the ContextWrapper wrapper, even with no host context.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        } else {
            this.ensureComponentManager();
            return this.componentManager14;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a ContextWrapper wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentManager() {
        // The wrapper and the flag are computed once from whatever super.getContext returns at
        // that moment, and are never reset here.
        if (this.componentManager14 == null) {
            this.componentManager14 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.get()).inject((CheckoutFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager14;
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectOnce();
    }
}
