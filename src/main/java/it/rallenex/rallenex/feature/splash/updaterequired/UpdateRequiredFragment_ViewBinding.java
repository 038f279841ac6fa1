/*
 * Binds the update-required screen's title, message and proceed button from the inflated layout,
 * and forwards proceed clicks to the presenter's `proceed`. Construction throws if any required id
 * is missing from the tree. `unbind` must be called at most once; it nulls the fields, detaches
 * the listener, and throws on any repeat call.
 */
package it.rallenex.rallenex.feature.splash.updaterequired;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import core.presentation.mvp.feature.splash.updaterequired.UpdateRequiredPresenter;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class UpdateRequiredFragment_ViewBinding implements Unbinder {
    public UpdateRequiredFragment target;
    /**
     * Stored separately from `proceedButton` so that `unbind` can still reach the view to clear
     * its listener.
     */
    public View proceedView;

    public UpdateRequiredFragment_ViewBinding(final UpdateRequiredFragment fragment, View source) {
        this.target = fragment;
        fragment.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        fragment.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.proceed, "field 'proceedButton' and method 'onProceedClicked'");
        fragment.proceedButton = Utils.castView(view, R.id.proceed, "field 'proceedButton'", S24Button.class);
        this.proceedView = view;
        // Debouncing keeps a quick double tap from calling `proceed` twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The presenter is resolved at each click rather than captured at bind time.
                UpdateRequiredPresenter presenter = fragment.presenter;
                presenter.proceed();
            }
        });
    }

    @Override
    public void unbind() {
        UpdateRequiredFragment fragment = this.target;
        // The fragment fields are cleared only while a target is still held.
        if (fragment != null) {
            this.target = null;
            fragment.titleView = null;
            fragment.messageView = null;
            fragment.proceedButton = null;
            // Without this step the view would keep the listener, and through it the fragment,
            // alive.
            this.proceedView.setOnClickListener(null);
            this.proceedView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
