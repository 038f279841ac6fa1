/*
 * Hilt base for PlusChangePaymentFragment that keeps a lazily built FragmentContextWrapper and
 * injects only once. Both onAttach overloads create the wrapper if it is missing and then call
 * injectOnce. getContext returns the cached wrapper, while onGetLayoutInflater clones each
 * inflater into a fresh one. Attaching again through the Activity overload requires the same
 * activity the wrapper was built for.
 */
package plus.changepayment;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;
import hilt.FragmentContextWrapper;
import it.rallenex.rallenex.feature.plus.changepayment.PlusChangePaymentFragment;


public abstract class PlusPaymentFragmentBase extends BaseWidgetFragment {
    public FragmentContextWrapper contextWrapper;
    public boolean hasDetachedContext;
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.contextWrapper == null) {
            FragmentContextWrapper fragmentContextSupport = new FragmentContextWrapper(super.getContext(), this);
            contextWrapper = fragmentContextSupport;
            // Set only together with wrapper creation; while true, getContext still returns the
            // wrapper after super.getContext() becomes null.
            this.hasDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hasDetachedContext) {
            return null;
        }
        initComponentManager();
        return contextWrapper;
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
        // A new wrapper on each call, built around the inflater rather than the fragment's
        // context, separate from the one getContext caches.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        // injected is set before the injector runs; the casts need this to be a
        // PlusChangePaymentFragment and get() to yield a PlusChangePaymentCallback.
        if (!this.injected) {
            this.injected = true;
            ((PlusChangePaymentCallback) get()).injectFragment((PlusChangePaymentFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A first attach has no wrapper and passes; later ones must find the same activity, or
        // checkState throws with this message.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectOnce();
    }
}
