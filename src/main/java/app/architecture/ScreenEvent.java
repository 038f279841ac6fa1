package app.architecture;

import format.Helpers;

public abstract class ScreenEvent {
    /**
     * Assigned once at construction and never changes afterwards.
     */
    public final String label = Helpers.createId("toString(...)");
}
