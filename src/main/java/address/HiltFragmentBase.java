/*
 * Base fragment that owns a lazily built FragmentContextWrapper and injects dependencies into
 * SearchAddressFragment. Both onAttach overloads build the wrapper on first use and then call
 * injectOnce, whose flag limits injection to one run. getContext hands out that cached wrapper,
 * and onGetLayoutInflater clones each inflater into a new one. The Activity overload first checks
 * that a repeated attach targets the same activity the wrapper was built for.
 */
package address;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;
import hilt.FragmentContextWrapper;
import it.rallenex.rallenex.feature.address.search.SearchAddressFragment;


public abstract class HiltFragmentBase extends BaseWidgetFragment {
    public FragmentContextWrapper contextWrapper;
    public boolean hasDetachedContext;
    public boolean injected = false;

    public final void initComponentManager() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new FragmentContextWrapper(super.getContext(), this);
            // Read only when the wrapper is created; while true, getContext keeps returning the
            // wrapper after the fragment's own context has gone.
            this.hasDetachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no underlying context and the flag false, null comes back even if a wrapper was
        // built earlier.
        if (super.getContext() == null && !this.hasDetachedContext) {
            return null;
        }
        initComponentManager();
        return this.contextWrapper;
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
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        // The flag is set before the injector runs, so a re-entrant call cannot inject twice; the
        // casts fail unless this is a SearchAddressFragment and get() yields a
        // SearchAddressInjector.
        if (!this.injected) {
            this.injected = true;
            ((SearchAddressInjector) get()).injectFragment((SearchAddressFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means no earlier attach, so any activity passes; otherwise checkState
        // throws with this message when the activity differs.
        boolean sameActivity = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        injectOnce();
    }
}
