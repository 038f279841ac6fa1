/*
 * Holds the state of UserActionProcessor.processRefreshConversation while suspended; invokeSuspend
 * records the resumed value and re-enters that method with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {404},
   m = "processRefreshConversation"
)
public final class ProcessRefreshConversationContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessRefreshConversationContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saved before the call because the method gets the resumed value only through this object,
      // never through its null argument.
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processRefreshConversation(this.processor, null, this);
   }
}
