/*
 * Runs a one-step coroutine body, with no suspension point, that keeps the push token wired up. It
 * registers a permanent observer on the stored value under the "firebase_cloud_messaging_token"
 * key, then hands a SwitchAction over the storage repository to HashCombiner.combine. create makes
 * a new instance that shares the same owning handler, invoke chains create and invokeSuspend, and
 * invokeSuspend does the work once and returns Unit.
 */
package app.actions;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.LiveData;

import app.livedata.ObserverBuilder;
import app.livedata.ObserverWrapper;

import app.store.events.StorageRepository;
import app.store.events.SwitchAction;

import app.storage.StorageViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import util.threading.BackgroundDispatcher;

import app.compose.util.HashCombiner;

@DebugMetadata(c = "it.rallenex.rallenex.feature.push.PushNotificationHandlerImplementation$deleteInstanceToken$2", f = "PushNotificationHandlerImplementation.kt", l = {}, m = "invokeSuspend")
public final class DeleteInstanceTokenContinuation extends SuspendLambda implements Function2 {
    // Handler whose storage view model is observed and whose repository is acted on; every
    // instance made by create receives this same reference.
    public final PushNotificationHandlerImplementation owner;

    public DeleteInstanceTokenContinuation(PushNotificationHandlerImplementation pushNotificationHandlerImplementation, Continuation<? super DeleteInstanceTokenContinuation> continuation) {
        // Arity 2 matches Function2: the lambda is invoked with a coroutine scope and a
        // continuation.
        super(2, (Continuation) continuation);
        this.owner = pushNotificationHandlerImplementation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteInstanceTokenContinuation(this.owner, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        // The scope is only cast, never stored; the body runs on a fresh instance bound to the
        // given continuation.
        return ((DeleteInstanceTokenContinuation) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        PushNotificationHandlerImplementation pushNotificationHandlerImplementation = this.owner;
        StorageViewModel storageViewModel = pushNotificationHandlerImplementation.storageViewModel;
        storageViewModel.getClass();
        LiveData observeStorage = StorageViewModel.observeStorage(storageViewModel, "firebase_cloud_messaging_token");
        ObserverBuilder observerBuilder = new ObserverBuilder(observeStorage);
        observerBuilder.onChanged = new PushUiCallback(pushNotificationHandlerImplementation, 0);
        Unit unit = Unit.INSTANCE;
        // LiveData requires observeForever to be called on the main thread, so this body must run
        // there. The observer is not tied to a lifecycle and stays registered until removed. Only
        // onChanged was set above, to a PushUiCallback.
        observeStorage.observeForever(new ObserverWrapper(observeStorage, observerBuilder.onLoading, observerBuilder.onEmpty, observerBuilder.onChanged, observerBuilder.onError, observerBuilder.onComplete, null));
        StorageRepository storageRepository = pushNotificationHandlerImplementation.storageViewModel.storage;
        storageRepository.getClass();
        SwitchAction switchAction = new SwitchAction(storageRepository, 0);
        BackgroundDispatcher backgroundDispatcher = BackgroundDispatcher.INSTANCE;
        // The action is built with kind 0 over the storage repository; the result of combine is
        // discarded and Unit is returned in every case.
        HashCombiner.combine(switchAction);
        return Unit.INSTANCE;
    }
}
