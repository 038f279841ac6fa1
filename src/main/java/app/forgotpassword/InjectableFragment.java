/*
 * Wraps the fragment's Context in a FragmentContextWrapper and runs dependency injection at the
 * first attach. Both onAttach overloads call initComponentManager and then injectOnce, so the
 * wrapper exists before injection runs. The injected flag makes later attaches skip injection.
 * getContext hands out the wrapper rather than the host context, and layout inflaters are rebuilt
 * on a wrapper too.
 */
package app.forgotpassword;

import android.app.Activity;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import hilt.FragmentContextWrapper;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.authentication.forgotpassword.ForgotPasswordFragment;

public abstract class InjectableFragment extends BaseWidgetFragment {
    public FragmentContextWrapper componentContext;
    public boolean baseContextReady;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and baseContextReady is false. Once
        // that flag is true, the wrapper is returned even after the host context is gone.
        if (super.getContext() == null && !baseContextReady) {
            return null;
        }
        initComponentManager();
        return componentContext;
    }

    public final void initComponentManager() {
        // The wrapper is created only once, so later calls keep it tied to the context seen on the
        // first call.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            baseContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned with a new FragmentContextWrapper that wraps it.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        // Setting the flag before the call keeps a repeated attach from injecting a second time.
        if (!injected) {
            injected = true;
            ((ForgotPasswordInjector) get()).inject((ForgotPasswordFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check below passes on the first attach, or when FragmentComponentManager.findActivity of the existing context is
        // this activity.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initComponentManager();
        injectOnce();
    }
}
