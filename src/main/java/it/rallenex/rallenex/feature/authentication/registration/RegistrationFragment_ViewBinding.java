/*
 * Binds a registration screen's views into the given fragment's fields and routes clicks on three
 * views to the fragment's handler methods, using ButterKnife helpers. The constructor does every
 * lookup against the source view, so that hierarchy must already exist. unbind reverses the
 * binding exactly once: it clears the fragment's fields and detaches the three listeners.
 */
package it.rallenex.rallenex.feature.authentication.registration;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class RegistrationFragment_ViewBinding implements Unbinder {
  /**
   * The first unbind sets this to null, and a null value is how a second unbind call is detected.
   */
  public RegistrationFragment target;

  /**
   * Held only so unbind can remove the click listener. The same view is also stored on the
   * fragment as facebookRegistrationButton.
   */
  public View facebookRegistrationView;

  public View emailRegistrationView;

  /**
   * The login container has no fragment field, so this is the only reference kept to it.
   */
  public View loginContainerView;

  public RegistrationFragment_ViewBinding(final RegistrationFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type. The quoted
    // text names the field in that error, so a layout change fails here rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    // One lookup serves both the field and the click handler, and castView then checks the type
    // separately.
    view = Utils.findRequiredView(source, R.id.facebook_registration, "field 'facebookRegistrationButton' and method 'onFacebookRegistrationButtonClicked'");
    target.facebookRegistrationButton = Utils.castView(view, R.id.facebook_registration, "field 'facebookRegistrationButton'", S24Button.class);
    facebookRegistrationView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFacebookRegistrationButtonClicked();
      }
    });
    target.orView = Utils.findRequiredViewAsType(source, R.id.or, "field 'orView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.email_registration, "field 'emailRegistrationButton' and method 'onEmailRegistrationButtonClicked'");
    target.emailRegistrationButton = Utils.castView(view, R.id.email_registration, "field 'emailRegistrationButton'", S24Button.class);
    emailRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEmailRegistrationButtonClicked();
      }
    });
    target.loginMessageView = Utils.findRequiredViewAsType(source, R.id.login_message, "field 'loginMessageView'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.login, "field 'loginButton'", TextView.class);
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
    RegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any repeated call hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.messageView = null;
    target.facebookRegistrationButton = null;
    target.orView = null;
    target.emailRegistrationButton = null;
    target.loginMessageView = null;
    target.loginButton = null;

    // Removing the listeners ends the views' hold on the anonymous listeners, which reference the
    // fragment.
    facebookRegistrationView.setOnClickListener(null);
    facebookRegistrationView = null;
    emailRegistrationView.setOnClickListener(null);
    emailRegistrationView = null;
    loginContainerView.setOnClickListener(null);
    loginContainerView = null;
  }
}
