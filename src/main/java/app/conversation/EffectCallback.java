/*
 * Handles one Actions effect as a suspending call that resumes through an EffectContinuation.
 */
package app.conversation;

public interface EffectCallback {
    Object handle(Actions effect, EffectContinuation continuation);
}
