/*
 * Runs one of three zero-argument actions picked by id, with first and second holding that
 * action's inputs, cast to the types its branch needs. Id 0 confirms a feedback popup, id 1 starts
 * two logout coroutines on a view model's scope, and any other id dispatches a card state to a
 * callback. Every branch returns Unit.
 */
package app.orderfeedback;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import app.auth.AuthenticationViewModel;
import app.auth.LogoutClearCoroutine;
import app.auth.LogoutSyncCoroutine;

import app.card.CardUIState;
import app.card.CardWidgetKt;

import kotlin.jvm.functions.Function1;

// Callback lambda; the id selects which action runs
public final class ActionRunner implements kotlin.jvm.functions.Function0 {
    /**
     * Ids 0 and 1 have their own branches; every other value, negative ones included, falls
     * through to the card dispatch.
     */
    public final int id;
    public final Object first;
    public final Object second;

    public ActionRunner(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int id = this.id;
        switch (id) {
            case 0: {
                // The popup's confirm callback may be null and then is skipped, but the callback
                // in second still runs every time.
                kotlin.jvm.functions.Function0<Unit> onAction = ((FeedbackPopup) this.first).getOnConfirm();
                if (onAction != null) {
                    onAction.invoke();
                }

                ((kotlin.jvm.functions.Function0) this.second).invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                AuthenticationViewModel viewModel = (AuthenticationViewModel) this.first;
                // Both coroutines launch on the same scope with an empty context and default
                // start, so neither waits for the other to finish.
                kotlinx.coroutines.BuildersKt.launch(viewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogoutClearCoroutine(viewModel, (Be.b_2) this.second, null));
                LogoutSyncCoroutine syncCoroutine = new LogoutSyncCoroutine(viewModel, null);
                kotlinx.coroutines.BuildersKt.launch(viewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, syncCoroutine);
                return Unit.INSTANCE;
            }
            default:
                // The card state is read from the MutableState when the action runs, not when it
                // was built.
                CardWidgetKt.dispatchIntent((CardUIState) ((MutableState) this.second).getValue(), (Function1) this.first);
                return Unit.INSTANCE;
        }
    }
}
