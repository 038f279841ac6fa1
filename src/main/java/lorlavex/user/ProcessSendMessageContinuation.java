/*
 * Holds the state of UserActionProcessor.processSendMessage between suspensions; invokeSuspend
 * stores each resumed value and re-enters that method with this object.
 */
package lorlavex.user;

import app.message.Message;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {553, 575, 586},
   m = "processSendMessage"
)
public final class ProcessSendMessageContinuation extends ContinuationImpl {
   // The request, the Message and a state value are kept here so they survive suspension; the
   // request and state are typed Object and need casting before typed use.
   public Object savedRequest;
   public Message message;
   public Object savedState;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public ProcessSendMessageContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.processSendMessage(this.processor, null, this);
   }
}
