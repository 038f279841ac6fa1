/*
 * Three placeholder styles for the product list; getEntries returns them in declaration order from
 * an EnumEntries built once.
 */
package product.list;

public enum ProductListPlaceholder {
    SKELETON,
    LOADING_WIDGET,
    LOADING_VIEW;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ProductListPlaceholder> getEntries() {
        return $ENTRIES;
    }
}
