package app.cart2;

public enum CartItemLocation {
    DEFAULT,
    ORDER_DETAILS,
    SEARCH,
    REPLACEMENT;

    /**
     * Built once from values() when the enum class is initialized.
     */
    private static final Me.a_2<CartItemLocation> $ENTRIES = Ak.d_2.o(values());

    public static Me.a_2<CartItemLocation> getEntries() {
        return $ENTRIES;
    }
}
