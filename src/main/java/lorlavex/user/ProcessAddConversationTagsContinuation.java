/*
 * Suspended state for UserActionProcessor.processAddConversationTags, re-entered through
 * invokeSuspend with this object once the awaited work completes.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {833},
   m = "processAddConversationTags"
)
public final class ProcessAddConversationTagsContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   // completion is the caller's continuation; handing it to the superclass lets the finished
   // method's value flow back to the caller.
   public ProcessAddConversationTagsContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // At this point a label of 0 has become -2147483648 and a label of 1 has become -2147483647.
      return UserActionProcessor.processAddConversationTags(this.processor, null, this);
   }
}
