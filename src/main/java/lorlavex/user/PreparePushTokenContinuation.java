/*
 * Keeps the suspended state of UserActionProcessor.preparePushToken; when resumed, invokeSuspend
 * records the value and calls that method again with this object rather than a new one.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {599},
   m = "preparePushToken"
)
public final class PreparePushTokenContinuation extends ContinuationImpl {
   // The Actions.PushTokenAction is held here across the suspension because the resumed call
   // passes null for the action.
   public Actions.PushTokenAction action;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public PreparePushTokenContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.preparePushToken(this.processor, null, this);
   }
}
