/*
 * Supplies a fragment with a Hilt context wrapper from FragmentComponentManager and runs its
 * injection once through JallaVoInjector.showNotes. Either onAttach overload builds the wrapper
 * lazily and then injects, and the injected flag stops a second attach from injecting again.
 * getContext and onGetLayoutInflater expose the wrapper. The Activity overload rejects a reattach
 * to a different activity.
 */
package jallavo;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;

import it.rallenex.rallenex.feature.product.notes.JallaVoFragment;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class JallaVoBase extends BaseWidgetFragment {

    public ContextWrapper componentManager13;
    public boolean contextDisabled;
    public boolean injected = false;

    public JallaVoBase() {
        super();
    }

    /**
     * The wrapper and contextDisabled are set together, once, from the context present at the
     * first call.
     */
    public final void ensureComponentManager() {
        if (componentManager13 == null) {
            var context = super.getContext();
            componentManager13 = FragmentComponentManager.createContextWrapper(context, this);
            contextDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // A fragment with no context yields null unless the context-fix flag is disabled.
        if (super.getContext() == null && !contextDisabled) {
            return null;
        } else {
            ensureComponentManager();
            return componentManager13;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        var inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    // Injects the fragment's dependencies only the first time.
    @Override
    public final void injectOnce() {
        if (!injected) {
            // The flag is set before the injector call, so a re-entrant injectOnce during
            // showNotes does nothing.
            injected = true;
            ((JallaVoInjector) get()).showNotes(
                (JallaVoFragment) this
            );
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentManager13;
        // This check runs before ensureComponentManager, so a wrapper from an earlier attach is
        // compared with the new activity; on the first attach the wrapper is null and the check
        // passes.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
