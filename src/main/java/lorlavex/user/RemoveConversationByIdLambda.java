/*
 * Deletes one entry, keyed by the captured conversation id, from the key-value store reached
 * through the captured storage object, as a coroutine body that finishes without suspending.
 * invoke uses create to make a fresh instance with the same storage and id for the given
 * completion, then runs invokeSuspend on it with Unit.
 */
package lorlavex.user;

import com.google.android.gms.internal.ads.Yt;

import app.storage.KeyValueStore;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserStorage$removeConversationById$2",
   f = "UserStorage.kt",
   l = {},
   m = "invokeSuspend"
)
public final class RemoveConversationByIdLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Yt storage;
   public final String conversationId;

   public RemoveConversationByIdLambda(Yt storage, String conversationId, kotlin.coroutines.Continuation<? super RemoveConversationByIdLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.storage = storage;
      this.conversationId = conversationId;
   }

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // Each start gets its own instance so runs do not share a completion, while storage and id
      // are copied across.
      RemoveConversationByIdLambda lambda = new RemoveConversationByIdLambda(this.storage, this.conversationId, (kotlin.coroutines.Continuation) completion);
      return (kotlin.coroutines.Continuation) lambda;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RemoveConversationByIdLambda) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed resumed result is rethrown before remove runs, so nothing is deleted on failure.
      ResultKt.throwOnFailure(result);
      ((KeyValueStore) this.storage.a).remove(this.conversationId);
      // Unit is returned directly since no step here suspends.
      return Unit.INSTANCE;
   }
}
