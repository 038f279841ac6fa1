/*
 * Callback that takes one z_2 argument and runs onDismiss. An argument of another type throws
 * ClassCastException before onDismiss runs.
 */
package app.architecture;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import s0.z_2;

import kotlin.jvm.functions.Function1;

public final class InvokeActionCallback implements Function1 {
    public final Function0<Unit> onDismiss;

    public InvokeActionCallback(Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj) {
        long onClick = ((z_2) obj).a;
        this.onDismiss.invoke();
        return Unit.INSTANCE;
    }
}
