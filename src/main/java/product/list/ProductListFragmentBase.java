/*
 * Hilt base for the product list fragment. It wraps the fragment's context in a component-manager
 * wrapper, serves that wrapper from getContext and from the layout inflater, and injects the
 * fragment at most once. Both onAttach overloads call initContext before injectOnce, so the
 * wrapper exists before injection.
 */
package product.list;

import android.app.Activity;
import android.content.Context;
import dagger.hilt.android.flags.FragmentGetContextFix;
import android.content.ContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.product.list.ProductListFragment;

import dagger.hilt.internal.Preconditions;

public abstract class ProductListFragmentBase extends BaseWidgetFragment {
    public ContextWrapper contextWrapper2;
    public boolean contextAvailable;
    public boolean injected = false;

    public final void initContext() {
        // The wrapper is built only on the first call; contextAvailable records the fix flag read
        // from the parent context at that moment.
        if (this.contextWrapper2 == null) {
            Context parentContext = super.getContext();
            this.contextWrapper2 = FragmentComponentManager.createContextWrapper(parentContext, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the parent has no context and the flag was not set; otherwise it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContext();
        return this.contextWrapper2;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        injectOnce();
    }

    @Override
    public final void injectOnce() {
        // The flag stops a later attach from injecting again. get() must yield a
        // ProductListFragmentInjector and this must be a ProductListFragment, or the casts throw
        // ClassCastException.
        if (!this.injected) {
            this.injected = true;
            ((ProductListFragmentInjector) get()).inject((ProductListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater itself, so views it inflates see the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails with this message if a wrapper already exists for a different activity.
        Preconditions.checkState(
                this.contextWrapper2 == null || FragmentComponentManager.findActivity(this.contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        injectOnce();
    }
}
