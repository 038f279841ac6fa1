package search2;

import Fe.G_2;

import Se.a_2;

public final class ActionRunner implements a_2 {
    public final int kind;
    public final a_2 action;

    public ActionRunner(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    public Object invoke() {
        // Kind 0 requires a non-null action. Other kinds skip a null action, and all kinds return
        // G_2.a.
        switch(this.kind) {
            case 0:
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
