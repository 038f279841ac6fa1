/*
 * Two sort directions, with an entries value built once from values() by Ak.d_2.o and returned by
 * getEntries.
 */
package model;

/** Direction: top-down or bottom-up. */
public enum SortOrder {
    TOP_DOWN,
    BOTTOM_UP;

    private static final Me.a_2<SortOrder> $ENTRIES = Ak.d_2.o(values());

    public static Me.a_2<SortOrder> getEntries() {
        return SortOrder.$ENTRIES;
    }
}
