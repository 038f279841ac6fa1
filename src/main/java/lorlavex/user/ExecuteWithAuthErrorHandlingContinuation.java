/*
 * Carries the suspended state of AuthenticationErrorHandler.executeWithAuthErrorHandling;
 * invokeSuspend saves the resumed value and re-enters that method on the captured handler, passing
 * this object back.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
   f = "AuthenticationErrorHandler.kt",
   l = {35, 39, 43},
   m = "executeWithAuthErrorHandling"
)
public final class ExecuteWithAuthErrorHandlingContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public AuthenticationErrorHandler savedHandler;
   public final AuthenticationErrorHandler handler;

   // completion goes to the superclass so that, when the method finally returns, its value resumes
   // the caller's continuation.
   public ExecuteWithAuthErrorHandlingContinuation(AuthenticationErrorHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.handler.executeWithAuthErrorHandling(null, this);
   }
}
