/*
 * ScreenEvent base type; its nested EmptyPlaceholder carries no data and is shared as one
 * INSTANCE.
 */
package app.barcodesearch;

import app.architecture.ScreenEvent;

public abstract class Placeholder extends ScreenEvent {

    public static final class EmptyPlaceholder extends Placeholder {

        public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();

    }
}
