/*
 * Holds up to three untyped values: either an AppComponent with a ComponentImpl, or a byte array
 * with two strings. Only the second form sets tertiary, the one mutable field.
 */
package app.di;

public final class ValueHolder {

    public final Object primary;
    public final Object secondary;
    public Object tertiary;

    public ValueHolder(final AppComponent primary, final ComponentImpl secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public ValueHolder(final byte[] primary, final String secondary, final String tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
