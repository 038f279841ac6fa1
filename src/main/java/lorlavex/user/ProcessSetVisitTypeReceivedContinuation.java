/*
 * Keeps the state of UserActionProcessor.processSetVisitTypeReceived while suspended;
 * invokeSuspend saves the resumed value and calls that method again with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {133},
   m = "processSetVisitTypeReceived"
)
public final class ProcessSetVisitTypeReceivedContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessSetVisitTypeReceivedContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // With the sign bit set, a label of 1 now reads -2147483647; the low bits still carry 1.
      return UserActionProcessor.processSetVisitTypeReceived(this.processor, null, this);
   }
}
