/*
 * Coroutine body that turns a Title into UI state. Once started from a CoroutineScope, it converts
 * the stored Title with AppUtils.toTitleStyle and writes the result into the shared MutableState.
 * It finishes in one step without suspending.
 */
package app.feature.widget;

import stdlib.ResultKt;
import stdlib.Unit;

import coroutines.Continuation;

import coroutineimpl.DebugMetadata;
import coroutineimpl.SuspendLambda;

import state.MutableState;

import app.bridge2.AppUtils;

import app.coroutine.SuspendState;

import it.rallenex.rallenex.data.model.Title;

import kotlin.jvm.functions.Function2;

import scope.CoroutineScope;

@DebugMetadata(c = "it.rallenex.rallenex.feature.widget.title.TitleWidgetKt$TitleWidget$1$1$1", f = "TitleWidget.kt", l = {}, m = "invokeSuspend")
public final class TitleLoadEffect extends SuspendLambda implements Function2 {
    public final Title $title;
    public final MutableState<TitleUiState> $state;

    public TitleLoadEffect(Title title, MutableState<TitleUiState> mutableState, Continuation<? super TitleLoadEffect> continuation) {
        super(2, continuation);
        this.$title = title;
        this.$state = mutableState;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the given continuation, sharing the same Title
        // and the same state holder.
        return new TitleLoadEffect(this.$title, this.$state, continuation);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The scope argument only fills the receiver slot of create; the body never reads it.
        return ((TitleLoadEffect) create((CoroutineScope) p1, (Continuation<?>) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so a failed start never writes the
        // state.
        ResultKt.throwOnFailure(obj);
        // This write is the only side effect; anything reading $state afterwards sees the
        // converted title.
        this.$state.setValue(AppUtils.toTitleStyle(this.$title));
        return Unit.INSTANCE;
    }
}
