package app.conversation;

import conversation.kit.impl.Result;
import kotlin.coroutines.Continuation;

/**
 * Runs one effect. Returns its Result, or COROUTINE_SUSPENDED while suspended.
 */
public interface EffectExecutor {
    <T> Object execute(Actions effect, Continuation<? super Result<? extends T>> continuation);
}
