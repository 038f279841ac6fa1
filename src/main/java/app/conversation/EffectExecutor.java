/*
 * Runs one Actions effect and resumes the caller with an Outcome.
 */
package app.conversation;

import conversation.kit.impl.Outcome;
import kotlin.coroutines.Continuation;

public interface EffectExecutor {
    <T> Object execute(Actions effect, Continuation<? super Outcome<? extends T>> continuation);
}
