/*
 * Suspended state of UserActionProcessor.processGetConversations; invokeSuspend puts the resumed
 * value in result and calls that method again with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {782},
   m = "processGetConversations"
)
public final class ProcessGetConversationsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   // The completion handed to the superclass is the one resumed with the method's final value once
   // it returns without suspending again.
   public ProcessGetConversationsContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processGetConversations(this.processor, null, this);
   }
}
