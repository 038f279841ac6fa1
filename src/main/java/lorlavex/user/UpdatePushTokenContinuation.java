/*
 * Holds the state of UserActionProcessor.updatePushToken across a suspension, and invokeSuspend
 * calls that method again with this object once the awaited value comes back.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {619},
   m = "updatePushToken"
)
public final class UpdatePushTokenContinuation extends ContinuationImpl {
   public Object result;
   // The push token string is kept here to outlive the suspension, since the re-entering call
   // passes null for the method's argument.
   public String pushToken;
   public int label;
   public final UserActionProcessor processor;

   public UpdatePushTokenContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.updatePushToken(this.processor, null, this);
   }
}
