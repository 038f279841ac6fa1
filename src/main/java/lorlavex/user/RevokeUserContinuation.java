/*
 * Holds the state of AuthenticationErrorHandler.revokeUser across a suspension; invokeSuspend
 * stores the resumed value and re-enters that method on the captured handler with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.AuthenticationErrorHandler",
   f = "AuthenticationErrorHandler.kt",
   l = {60},
   m = "revokeUser"
)
public final class RevokeUserContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   // Keeps the Throwable across suspension, as the re-entering call passes a null Throwable.
   public Throwable exception;
   public final AuthenticationErrorHandler handler;

   public RevokeUserContinuation(AuthenticationErrorHandler handler, ContinuationImpl completion) {
      super(completion);
      this.handler = handler;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return this.handler.revokeUser((Throwable)null, this);
   }
}
