package search2;

import Fe.G_2;

import Se.a_2;

public final class ActionForwarder implements a_2 {
    public final int kind;
    public final a_2 action;

    public ActionForwarder(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public Object invoke() {
        // Kinds 0 and 1 call the action directly and throw if it is null. Any other kind skips a
        // null action.
        switch(this.kind) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                a_2 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                break;
        }

        return G_2.a;
    }
}
