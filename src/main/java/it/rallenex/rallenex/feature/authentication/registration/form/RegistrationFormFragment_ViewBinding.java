/*
 * Binds the registration form's name, email and password inputs with their layouts, a consent
 * widget, a loading view and a login prompt into the fragment, and wires two clicks: the
 * registration button and the login container. Every lookup runs in the constructor against the
 * source hierarchy, and a missing or mistyped view throws there. unbind must be called at most
 * once. It nulls all fourteen fragment fields and removes both listeners.
 */
package it.rallenex.rallenex.feature.authentication.registration.form;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;
import it.rallenex.widget.ConsentWidget;

public final class RegistrationFormFragment_ViewBinding implements Unbinder {
  public RegistrationFormFragment target;

  /**
   * This is the same view as the fragment's registrationButton. It is kept here so unbind can
   * clear its listener after that fragment field has been nulled.
   */
  public View registrationView;

  /**
   * Only reference to the login container, because the fragment stores no field for it.
   */
  public View loginContainerView;

  public RegistrationFormFragment_ViewBinding(final RegistrationFormFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each input has its TextInputLayout and its EditText under separate ids, so both must exist
    // in the layout or the constructor throws.
    target.firstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'firstNameLayout'", TextInputLayout.class);
    target.firstNameField = Utils.findRequiredViewAsType(source, R.id.first_name_field, "field 'firstNameField'", EditText.class);
    target.lastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'lastNameLayout'", TextInputLayout.class);
    target.lastNameField = Utils.findRequiredViewAsType(source, R.id.last_name_field, "field 'lastNameField'", EditText.class);
    target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", EditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", EditText.class);
    target.consentWidget = Utils.findRequiredViewAsType(source, R.id.consent, "field 'consentWidget'", ConsentWidget.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.registration, "field 'registrationButton' and method 'onRegistrationButtonClicked'");
    target.registrationButton = Utils.castView(view, R.id.registration, "field 'registrationButton'", S24Button.class);
    registrationView = view;
    // Debounced, so repeat taps before the listener re-enables on the next main-thread post call
    // onRegistrationButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRegistrationButtonClicked();
      }
    });
    target.loginMessageView = Utils.findRequiredViewAsType(source, R.id.login_message, "field 'loginMessageView'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginButton'", TextView.class);
    // No type check is made here, so loadingView accepts any View.
    target.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    // The login click goes to the container, not to loginButton, which is bound only as a TextView
    // field.
    view = Utils.findRequiredView(source, R.id.login_container, "method 'onLoginButtonClicked'");
    loginContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLoginButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationFormFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of touching a
    // cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.firstNameLayout = null;
    target.firstNameField = null;
    target.lastNameLayout = null;
    target.lastNameField = null;
    target.emailLayout = null;
    target.emailField = null;
    target.passwordLayout = null;
    target.passwordField = null;
    target.consentWidget = null;
    target.registrationButton = null;
    target.loginMessageView = null;
    target.loginButton = null;
    target.loadingView = null;

    // The listeners are removed last, using the locally held views, because the fragment fields
    // are already null by this point.
    registrationView.setOnClickListener(null);
    registrationView = null;
    loginContainerView.setOnClickListener(null);
    loginContainerView = null;
  }
}
