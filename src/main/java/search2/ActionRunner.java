package search2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final Function0 action;

    public ActionRunner(Function0 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public Object invoke() {
        // Kind 0 requires a non-null action. Other kinds skip a null action, and all kinds return
        // Unit.INSTANCE.
        switch(this.kind) {
            case 0:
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
