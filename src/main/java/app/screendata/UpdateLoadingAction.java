/*
 * Publishes a loading flag on a ScreenDataViewModelDelegate, as a coroutine body. refreshing is
 * set directly, and hasMoreFlow is updated with a compare-and-set loop. create gives each run its
 * own copy, and invoke runs it once with Unit.
 */
package app.screendata;

import androidx.lifecycle.P_2;

import coroutines.Continuation;

import coroutinescope.CoroutineScope;

import coroutinesupport.DebugMetadata;
import coroutinesupport.SuspendLambda;

import flow.MutableStateFlow;

import intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import runtime.ResultKt;
import runtime.Unit;

@DebugMetadata(
      c = "it.rallenex.rallenex.helper.screendata.ScreenDataViewModelDelegate$updateLoading$2",
      f = "ScreenDataViewModelDelegate.kt",
      l = {},
      m = "invokeSuspend"
)
public final class UpdateLoadingAction extends SuspendLambda implements Function2 {
   public final ScreenDataViewModelDelegate delegate;
   public final boolean loading;

   public UpdateLoadingAction(ScreenDataViewModelDelegate delegate, boolean loading, Continuation<? super UpdateLoadingAction> completion) {
      super(2, (Continuation) completion);
      this.delegate = delegate;
      this.loading = loading;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      return (Continuation<Unit>) (Continuation) new UpdateLoadingAction(this.delegate, this.loading, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((UpdateLoadingAction) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed result before either holder is touched.
      ResultKt.throwOnFailure(result);
      ScreenDataViewModelDelegate owner = this.delegate;
      P_2<Boolean> refreshing = owner.refreshing;
      boolean isLoading = this.loading;
      // refreshing is written before hasMoreFlow, so observers of refreshing can see the new value
      // first.
      refreshing.setValue(isLoading);

      MutableStateFlow stateFlow;
      Object current;
      // Rereads the current value and retries until compareAndSet succeeds. A write by another
      // thread between the read and the set therefore causes a retry rather than a lost update,
      // though the value stored is always the loading flag.
      do {
         stateFlow = owner.hasMoreFlow;
         current = stateFlow.getValue();
         ((Boolean) current).getClass();
      } while (!stateFlow.compareAndSet(current, isLoading));

      return Unit.INSTANCE;
   }
}
