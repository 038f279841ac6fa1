/*
 * Runs a deferred action chosen by kind: either showing a named step on a
 * CheckoutFragmentViewModel, or running a wrapped Runnable whose exceptions go to a TaskExecutor
 * worker's outer handler.
 */
package checkout;

import executor.TaskExecutor;

public final class ActionRunnable implements Runnable {

    /**
     * 0 shows a step named by argument; every other value casts target to Runnable and argument to
     * TaskExecutor.Worker.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CheckoutFragmentViewModel) target).showStep((String) argument);
                return;
            default:
                Runnable action = (Runnable) target;
                try {
                    action.run();
                } catch (Exception e) {
                    // Failures of the wrapped action go to the owning executor
                    ((TaskExecutor.Worker) argument).outer.onError(e);
                }
        }
    }
}
