/*
 * Writes one Conversation into the key-value store reached through the captured storage object, as
 * a coroutine body that does not suspend. invoke makes a fresh instance via create with the same
 * storage and conversation, then runs invokeSuspend with Unit; GetConversationLambda reads an
 * entry back by the same id with Conversation.class.
 */
package lorlavex.user;

import com.google.android.gms.internal.ads.Yt;

import app.message.Conversation;
import app.storage.KeyValueStore;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "zendesk.lorlavex.android.internal.user.UserStorage$saveConversation$2",
   f = "UserStorage.kt",
   l = {},
   m = "invokeSuspend"
)
public final class SaveConversationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Yt storage;
   public final Conversation conversation;

   public SaveConversationLambda(Yt storage, Conversation conversation, kotlin.coroutines.Continuation<? super SaveConversationLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.storage = storage;
      this.conversation = conversation;
   }

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A new instance per start carries its own completion but the same storage and conversation.
      SaveConversationLambda lambda = new SaveConversationLambda(this.storage, this.conversation, (kotlin.coroutines.Continuation) completion);
      return (kotlin.coroutines.Continuation) lambda;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SaveConversationLambda) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed resumed result is rethrown before any write.
      ResultKt.throwOnFailure(result);
      KeyValueStore store = (KeyValueStore) this.storage.a;
      // The key is the conversation's own id field and Conversation.class is passed as the type
      // token, so a null conversation fails here with a NullPointerException.
      store.put(this.conversation.id, this.conversation, Conversation.class);
      return Unit.INSTANCE;
   }
}
