/*
 * Binds the password-reset confirmation fragment's toolbar and text views with Butter Knife. It
 * also attaches a debounced listener to the resend container that calls onResendEmailClicked.
 * unbind clears the fields and the listener and may run only once.
 */
package it.rallenex.rallenex.feature.authentication.forgotpassword.confirmation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class PasswordResetConfirmationFragment_ViewBinding implements Unbinder {

    /**
     * Becomes null in unbind, which marks the bindings as cleared.
     */
    public PasswordResetConfirmationFragment target;

    /**
     * The only reference to the resend container, which is needed so unbind can remove its
     * listener.
     */
    public View viewResendContainer;

    public PasswordResetConfirmationFragment_ViewBinding(final PasswordResetConfirmationFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        // resendView and resendButtonView are only displayed. Clicks are taken by the surrounding
        // resend container.
        target.resendView = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resendView'", TextView.class);
        target.resendButtonView = Utils.findRequiredViewAsType(source, R.id.resend_button, "field 'resendButtonView'", TextView.class);

        View view;
        // This view is looked up only for its click handler, so its error description names the
        // method and no field.
        view = Utils.findRequiredView(source, R.id.resend_container, "method 'onResendEmailClicked'");
        viewResendContainer = view;
        // Repeat clicks that arrive within the debounce window are dropped, so a burst of taps
        // does not resend the email several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onResendEmailClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PasswordResetConfirmationFragment target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.toolbar = null;
        target.titleView = null;
        target.messageView = null;
        target.resendView = null;
        target.resendButtonView = null;

        // Detaching the listener releases the fragment held by the anonymous class.
        viewResendContainer.setOnClickListener(null);
        viewResendContainer = null;
    }
}
