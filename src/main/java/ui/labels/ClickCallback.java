/*
 * Click handler that passes one captured item to one callback; the cast chosen by kind only checks
 * the item's type before the same object is handed over.
 */
package ui.labels;

import kotlin.Unit;

import it.rallenex.rallenex.data.model.CartItem;
import it.rallenex.rallenex.data.model.Label;
import it.rallenex.rallenex.data.model.address.Address;

import kotlin.jvm.functions.Function1;

/**
 * Passes the captured item to the callback; kind tells the item's type.
 */
public final class ClickCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Function1 callback;
    public final Object item;

    /**
     * The argument order kind, item, callback differs from the field order.
     */
    public ClickCallback(int kind, Object first, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.item = first;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.callback.invoke((Label) this.item);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke((CartItem) this.item);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 expects an Address.
            default:
                this.callback.invoke((Address) this.item);
                return Unit.INSTANCE;
        }
    }
}
