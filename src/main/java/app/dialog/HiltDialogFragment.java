/*
 * Base bottom sheet dialog fragment that wires in Hilt dependency injection. On attach it wraps
 * the host context, lazily builds a component manager, and asks the component that manager yields
 * to inject the fragment as a WidgetDialogFragment. The wrapped context is what getContext and the
 * layout inflater hand out. The default ViewModel factory is replaced by a Hilt factory built from
 * an entry point. Injection relies on the component implementing DialogFragmentInjector and on the
 * concrete subclass being a WidgetDialogFragment.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.di.viewmodel.SubcomponentBuilder;
import app.di.viewmodel.ViewModelComponentEntryPoint;
import app.providers.ValueProvider;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.Preconditions;

import hilt.ContextUnwrapper;
import hilt.FragmentContextWrapper;

import it.rallenex.rallenex.feature.dialog.WidgetDialogFragment;

import java.util.Objects;

public abstract class HiltDialogFragment extends BottomSheetDialogFragment implements ValueProvider {
    public FragmentContextWrapper componentContext;
    public volatile ContextUnwrapper componentManager;
    /**
     * Guards the one-time creation of componentManager across threads. Because the field is
     * volatile, readers can skip the lock once the manager exists.
     */
    public final Object componentLock = new Object();
    /**
     * Set before inject runs, so a second attach through either onAttach overload does not inject
     * twice.
     */
    public boolean injected = false;
    public boolean disableContextFix;

    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object get() {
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
    public final Context getContext() {
        // Returns null when there is no base context, unless the context fix is disabled. In that
        // case the wrapper is built or reused even while detached.
        if (super.getContext() == null && !disableContextFix)
            return null;
        else {
            initContextWrapper();
            return componentContext;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity once a wrapper exists, because the
        // wrapper was built around the first context.
        Preconditions.checkArgument(
                componentContext == null
                        || ContextUnwrapper.unwrap(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DialogFragmentInjector) get()).inject((WidgetDialogFragment)this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DialogFragmentInjector) get()).inject((WidgetDialogFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                new FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();

        SubcomponentBuilder builder = EntryPoints.get(this, ViewModelComponentEntryPoint.class).subcomponentBuilder();
        Objects.requireNonNull(delegate);

        return new HiltViewModelFactory(builder.viewModelKeys, delegate, builder.componentBuilder);
    }


}
