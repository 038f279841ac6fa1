/*
 * Suspended state for UserActionProcessor.processSendPostbackAction, re-entered through
 * invokeSuspend with this object after the awaited value arrives.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {892},
   m = "processSendPostbackAction"
)
public final class ProcessSendPostbackActionContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   // The caller's completion goes to the superclass, which resumes it with the method's final
   // value.
   public ProcessSendPostbackActionContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored first, since the call below gives the method only the processor, null and this
      // object.
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processSendPostbackAction(this.processor, null, this);
   }
}
