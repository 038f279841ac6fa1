package app.offers;

import callback.Callback;

import core.UnitValue;

/**
 * Kinds 0 and 2 call action directly and need it non-null; kind 1 and any other value skip a null
 * action.
 */
public final class CallbackAction implements Callback {
    public final int kind;
    public final Callback action;

    /**
     * Argument order is action then kind.
     */
    public CallbackAction(Callback action, int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Callback executable = this.action;
                executable.invoke();
                break;
            case 1:
                Callback optionalAction = this.action;
                if (optionalAction != null) {
                    optionalAction.invoke();
                }
                break;
            case 2:
                Callback requiredAction = this.action;
                requiredAction.invoke();
                break;
            default:
                Callback fallbackAction = this.action;
                if (fallbackAction != null) {
                    fallbackAction.invoke();
                }
                break;
        }
        return UnitValue.INSTANCE;
    }
}
