/*
 * Suspended state of UserActionProcessor.sendActivityData; invokeSuspend saves the resumed value
 * and re-enters that method with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {654},
   m = "sendActivityData"
)
public final class SendActivityDataContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public SendActivityDataContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // After the line above, a label of 0 reads -2147483648 and the low bits still hold the
      // original value.
      return UserActionProcessor.sendActivityData(this.processor, null, this);
   }
}
