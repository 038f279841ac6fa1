/*
 * Wraps a click callback so that a haptic tick on the captured view runs before it.
 */
package addtocart;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

public final class ViewClickAction implements Function0 {
    public final View view;
    public final Function0 onClick;

    public ViewClickAction(View view, Function0 onClick) {
        this.view = view;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // The tick fires even when onClick is null, in which case only the haptic effect happens.
        AddToCartComposablesKt.performHapticTick(view);
        Function0 onClick = this.onClick;
        if (onClick != null) {
            onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}
