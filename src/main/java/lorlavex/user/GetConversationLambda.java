/*
 * Reads one Conversation from the key-value store reached through the captured storage object,
 * keyed by the captured conversation id, as a coroutine body that runs without suspending. invoke
 * uses create to build a fresh instance with the same storage and id for the given completion,
 * then runs invokeSuspend with Unit, which returns whatever the store hands back.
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
   c = "zendesk.lorlavex.android.internal.user.UserStorage$getConversation$2",
   f = "UserStorage.kt",
   l = {},
   m = "invokeSuspend"
)
public final class GetConversationLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Yt storage;
   public final String conversationId;

   public GetConversationLambda(Yt storage, String conversationId, kotlin.coroutines.Continuation<? super GetConversationLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.storage = storage;
      this.conversationId = conversationId;
   }

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A fresh instance per start keeps each run's completion separate while copying storage and
      // id across.
      GetConversationLambda lambda = new GetConversationLambda(this.storage, this.conversationId, (kotlin.coroutines.Continuation) completion);
      return (kotlin.coroutines.Continuation) lambda;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((GetConversationLambda) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed resumed result is rethrown here, before the store is touched.
      ResultKt.throwOnFailure(result);
      KeyValueStore store = (KeyValueStore) this.storage.a;
      String typeName = Conversation.class.getName();
      // picks the primitive type when the stored type is a boxed one
      switch(typeName.hashCode()) {
      // Each case compares typeName.hashCode() with a constant, and the equals test beneath it
      // confirms the actual string, so a different name sharing that hash falls through; for a
      // name of java.lang.Integer the store would be asked for Integer.TYPE under the conversation
      // id.
      case -2056817302:
         if (typeName.equals("java.lang.Integer")) {
            result = store.get(Integer.TYPE, this.conversationId);
            return (Conversation) result;
         }
         break;
      case -527879800:
         if (typeName.equals("java.lang.Float")) {
            result = store.get(Float.TYPE, this.conversationId);
            return (Conversation) result;
         }
         break;
      case 344809556:
         if (typeName.equals("java.lang.Boolean")) {
            result = store.get(Boolean.TYPE, this.conversationId);
            return (Conversation) result;
         }
         break;
      case 398795216:
         if (typeName.equals("java.lang.Long")) {
            result = store.get(Long.TYPE, this.conversationId);
            return (Conversation) result;
         }
      }

      // When no boxed name matched, Conversation.class itself is the type token and the store's
      // value is returned as is.
      result = store.get(Conversation.class, this.conversationId);
      return result;
   }
}
