/*
 * Three destinations for the product list, with NONE among them; getEntries returns them in
 * declaration order from an EnumEntries built once.
 */
package product.list;

public enum ProductListDestination {
    FIRST_LEVEL_CATEGORIES,
    PRODUCT_LIST,
    NONE;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<ProductListDestination> getEntries() {
        return $ENTRIES;
    }
}
