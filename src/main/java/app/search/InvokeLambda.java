/*
 * Wraps a captured action as a Function0 that runs it and returns Unit.
 */
package app.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeLambda implements Function0 {
    public final int kind;
    public final Function0 action;

    public InvokeLambda(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 invoke action directly and throw NullPointerException when it is null; any
        // other kind checks for null first and then does nothing.
        switch (kind) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
        Function0 callback = action;
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }
}
