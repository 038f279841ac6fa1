/*
 * Suspended state of UserActionProcessor.processClearProactiveMessage; invokeSuspend stores the
 * incoming value and resumes that method with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {733},
   m = "processClearProactiveMessage"
)
public final class ProcessClearProactiveMessageContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessClearProactiveMessageContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored before re-entry, because the method receives only the processor, a null argument
      // and this object, so the resumed value reaches it through result.
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processClearProactiveMessage(this.processor, null, this);
   }
}
