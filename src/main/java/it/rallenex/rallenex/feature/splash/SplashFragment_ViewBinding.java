/*
 * Binds a SplashFragment to its layout. It fills the claim text, bottom sheet, or-label and the
 * proceed and login buttons from source by resource ID, and routes clicks on the two buttons to
 * onProceedClicked and onLoginClicked. unbind nulls those fields and detaches both listeners.
 */
package it.rallenex.rallenex.feature.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class SplashFragment_ViewBinding implements Unbinder {
  public SplashFragment target;

  /**
   * Holds the proceed view only so its listener can be removed in unbind.
   */
  public View proceedClickView;

  public View loginClickView;

  public SplashFragment_ViewBinding(SplashFragment target, View source) {
    this.target = target;

    View view;
    target.claimView = Utils.findRequiredViewAsType(source, R.id.claim, "field 'claimView'", TextView.class);
    target.bottomSheetView = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheetView'");
    view = Utils.findRequiredView(source, R.id.proceed, "field 'proceedButton' and method 'onProceedClicked'");
    // castView throws if the view with this ID is not an S24Button, so the layout must use that
    // widget for proceed, and likewise for login.
    target.proceedButton = Utils.castView(view, R.id.proceed, "field 'proceedButton'", S24Button.class);
    proceedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProceedClicked();
      }
    });
    target.orView = Utils.findRequiredViewAsType(source, R.id.or, "field 'orView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login, "field 'loginButton' and method 'onLoginClicked'");
    target.loginButton = Utils.castView(view, R.id.login, "field 'loginButton'", S24Button.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.claimView = null;
    target.bottomSheetView = null;
    target.proceedButton = null;
    target.orView = null;
    target.loginButton = null;

    // Listeners are detached through the saved click views, since target.proceedButton and
    // target.loginButton were already nulled above.
    proceedClickView.setOnClickListener(null);
    proceedClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
