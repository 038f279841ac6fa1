/*
 * Abstract Widget that exposes child widgets through getItems. Its int constructor ignores the
 * argument.
 */
package app.model;

import it.rallenex.rallenex.data.model.Widget;

import java.util.List;

public abstract class ItemsHolder extends Widget {
    public ItemsHolder(int i) {
        this();
    }

    public abstract List<Widget> getItems();

    protected ItemsHolder() {
        super();
    }
}
