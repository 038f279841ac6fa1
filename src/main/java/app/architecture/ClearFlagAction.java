/*
 * Wraps a no-argument action so that, once it returns, the shared loading flag is reset to false.
 * If the action throws, the reset is skipped and the flag keeps its value.
 */
package app.architecture;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFlagAction implements Function0 {
    public final Function0<Unit> action;
    public final MutableState<Boolean> loadingState;

    public ClearFlagAction(MutableState loadingState, Function0 action) {
        this.action = action;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        this.loadingState.setValue(false);
        return Unit.INSTANCE;
    }
}
