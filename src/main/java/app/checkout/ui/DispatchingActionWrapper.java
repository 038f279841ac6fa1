/*
 * Adapts a no-argument action so it can be stored and passed on as a Function0 whose invoke always
 * returns Unit; ClaimScreenContentLambda remembers one of variant 0 around its retry action.
 */
package app.checkout.ui;

public final class DispatchingActionWrapper implements kotlin.jvm.functions.Function0 {
    // all variants run the wrapped action; variant 3 tolerates a missing one
    public final int variant;
    public final kotlin.jvm.functions.Function0 arg;

    public DispatchingActionWrapper(kotlin.jvm.functions.Function0 action, int i) {
        this.variant = i;
        this.arg = action;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Variants 0, 1, 2 and any unlisted value call arg directly, so a null action there throws
        // NullPointerException; only case 3 checks for null first.
        switch (this.variant) {
            case 0:
                this.arg.invoke();
                break;
            case 1:
                this.arg.invoke();
                break;
            case 2:
                this.arg.invoke();
                break;
            case 3:
                kotlin.jvm.functions.Function0 action = this.arg;
                if (action != null) {
                    action.invoke();
                }
                break;
            default:
                this.arg.invoke();
                break;
        }
        return unit;
    }
}
