/*
 * Runs a stored no-argument action and returns Unit.INSTANCE. kind decides whether a null action
 * is tolerated.
 */
package app.offers;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class CallbackAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public CallbackAction(Function0 action, int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 2 call the action without a check, so a null action throws
            // NullPointerException there.
            case 0:
                Function0 executable = this.action;
                executable.invoke();
                break;
            // Kind 1, and every kind other than 0, 1 or 2, skips a null action and simply returns
            // Unit.
            case 1:
                Function0 optionalAction = this.action;
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                break;
            case 2:
                Function0 requiredAction = this.action;
                requiredAction.invoke();
                break;
            default:
                Function0 fallbackAction = this.action;
                if (fallbackAction != null) {
                    fallbackAction.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
