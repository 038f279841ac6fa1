/*
 * Keeps the state of UserActionProcessor.processRefreshUser across a suspension, and invokeSuspend
 * re-enters that method with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {223},
   m = "processRefreshUser"
)
public final class ProcessRefreshUserContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessRefreshUserContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      // Unlike the other processor methods called in this package, this one takes only the
      // processor and the continuation, so there is no null argument to pass.
      return UserActionProcessor.processRefreshUser(this.processor, this);
   }
}
