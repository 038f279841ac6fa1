/*
 * Composable body that shows item either as an availability widget (kind 0) or as a category
 * widget (any other kind), passing onSelect in both cases. Each branch skips rendering when the
 * low two flag bits equal 2 and the composer can skip. Otherwise it calls the widget with flags 0.
 */
package availability.ui;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.category.CategoryWidgetKt;

import it.rallenex.rallenex.data.model.Availability;
import it.rallenex.rallenex.data.model.Category;
import it.rallenex.rallenex.data.model.Widget;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvailabilityOrCategoryContent implements Function2 {
    public final int kind;
    /**
     * Declared as a Widget but cast to Availability or Category according to kind, so a mismatched
     * pair throws ClassCastException in invoke.
     */
    public final Widget item;
    public final Function1 onSelect;

    public AvailabilityOrCategoryContent(Widget item, Function1 onSelect, int kind) {
        this.kind = kind;
        this.item = item;
        this.onSelect = onSelect;
    }

    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                // Flags 10 give 10 & 3 = 2 and may skip. Flags 9 give 1 and always render.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    AvailabilityWidgetKt.AvailabilityWidget((Availability) this.item, this.onSelect, composer, 0);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changed = ((Number) p2).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                CategoryWidgetKt.CategoryWidget((Category) this.item, this.onSelect, composer, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
