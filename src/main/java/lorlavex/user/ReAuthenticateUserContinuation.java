/*
 * Keeps the state of AuthenticationErrorHandler.reAuthenticateUser while suspended; invokeSuspend
 * saves the resumed value and calls that method again on the captured handler with this object.
 */
package lorlavex.user;

import retrofit2.HttpException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
   f = "AuthenticationErrorHandler.kt",
   l = {75, 76, 77, 78, 79, 81},
   m = "reAuthenticateUser"
)
public final class ReAuthenticateUserContinuation extends ContinuationImpl {
   public Object result;
   public AuthenticationErrorHandler savedHandler;
   // The HttpException is held across suspension, since the re-entering call hands the method null
   // in its place.
   public HttpException exception;
   public int label;
   public final AuthenticationErrorHandler handler;

   public ReAuthenticateUserContinuation(AuthenticationErrorHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // The cast gives null the static type HttpException, which fixes the parameter type the call
      // is checked against.
      return this.handler.reAuthenticateUser((HttpException)null, this);
   }
}
