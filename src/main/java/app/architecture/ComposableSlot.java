/*
 * Adapts an optional content lambda to the Compose lambda shape and skips it when the Composer
 * allows.
 */
package app.architecture;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSlot implements Function2 {
    public final Function2<Composer, Integer, Unit> content;

    public ComposableSlot(Function2<? super Composer, ? super Integer, Unit> content) {
        this.content = (Function2<Composer, Integer, Unit>) content;
    }

    @Override
    public final Object invoke(Object composer, Object any) {
        Composer changed = (Composer) composer;
        // When the low two bits of the changed flags equal 2 and the composer is skipping, the
        // group is skipped. For example, flags 2 skip while flags 3 run the content with changed
        // 0. If content is null, nothing is drawn.
        if ((((Number) any).intValue() & 3) == 2 && changed.getSkipping()) {
            changed.skipToGroupEnd();
        } else {
            Function2<Composer, Integer, Unit> content = this.content;
            if (content != null) {
                content.invoke(changed, 0);
            }
        }
        return Unit.INSTANCE;
    }
}
