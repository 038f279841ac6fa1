/*
 * Lists sixteen endpoint kinds. Moshi maps each one to a JSON name equal to its constant name in
 * lower case, such as PRODUCT_LIST_UPDATE to "product_list_update".
 */
package app.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import com.squareup.moshi.Json;

public enum Endpoint {
    @Json(name = "store")
    STORE,
    @Json(name = "hub")
    HUB,
    @Json(name = "store_list_categories")
    STORE_LIST_CATEGORIES,
    @Json(name = "categories")
    CATEGORIES,
    @Json(name = "product_list")
    PRODUCT_LIST,
    @Json(name = "product_list_update")
    PRODUCT_LIST_UPDATE,
    @Json(name = "product")
    PRODUCT,
    @Json(name = "savings")
    SAVINGS,
    @Json(name = "quick_shopping")
    QUICK_SHOPPING,
    @Json(name = "extended_campaigns")
    EXTENDED_CAMPAIGNS,
    @Json(name = "product_update")
    PRODUCT_UPDATE,
    @Json(name = "orders")
    ORDERS,
    @Json(name = "order_detail")
    ORDER_DETAIL,
    @Json(name = "order_claim")
    ORDER_CLAIM,
    @Json(name = "cart")
    CART,
    @Json(name = "personal_area")
    PERSONAL_AREA;

    /**
     * Built once from values() when the enum loads. getEntries returns this same list, in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Endpoint> getEntries() {
        return $ENTRIES;
    }
}
