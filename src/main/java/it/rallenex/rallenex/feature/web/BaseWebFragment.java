/*
 * Builds a single FragmentContextWrapper around the web fragment's host context and injects the
 * fragment through WebFragmentInjector. Both attach callbacks build the wrapper and then inject,
 * and the injected flag keeps the later callback from injecting a second time. getContext returns
 * the stored wrapper, while onGetLayoutInflater wraps the inflater in a fresh wrapper of its own.
 * injectOnce casts this to WebFragment, so only that class can extend it.
 */
package it.rallenex.rallenex.feature.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.architecture.BaseWidgetFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import hilt.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base of WebFragment: gives the fragment its component context and injects it once, on
 * attach, through WebFragmentInjector.
 */
public abstract class BaseWebFragment extends BaseWidgetFragment {
    public FragmentContextWrapper componentManager;
    /**
     * Taken from FragmentGetContextFix when the wrapper is first made; if it is true, getContext
     * keeps returning the stored wrapper even after the fragment loses its host context.
     */
    public boolean contextFromFallback;
    public boolean injected = false;

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = new FragmentContextWrapper(super.getContext(), this);
            this.contextFromFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Example: a call before onAttach sees a null host context and a false flag, so it gets
        // null and no wrapper is built.
        if (super.getContext() == null && !this.contextFromFallback) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call makes a new wrapper, separate from componentManager.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // app.architecture.BaseWidgetFragment
    public final void injectOnce() {
        if (!this.injected) {
            // The flag goes up first, because onAttach(Context) and onAttach(Activity) both call
            // this.
            this.injected = true;
            ((WebFragmentInjector) generatedComponent()).injectWebFragment((WebFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentManager;
        // Reattaching to another activity throws here, since the kept wrapper still points at the
        // first one.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        injectOnce();
    }
}
