/*
 * Holds the state of UserActionProcessor.processLoginUser across suspensions; invokeSuspend saves
 * each resumed value and re-enters that method with this object.
 */
package lorlavex.user;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {173, 183},
   m = "processLoginUser"
)
public final class ProcessLoginUserContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   // Writable slot for a processor reference that must outlive a suspension; unlike processor it
   // is not set by the constructor and starts as null.
   public UserActionProcessor savedProcessor;
   public final UserActionProcessor processor;

   public ProcessLoginUserContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processLoginUser(this.processor, null, this);
   }
}
