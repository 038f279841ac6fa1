package product.list;

public enum ProductListDestination {
    FIRST_LEVEL_CATEGORIES,
    PRODUCT_LIST,
    NONE;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final Me.a_2 $ENTRIES = Ak.d_2.o(values());

    public static Me.a_2<ProductListDestination> getEntries() {
        return $ENTRIES;
    }
}
