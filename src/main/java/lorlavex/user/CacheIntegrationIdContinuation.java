/*
 * Holds what UserActionProcessor.cacheIntegrationId needs across a suspension, so that
 * invokeSuspend can call that method again with this same object once the awaited result arrives.
 */
package lorlavex.user;

import app.conversation.Actions;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserActionProcessor",
   f = "UserActionProcessor.kt",
   l = {604},
   m = "cacheIntegrationId"
)
public final class CacheIntegrationIdContinuation extends ContinuationImpl {
   // Keeps the Actions.IntegrationIdAction alive across the suspension, because the re-entering
   // call below passes null where the action would go.
   public Actions.IntegrationIdAction action;
   public Object result;
   public int label;
   public final UserActionProcessor processor;

   public CacheIntegrationIdContinuation(UserActionProcessor processor, ContinuationImpl completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= Integer.MIN_VALUE;
      return UserActionProcessor.cacheIntegrationId(this.processor, null, this);
   }
}
