/*
 * Keeps the state of UserActionProcessor.processMessageReceived while it waits; invokeSuspend
 * stores the resumed value and re-enters that method with this object.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {430},
   m = "processMessageReceived"
)
public final class ProcessMessageReceivedContinuation extends ContinuationImpl {
   // The Actions.MessageReceivedAction is held here because the resumed call passes null for it;
   // on a new instance it starts as null.
   public Actions.MessageReceivedAction action;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessMessageReceivedContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processMessageReceived(this.processor, null, this);
   }
}
