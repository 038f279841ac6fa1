/*
 * Holds the locals of UserActionProcessor.processPrepareMessage across its suspensions, and
 * invokeSuspend re-enters that method with this object each time a value arrives.
 */
package lorlavex.user;

import app.message.Conversation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {520, 524, 529, 530},
   m = "processPrepareMessage"
)
public final class ProcessPrepareMessageContinuation extends ContinuationImpl {
   // The Conversation and the three Object slots below keep values the method still needs after
   // resuming; as Object they need a cast before typed use.
   public Conversation conversation;
   public Object result;
   public Object state;
   public Object pending;
   public Object previous;
   // A boolean field starts as false on a new instance, so it reads false until something sets it.
   public boolean needsSync;

   public int label;
   public final UserActionProcessor processor;

   public ProcessPrepareMessageContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processPrepareMessage(this.processor, null, this);
   }
}
