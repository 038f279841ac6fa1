/*
 * Wraps a single Function0 and runs it when invoked, always returning Unit; kind picks whether a
 * null action is tolerated.
 */
package app.components2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final Function0 action;
    public final int kind;

    public ActionRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0 and 2 skip a null action and still return Unit.
            case 0:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            // Kind 1 and every unlisted kind call the action directly, so a null action throws
            // NullPointerException.
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                Function0 function02 = this.action;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
