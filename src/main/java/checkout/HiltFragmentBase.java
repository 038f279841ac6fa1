package checkout;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import checkoutbase.CheckoutBaseFragment;
import it.rallenex.rallenex.feature.checkout.CheckoutFragment;

public abstract class HiltFragmentBase extends CheckoutBaseFragment {

    public boolean injected = false;
    public D9.h_2 componentManager14;
    public boolean disableContextFix;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and disableContextFix is false.
        // Otherwise it returns the D9.h_2 wrapper, even with no host context.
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
        // Views inflated through the returned inflater get a D9.h_2 wrapper as their context.
        return inflater.cloneInContext(new D9.h_2(inflater, this));
    }

    /**
     * Built lazily and only once, so later calls keep the first context and flag.
     */
    public final void ensureComponentManager() {
        if (this.componentManager14 == null) {
            this.componentManager14 = new D9.h_2(super.getContext(), this);
            this.disableContextFix = z9.a_2.a(super.getContext());
        }
    }

    @Override
    public final void injectOnce() {
        // The flag is set before injecting, so a repeated attach cannot inject twice.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) this.c()).inject((CheckoutFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        D9.h_2 wrapper = this.componentManager14;
        // Fails when a second attach brings a different activity than the one already wrapped.
        n6.z_2.k(wrapper == null || D9.e_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectOnce();
    }
}
