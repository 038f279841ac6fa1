/*
 * Runs the wrapped action and returns Unit.INSTANCE. Kinds 0 and 1 call the action directly, so a
 * null action throws NullPointerException there. Any other kind skips a null action.
 */
package search2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionForwarder implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionForwarder(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public Object invoke() {
        switch(this.kind) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
        }

        return Unit.INSTANCE;
    }
}
