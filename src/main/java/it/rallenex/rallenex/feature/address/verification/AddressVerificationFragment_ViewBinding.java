/*
 * Binds AddressVerificationFragment's toolbar, description text, code input layout and field, send
 * button, resend description and resend button, and routes clicks on the two buttons to
 * onSendClicked and onResendCodeClicked. Lookups run in constructor order, so a missing id throws
 * partway through with the earlier fields already set. unbind clears all seven fragment fields,
 * detaches both listeners, and throws if the binding was already cleared.
 */
package it.rallenex.rallenex.feature.address.verification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddressVerificationFragment_ViewBinding implements Unbinder {
  public AddressVerificationFragment target;

  /**
   * Holds the send view for unbind, because fragment.sendView is cleared earlier in unbind and
   * this copy is what the listener is removed from.
   */
  public View sendClickTarget;

  public View resendCodeView;

  public AddressVerificationFragment_ViewBinding(final AddressVerificationFragment fragment,
      final View source) {
    target = fragment;

    View view;
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.descriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionView'", TextView.class);
    fragment.codeLayout = Utils.findRequiredViewAsType(source, R.id.code_layout, "field 'codeLayout'", TextInputLayout.class);
    fragment.codeField = Utils.findRequiredViewAsType(source, R.id.code_field, "field 'codeField'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send, "field 'sendView' and method 'onSendClicked'");
    // castView fails if the view under R.id.send is not an S24Button, even though findRequiredView
    // has already found that same view.
    fragment.sendView = Utils.castView(view, R.id.send, "field 'sendView'", S24Button.class);
    sendClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onSendClicked();
      }
    });
    fragment.resendCodeDescriptionView = Utils.findRequiredViewAsType(source, R.id.resend_code_description, "field 'resendCodeDescriptionView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.resend_code, "field 'resendCodeButton' and method 'onResendCodeClicked'");
    fragment.resendCodeButton = Utils.castView(view, R.id.resend_code, "field 'resendCodeButton'", S24Button.class);
    resendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onResendCodeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddressVerificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.descriptionView = null;
    target.codeLayout = null;
    target.codeField = null;
    target.sendView = null;
    target.resendCodeDescriptionView = null;
    target.resendCodeButton = null;

    // Listeners are removed after the fields are nulled; each anonymous listener holds the
    // fragment, so leaving them would keep the fragment reachable from the views.
    sendClickTarget.setOnClickListener(null);
    sendClickTarget = null;
    resendCodeView.setOnClickListener(null);
    resendCodeView = null;
  }
}
