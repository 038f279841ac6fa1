package app.gallery;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import hilt.FragmentContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import it.rallenex.rallenex.feature.product.gallery.ProductGalleryFragment;

import dagger.hilt.internal.Preconditions;

import app.architecture.BaseWidgetFragment;

/**
 * Only a ProductGalleryFragment subclass can be injected; injectOnce casts to it and throws
 * otherwise.
 */
public abstract class HiltGalleryFragment extends BaseWidgetFragment {
    /**
     * Context wrapper returned by {@link #getContext()}, created lazily around the parent context.
     */
    public FragmentContextWrapper componentManager10;
    public boolean injected;
    public boolean disableGetContext;

    public HiltGalleryFragment() {
        super();
        injected = false;
    }

    public final void initComponentManager() {
        if (componentManager10 == null) {
            // The parent context comes from super.getContext(), not from the overridden getContext().
            Context parentContext = super.getContext();
            componentManager10 = new FragmentContextWrapper(
                    parentContext, this);
            // Set only here, so getContext returns null before the first attach.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }

        initComponentManager();
        return componentManager10;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectOnce();
    }

    /**
     * Returns a copy of the default inflater whose context is wrapped for this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call builds a new wrapper instead of reusing componentManager10.
        return localInflater.cloneInContext(new FragmentContextWrapper(localInflater, this));
    }

    /**
     * Injects this fragment the first time it is attached.
     */
    @Override
    public final void injectOnce() {
        if (!injected) {
            // Set before injecting, so a failed injection is not retried on a later attach.
            injected = true;
            ((GalleryInjector) generatedComponent())
                    .injectFragment((ProductGalleryFragment) this);
        }
    }

    /**
     * Checks that an existing context wrapper still belongs to the activity being attached.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentManager10;
        // Passes when no wrapper exists yet, or when the existing one maps back to this activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initComponentManager();
        injectOnce();
    }
}
