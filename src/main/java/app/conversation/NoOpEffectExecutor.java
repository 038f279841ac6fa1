/*
 * An EffectExecutor that ignores the effect and immediately returns Outcome.Success holding Unit,
 * without suspending.
 */
package app.conversation;

import conversation.kit.impl.Outcome;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class NoOpEffectExecutor implements EffectExecutor {
    @Override
    public final <T> Object execute(Actions effect, Continuation<? super Outcome<? extends T>> continuation) {
        return new conversation.kit.impl.Outcome.Success<>(Unit.INSTANCE);
    }
}
