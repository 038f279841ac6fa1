package app.conversation;

import conversation.kit.impl.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Ignores the effect, never suspends and always returns Success holding Unit.
 */
public final class NoOpEffectExecutor implements EffectExecutor {
    @Override
    public final <T> Object execute(Actions effect, Continuation<? super Result<? extends T>> continuation) {
        return new conversation.kit.impl.Result.Success<>(Unit.INSTANCE);
    }
}
