/*
 * Fragment base that supplies a lazily built component holder, a wrapped Context, a Hilt
 * view-model factory and one-time field injection. Attaching creates the context wrapper first,
 * then injects through the ComponentInjector returned by get(). The injectionDone flag limits
 * injection to a single run even when both onAttach overloads reach it.
 */
package app.architecture;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.viewmodel.SubcomponentBuilder;
import app.di.viewmodel.ViewModelComponentEntryPoint;
import app.providers.ValueProvider;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.Preconditions;
import hilt.ContextUnwrapper;
import hilt.FragmentContextWrapper;

public abstract class HiltFragment extends Fragment implements ValueProvider {

    /**
     * volatile lets the double-checked creation in get() publish the holder fully to other
     * threads.
     */
    public volatile ContextUnwrapper componentManager;
    public final Object componentLock = new Object();


    public FragmentContextWrapper contextWrapper;


    public boolean hasBaseContext;

    public boolean injectionDone = false;

    @Override
    public final Object get() {

        // The first check avoids locking once the holder exists. The second check, made under
        // componentLock, stops two threads from both creating a holder.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ContextUnwrapper(this);
                }
            }
        }
        return componentManager.get();
    }

    @Override
    public Context getContext() {

        // Before attach, when there is no host context and hasBaseContext is false, this returns
        // null instead of building a wrapper around a null base.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory parent = super.getDefaultViewModelProviderFactory();
        SubcomponentBuilder factories = EntryPoints.get(this, ViewModelComponentEntryPoint.class)
                .subcomponentBuilder();
        // The fragment's own default factory is passed as the fallback for view models not covered
        // by the entry point's keys.
        return new HiltViewModelFactory(factories.viewModelKeys, parent, factories.componentBuilder);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();

        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    public final void ensureContextWrapper() {

        if (this.contextWrapper == null) {

            Context base = super.getContext();
            this.contextWrapper = new FragmentContextWrapper(base, this);

            // Computed once, together with the wrapper. getContext reads it to decide whether to
            // return the wrapper when the host context is null.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public void injectOnce() {

        if (!injectionDone) {
            injectionDone = true;
            // Requires the component from get() to implement ComponentInjector and this fragment
            // to be a BaseWidgetFragment. Otherwise the casts throw ClassCastException.
            ComponentInjector injector = (ComponentInjector) get();
            injector.inject((BaseWidgetFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = contextWrapper;

        // A second attach must bring the same activity that the existing wrapper was built for. A
        // different activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null
                        || ContextUnwrapper.unwrap(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();

        injectOnce();
    }
}
