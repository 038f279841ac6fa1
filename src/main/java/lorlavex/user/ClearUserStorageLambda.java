/*
 * Empties the key-value store reached through the captured storage object, as a two-argument
 * coroutine body. invoke calls create to get a fresh instance tied to the given completion, then
 * runs invokeSuspend on it with Unit; invokeSuspend clears the store and finishes in one step
 * without suspending.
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
   c = "zendesk.lorlavex.android.internal.user.UserStorage$clear$2",
   f = "UserStorage.kt",
   l = {},
   m = "invokeSuspend"
)
public final class ClearUserStorageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Yt storage;

   public ClearUserStorageLambda(Yt storage, kotlin.coroutines.Continuation<? super ClearUserStorageLambda> completion) {
      super(2, (kotlin.coroutines.Continuation) completion);
      this.storage = storage;
   }

   @Override
   public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
      // A fresh instance per start lets each run carry its own completion while sharing the
      // captured storage.
      ClearUserStorageLambda lambda = new ClearUserStorageLambda(this.storage, (kotlin.coroutines.Continuation) completion);
      return (kotlin.coroutines.Continuation) lambda;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((ClearUserStorageLambda) (Object) this.create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      // A failed result is rethrown here, before clear is reached, so the store stays as it was.
      ResultKt.throwOnFailure(result);
      ((KeyValueStore) this.storage.a).clear();
      return Unit.INSTANCE;
   }
}
