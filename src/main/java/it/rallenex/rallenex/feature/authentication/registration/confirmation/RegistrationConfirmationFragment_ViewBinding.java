/*
 * Looks up six views of an email confirmation screen into the fragment's fields and sends clicks
 * on the resend container to onResendEmailClicked. unbind undoes this once, nulling those six
 * fields and detaching the listener.
 */
package it.rallenex.rallenex.feature.authentication.registration.confirmation;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class RegistrationConfirmationFragment_ViewBinding implements Unbinder {
  public RegistrationConfirmationFragment target;

  /**
   * Kept only so unbind can detach its listener, since the fragment has no field for this view.
   */
  public View resendContainerView;

  public RegistrationConfirmationFragment_ViewBinding(
      final RegistrationConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.check, "field 'checkView'", TextView.class);
    target.resendView = Utils.findRequiredViewAsType(source, R.id.resend, "field 'resendView'", TextView.class);
    target.resendButtonView = Utils.findRequiredViewAsType(source, R.id.resend_button, "field 'resendButtonView'", TextView.class);
    // Clicks are taken on the whole container rather than on resendButtonView, which is bound only
    // as a field.
    view = Utils.findRequiredView(source, R.id.resend_container, "method 'onResendEmailClicked'");
    resendContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onResendEmailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationConfirmationFragment target = this.target;
    // A second unbind throws here because the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.messageView = null;
    target.checkView = null;
    target.resendView = null;
    target.resendButtonView = null;

    // Detaching the listener removes the view's path back to the fragment through the anonymous
    // class.
    resendContainerView.setOnClickListener(null);
    resendContainerView = null;
  }
}
