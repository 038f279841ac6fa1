/*
 * Declares the injection call that InjectableFragment makes once for a ForgotPasswordFragment.
 */
package app.forgotpassword;

import it.rallenex.rallenex.feature.authentication.forgotpassword.ForgotPasswordFragment;

public interface ForgotPasswordInjector {

  void inject(ForgotPasswordFragment target);
}
