/*
 * Binds the login fragment's views with Butter Knife and routes clicks on four views to the
 * fragment's handlers. The constructor looks up each required view in source, assigns it to a
 * target field, and attaches a debounced listener to the Facebook login button, the login button,
 * the forgot-password view and the registration container. The matching View fields keep those
 * four views so that unbind can detach their listeners after clearing the fragment's fields.
 * unbind works only once.
 */
package it.rallenex.rallenex.feature.authentication.login;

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

public final class LoginFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and that null state is what makes a repeated unbind throw.
     */
    public LoginFragment target;

    /**
     * These four views each carry a click listener. They are held here, apart from the fragment's
     * fields, because unbind nulls those fields before it removes the listeners.
     */
    public View viewFacebookLogin;
    public View viewLogin;
    public View viewForgotPassword;
    public View viewRegistrationContainer;

    public LoginFragment_ViewBinding(final LoginFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view type does not match. The
        // quoted text names the field in the error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        // One lookup serves both the field and the click handler. castView checks that the view is
        // an S24Button.
        view = Utils.findRequiredView(source, R.id.facebook_login, "field 'facebookLoginButton' and method 'onFacebookLoginButtonClicked'");
        target.facebookLoginButton = Utils.castView(view, R.id.facebook_login, "field 'facebookLoginButton'", S24Button.class);
        viewFacebookLogin = view;
        // The debouncing listener drops repeat taps, so one tap starts one Facebook login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFacebookLoginButtonClicked();
            }
        });

        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.orView = Utils.findRequiredViewAsType(source, R.id.or, "field 'orView'", TextView.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
        target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", EditText.class);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", TextInputLayout.class);
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", EditText.class);

        // The same view-plus-cast pattern as the Facebook button. A click calls
        // onLoginButtonClicked, which presumably reads the fields bound above.
        view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'onLoginButtonClicked'");
        target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", S24Button.class);
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginButtonClicked();
            }
        });

        // forgotPasswordView is cast to a plain TextView, not an S24Button.
        view = Utils.findRequiredView(source, R.id.forgot_password, "field 'forgotPasswordView' and method 'onForgotPasswordClick'");
        target.forgotPasswordView = Utils.castView(view, R.id.forgot_password, "field 'forgotPasswordView'", TextView.class);
        viewForgotPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onForgotPasswordClick();
            }
        });

        target.registrationMessageView = Utils.findRequiredViewAsType(source, R.id.registration_message, "field 'registrationMessageView'", TextView.class);
        // registrationButton is bound only as a field. Clicks come from its container below.
        target.registrationButton = Utils.findRequiredViewAsType(source, R.id.registration, "field 'registrationButton'", TextView.class);

        // Only a listener is attached here, so the error description names just the method.
        view = Utils.findRequiredView(source, R.id.registration_container, "method 'onRegistrationClicked'");
        viewRegistrationContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegistrationClicked();
            }
        });
    }

    /**
     * Unbind views from the target.
     */
    @Override
    public void unbind() {
        LoginFragment target = this.target;
        // A second call throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the binding is marked as spent even if a later step fails.
        this.target = null;

        target.toolbar = null;
        target.facebookLoginButton = null;
        target.messageView = null;
        target.orView = null;
        target.emailLayout = null;
        target.emailField = null;
        target.passwordLayout = null;
        target.passwordField = null;
        target.loginButton = null;
        target.forgotPasswordView = null;
        target.registrationMessageView = null;
        target.registrationButton = null;

        // Each listener is detached and its view reference dropped, which releases the anonymous
        // classes that hold the fragment.
        viewFacebookLogin.setOnClickListener(null);
        viewFacebookLogin = null;

        viewLogin.setOnClickListener(null);
        viewLogin = null;

        viewForgotPassword.setOnClickListener(null);
        viewForgotPassword = null;

        viewRegistrationContainer.setOnClickListener(null);
        viewRegistrationContainer = null;
    }
}
