/*
 * Binds the registration-consent fragment's views from an inflated layout and connects its
 * registration button to the presenter. The constructor looks up each required view by id and
 * assigns it to the fragment's fields. It then attaches a click listener that reads the four
 * consent check states and passes them to the presenter. unbind clears those fields and the
 * listener, and works once per binding; a second call throws IllegalStateException.
 */
package it.rallenex.rallenex.feature.authentication.registration.consent;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import h.z.c.Intrinsics;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;
import it.rallenex.widget.ConsentWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RegistrationConsentFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    public RegistrationConsentFragment target;
    /**
     * Kept only so unbind can detach the click listener from the button.
     */
    public View registrationView;

    public RegistrationConsentFragment_ViewBinding(final RegistrationConsentFragment registrationConsentFragment, View view) {
        this.target = registrationConsentFragment;
        registrationConsentFragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        registrationConsentFragment.messageView = Utils.findRequiredViewAsType(view, R.id.message, "field 'messageView'", TextView.class);
        registrationConsentFragment.descriptionView = Utils.findRequiredViewAsType(view, R.id.description, "field 'descriptionView'", TextView.class);
        registrationConsentFragment.consentWidget = Utils.findRequiredViewAsType(view, R.id.consent, "field 'consentWidget'", ConsentWidget.class);
        // The view is looked up once with a description naming both the field and the click
        // method, so a missing view's error mentions both; it is then cast to S24Button.
        View registrationButtonView = Utils.findRequiredView(view, R.id.registration, "field 'registrationButton' and method 'onRegistrationButtonClicked'");
        registrationConsentFragment.registrationButton = Utils.castView(registrationButtonView, R.id.registration, "field 'registrationButton'", S24Button.class);
        this.registrationView = registrationButtonView;
        // The debouncing listener filters rapid repeat clicks, so one tap sends at most one
        // registration request.
        registrationButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                RegistrationConsentFragment registrationConsentFragment2 = registrationConsentFragment;
                RegistrationConsentPresenter presenter = registrationConsentFragment2.presenter;
                // Each field is re-read and null-checked before use; a null presenter or widget
                // ends the click with an exception instead of calling the presenter.
                if (presenter == null) {
                    Intrinsics.j("presenter");
                    throw null;
                }
                ConsentWidget consentWidget = registrationConsentFragment2.consentWidget;
                if (consentWidget == null) {
                    Intrinsics.j("consentWidget");
                    throw null;
                }
                boolean isChecked = consentWidget.firstConsentCheck.isChecked();
                ConsentWidget consentWidget2 = registrationConsentFragment.consentWidget;
                if (consentWidget2 == null) {
                    Intrinsics.j("consentWidget");
                    throw null;
                }
                boolean isChecked2 = consentWidget2.secondConsentCheck.isChecked();
                ConsentWidget consentWidget3 = registrationConsentFragment.consentWidget;
                if (consentWidget3 == null) {
                    Intrinsics.j("consentWidget");
                    throw null;
                }
                boolean isChecked3 = consentWidget3.thirdConsentCheck.isChecked();
                ConsentWidget consentWidget4 = registrationConsentFragment.consentWidget;
                if (consentWidget4 != null) {
                    // Arguments follow checkbox order, first to fourth; with only the first and
                    // third checked the call is onRegistrationClicked(true, false, true, false).
                    presenter.onRegistrationClicked(isChecked, isChecked2, isChecked3, consentWidget4.fourthConsentCheck.isChecked());
                } else {
                    Intrinsics.j("consentWidget");
                    throw null;
                }
            }
        });
    }

    @Override
    public void unbind() {
        RegistrationConsentFragment registrationConsentFragment = this.target;
        if (registrationConsentFragment != null) {
            this.target = null;
            registrationConsentFragment.toolbar = null;
            registrationConsentFragment.messageView = null;
            registrationConsentFragment.descriptionView = null;
            registrationConsentFragment.consentWidget = null;
            registrationConsentFragment.registrationButton = null;
            // The listener is removed before the reference is dropped, so the button no longer
            // holds a listener that captures the fragment.
            this.registrationView.setOnClickListener(null);
            this.registrationView = null;
            return;
        }
        // Reached when target is already null, that is, on any unbind after the first.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
