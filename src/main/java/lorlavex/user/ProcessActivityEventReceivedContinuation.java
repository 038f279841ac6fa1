/*
 * Stores the state of UserActionProcessor.processActivityEventReceived while it waits, and
 * invokeSuspend hands control back to that method with this object once a value arrives.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {684},
   m = "processActivityEventReceived"
)
public final class ProcessActivityEventReceivedContinuation extends ContinuationImpl {
   // Holds the Actions.ActivityEventAction across the suspension point, since the re-entering call
   // supplies null where the action would go.
   public Actions.ActivityEventAction action;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessActivityEventReceivedContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processActivityEventReceived(this.processor, null, this);
   }
}
