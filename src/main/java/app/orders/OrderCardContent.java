/*
 * Renders a single order through OrderCardKt.Item. The order is fixed when the object is created.
 */
package app.orders;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import it.rallenex.rallenex.data.model.OrderCard;

import kotlin.jvm.functions.Function2;

public final class OrderCardContent implements Function2 {

    public final OrderCard $order;
    public OrderCardContent(OrderCard orderCard) {
        this.$order = orderCard;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        final int i = 3;
        final int i3 = 2;
        // Item is skipped when the flags' low two bits equal 2 and the composer can skip.
        if ((((Number) object2).intValue() & i) == i3 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Item always receives 0 as its changed flags.
            OrderCardKt.Item(this.$order, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
