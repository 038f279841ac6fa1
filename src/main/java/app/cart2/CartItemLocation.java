/*
 * Four cart item locations. getEntries returns the entries built once from values(), in
 * declaration order.
 */
package app.cart2;

public enum CartItemLocation {
    DEFAULT,
    ORDER_DETAILS,
    SEARCH,
    REPLACEMENT;

    private static final kotlin.enums.EnumEntries<CartItemLocation> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<CartItemLocation> getEntries() {
        return $ENTRIES;
    }
}
