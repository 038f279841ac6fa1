/*
 * Both onAttach overloads build the Hilt context wrapper and then inject the fragment, which
 * happens only on the first attach of each instance. getContext hands out that wrapper rather than
 * the base context, so code reading the fragment's context sees the wrapper. Layout inflation is
 * routed through a wrapper as well.
 */
package app.checkout5;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import hilt.FragmentContextWrapper;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment;

/**
 * Hilt base of CheckoutPaymentWebFragment: lazily builds a context wrapper and injects the
 * fragment once, through the fragment component (CheckoutPaymentWebFragmentInjector).
 */
public abstract class CheckoutPaymentFragmentBase extends BaseWidgetFragment {
    public FragmentContextWrapper hiltContext;
    /**
     * Set once, when the wrapper is built: when true, getContext builds and returns the wrapper
     * even before the fragment has a base context.
     */
    public boolean hiltContextReady;
    /**
     * Set before the injector call, so the second onAttach overload on the same instance skips
     * injection.
     */
    public boolean injected = false;

    public final void initHiltContext() {
        // Only the first call builds the wrapper and sets the flag; later calls keep both, even if
        // the base context has changed since.
        if (this.hiltContext == null) {
            this.hiltContext = new FragmentContextWrapper(super.getContext(), this);
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Not attached yet: report no context instead of creating the wrapper.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        initHiltContext();
        return this.hiltContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initHiltContext();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater wraps the base inflater, not hiltContext, so a new wrapper is built
        // on each call.
        return onGetLayoutInflater.cloneInContext(new FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((CheckoutPaymentWebFragmentInjector) generatedComponent()).injectCheckoutPaymentWebFragment((CheckoutPaymentWebFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.hiltContext;
        // A retained fragment re-attached to a different activity fails here; the first attach,
        // with no wrapper yet, always passes.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initHiltContext();
        injectOnce();
    }
}
