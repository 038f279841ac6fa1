/*
 * Binds the forgot-password fragment's views with Butter Knife. The constructor looks up each
 * required view in source and stores it in a target field, then attaches a debounced click
 * listener to the recover button that calls onRecoverPasswordClicked. unbind undoes all of this
 * exactly once.
 */
package it.rallenex.rallenex.feature.authentication.forgotpassword;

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

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {

    /**
     * This field is set to null by unbind, which is how a second unbind call is detected.
     */
    public ForgotPasswordFragment target;

    /**
     * Kept separately so unbind can still detach the listener after target.recoverButton has been
     * cleared.
     */
    public View viewRecover;

    public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type. The quoted text
        // names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
        target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", EditText.class);

        View view;
        // The view is fetched once as a plain View so that one instance serves both the field and
        // the click handler. castView then checks that it is an S24Button.
        view = Utils.findRequiredView(source, R.id.recover, "field 'recoverButton' and method 'onRecoverPasswordClicked'");
        target.recoverButton = Utils.castView(view, R.id.recover, "field 'recoverButton'", S24Button.class);
        viewRecover = view;
        // The debouncing listener ignores clicks that arrive before it re-enables, so rapid taps
        // do not start several recoveries.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecoverPasswordClicked();
            }
        });
    }

    /**
     * Unbind views from the target.
     */
    @Override
    public void unbind() {
        ForgotPasswordFragment target = this.target;
        // A second unbind call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.messageView = null;
        target.emailLayout = null;
        target.emailField = null;
        target.recoverButton = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        viewRecover.setOnClickListener(null);
        viewRecover = null;
    }

}
