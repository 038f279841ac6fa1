/*
 * Zero-argument callback that does nothing and returns Unit wherever a Function0 is expected.
 */
package app.actions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
