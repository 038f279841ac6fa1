/*
 * Holds the state of UserActionProcessor.processUserMerge across its suspensions; invokeSuspend
 * records each resumed value and re-enters that method with this object.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {802, 803, 804},
   m = "processUserMerge"
)
public final class ProcessUserMergeContinuation extends ContinuationImpl {
   // The Actions.UserMergeAction is kept here because the resumed call passes null for it.
   public Actions.UserMergeAction action;
   public Object result;
   // A writable processor slot, null on a new instance, distinct from the final processor set by
   // the constructor.
   public UserActionProcessor savedProcessor;
   public int label;
   public final UserActionProcessor processor;

   public ProcessUserMergeContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processUserMerge(this.processor, null, this);
   }
}
