/*
 * Holds the suspended state of UserActionProcessor.processCreateConversation; each resumption goes
 * through invokeSuspend, which saves the value and re-enters that method with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {279, 294, 299, 309, 315},
   m = "processCreateConversation"
)
public final class ProcessCreateConversationContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   // Typed as Object, so the request kept across suspensions can be of any type and any typed use
   // of it needs a cast.
   public Object request;
   public final UserActionProcessor processor;

   public ProcessCreateConversationContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processCreateConversation(this.processor, null, this);
   }
}
