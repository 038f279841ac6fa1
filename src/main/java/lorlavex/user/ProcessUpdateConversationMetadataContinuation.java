/*
 * Carries the state of UserActionProcessor.processUpdateConversationMetadata while suspended;
 * invokeSuspend stores the resumed value and re-enters that method with this object instead of
 * building a new one.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {863},
   m = "processUpdateConversationMetadata"
)
public final class ProcessUpdateConversationMetadataContinuation extends ContinuationImpl {
   // Holds the Actions.ConversationMetadataAction across the suspension, because the re-entering
   // call passes null where the action goes.
   public Actions.ConversationMetadataAction action;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessUpdateConversationMetadataContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processUpdateConversationMetadata(this.processor, null, this);
   }
}
