/*
 * A zero-argument callback that applies a stored one-argument action to a stored Event and returns
 * Unit. It lets an event handler go where a no-argument lambda is expected.
 */
package app.compose.shortcut;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    public final Function1<Event, G_2> action;
    public final Event argument;

    public ActionInvoker(final Function1<? super Event, G_2> action, final Event argument) {
        this.action = (Function1<Event, G_2>) action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        this.action.invoke(argument);
        return Unit.INSTANCE;
    }
}
