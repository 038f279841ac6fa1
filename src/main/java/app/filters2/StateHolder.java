/*
 * A ScreenEvent subtype with one shared Default instance, created when Default is first loaded.
 */
package app.filters2;

import app.architecture.ScreenEvent;

public abstract class StateHolder extends ScreenEvent {
    public static final class Default extends StateHolder {
        public static final StateHolder.Default INSTANCE = new StateHolder.Default();
    }
}
