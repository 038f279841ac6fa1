/*
 * Carries the state of UserActionProcessor.processGetConversation between suspensions, with
 * invokeSuspend recording each resumed value and re-entering that method with this object.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {329, 336},
   m = "processGetConversation"
)
public final class ProcessGetConversationContinuation extends ContinuationImpl {
   // The action survives suspension here, because the re-entering call passes null for it.
   public Actions.GetConversationAction action;
   public Object result;
   public int label;
   // Writable and separate from the final processor field, it starts as null on a new instance and
   // can hold a processor reference across a suspension.
   public UserActionProcessor savedProcessor;
   public final UserActionProcessor processor;

   public ProcessGetConversationContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processGetConversation(this.processor, null, this);
   }
}
