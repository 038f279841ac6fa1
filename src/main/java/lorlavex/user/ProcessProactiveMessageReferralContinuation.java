/*
 * Suspended state of UserActionProcessor.processProactiveMessageReferral; invokeSuspend stores the
 * incoming value and resumes that method by passing this object back.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {366},
   m = "processProactiveMessageReferral"
)
public final class ProcessProactiveMessageReferralContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessProactiveMessageReferralContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // Here the label carries the sign bit; a label of 0, for example, has become -2147483648.
      return UserActionProcessor.processProactiveMessageReferral(this.processor, null, this);
   }
}
