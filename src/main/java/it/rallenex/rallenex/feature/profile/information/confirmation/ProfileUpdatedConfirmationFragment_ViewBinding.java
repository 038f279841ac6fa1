/*
 * Binds the confirmation fragment's toolbar, title and button from an inflated view tree into the
 * fragment's fields, and wires the button so that a click closes the screen through the
 * presenter's navigator. The constructor needs a tree that has every id, because a required lookup
 * throws when its view is missing. `unbind` clears the fields and the click listener, and it may
 * succeed only once; a second call throws.
 */
package it.rallenex.rallenex.feature.profile.information.confirmation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import core.presentation.mvp.feature.profile.information.confirmation.ProfileUpdatedNavigator;
import core.presentation.mvp.feature.profile.information.confirmation.ProfileUpdatedPresenter;
import core.presentation.mvp.feature.profile.information.confirmation.ProfileUpdatedPresenterImpl;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class ProfileUpdatedConfirmationFragment_ViewBinding implements Unbinder {
    public ProfileUpdatedConfirmationFragment target;
    /**
     * Kept so that `unbind` can detach the click listener from the same view that received it.
     */
    public View buttonView;

    public ProfileUpdatedConfirmationFragment_ViewBinding(final ProfileUpdatedConfirmationFragment fragment, View source) {
        this.target = fragment;
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        // The lookup and the cast are separate steps because one view serves both the field and
        // the listener; the description string only appears in the error thrown when the id is
        // absent.
        View view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
        fragment.button = Utils.castView(view, R.id.button, "field 'button'", S24Button.class);
        buttonView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // closes the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The presenter is read when the click happens, not at bind time, so a presenter
                // that is set after binding is still the one used.
                ProfileUpdatedPresenter presenter = fragment.presenter;
                // The presenter holds its navigator through a delegated property
                ProfileUpdatedNavigator navigator = (ProfileUpdatedNavigator) ((ProfileUpdatedPresenterImpl) presenter).view.getValue(ProfileUpdatedPresenterImpl.$$delegatedProperties[0]);
                // With no navigator attached, the click does nothing.
                if (navigator != null) {
                    navigator.close();
                }
            }
        });
    }

    @Override
    public void unbind() {
        ProfileUpdatedConfirmationFragment fragment = this.target;
        // A null target means `unbind` has already run.
        if (fragment != null) {
            this.target = null;
            fragment.toolbar = null;
            fragment.titleView = null;
            fragment.button = null;
            // Removing the listener stops the view from keeping the fragment reachable through the
            // anonymous listener, which captures it.
            this.buttonView.setOnClickListener(null);
            this.buttonView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
