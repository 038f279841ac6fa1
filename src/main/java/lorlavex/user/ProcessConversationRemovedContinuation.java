/*
 * Stores the state of UserActionProcessor.processConversationRemoved while suspended, and
 * invokeSuspend calls that method again with this object when the awaited value arrives.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {765},
   m = "processConversationRemoved"
)
public final class ProcessConversationRemovedContinuation extends ContinuationImpl {
   // Keeps the conversation id across the suspension point, since the re-entering call passes null
   // as the method's argument.
   public String conversationId;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessConversationRemovedContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processConversationRemoved(this.processor, null, this);
   }
}
