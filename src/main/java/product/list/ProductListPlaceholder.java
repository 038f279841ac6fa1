package product.list;

public enum ProductListPlaceholder {
    SKELETON,
    LOADING_WIDGET,
    LOADING_VIEW;

    /**
     * Built once from values(), so getEntries returns the same instance on every call.
     */
    private static final Me.a_2 $ENTRIES = Ak.d_2.o(values());

    public static Me.a_2<ProductListPlaceholder> getEntries() {
        return $ENTRIES;
    }
}
