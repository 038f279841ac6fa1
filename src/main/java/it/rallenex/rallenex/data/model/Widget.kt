/*
 * Defines the abstract base for screen elements. Each subclass names its kind through a type
 * string and its instance through an id, and the companion holds the type strings and three layout
 * names. The type string has two uses: viewType turns it into an integer for picking the rendering
 * view, while uniqueId appends the id to whatever the parentUniqueId lambda returns. A container
 * can therefore assign that lambda to nest its children's ids under its own. Layout is a mutable
 * string that starts as full width and can be overridden or reassigned.
 */
package it.rallenex.rallenex.data.model

abstract class Widget {
    companion object {
        const val WIDGET_ID = "widget_id"
        const val WIDGET_TYPE = "widget_type"

        /**
         * widgetType is a plain String, so nothing forces a subclass to return one of these, and
         * because viewType hashes the string, equal type strings always map to the same view type.
         */
        const val WIDGET_TYPE_BANNER = "banner"
        const val WIDGET_TYPE_BUTTON = "button"
        const val WIDGET_TYPE_IMAGE = "image"
        const val WIDGET_TYPE_TEXT = "text"
        const val WIDGET_TYPE_COLORED_HEADER = "colored-header"
        const val WIDGET_TYPE_FLOW_ROW = "flow-row"
        const val WIDGET_TYPE_DIVIDER = "divider"
        const val WIDGET_TYPE_EMPTY = "empty"
        const val WIDGET_TYPE_SEE_MORE = "see-more"
        const val WIDGET_TYPE_INFO_BADGE = "info-badge"

        const val WIDGET_TYPE_SLIDER = "slider"
        const val WIDGET_TYPE_SHOWCASE = "showcase"
        const val WIDGET_TYPE_HORIZONTAL_LIST = "horizontal-list"
        const val WIDGET_TYPE_VERTICAL_LIST = "vertical-list"
        const val WIDGET_TYPE_TABLE = "table"
        const val WIDGET_TYPE_TITLE = "title"
        const val WIDGET_TYPE_PROMISE = "promise"
        const val WIDGET_TYPE_CATEGORY = "category"
        const val WIDGET_TYPE_OFFER = "offer"
        const val WIDGET_TYPE_VERTICAL_BANNER = "vertical-banner"
        const val WIDGET_TYPE_CALL_TO_ACTION = "call-to-action"
        const val WIDGET_TYPE_RECAP = "recap"
        const val WIDGET_TYPE_MENU_ITEM = "menu-item"
        const val WIDGET_TYPE_MENU_HEADER = "menu-header"
        const val WIDGET_TYPE_PRODUCT = "product"
        const val WIDGET_TYPE_HORIZONTAL_LABELS = "horizontal-labels"
        const val WIDGET_TYPE_MENU_SECTION = "menu-section"

        const val WIDGET_TYPE_PRODUCT_DETAILS = "product-details"
        const val WIDGET_TYPE_GENERIC_UI = "generic-ui"
        const val WIDGET_TYPE_SUBSCRIPTION_BOX = "subscription-box"
        const val WIDGET_TYPE_FILTERS = "filters"
        const val WIDGET_TYPE_CART_FOOTER = "cart-footer"
        const val WIDGET_TYPE_SHORTCUT_BAR = "shortcut-bar"
        const val WIDGET_TYPE_CART_EMPTY = "cart-empty"
        const val WIDGET_TYPE_BADGES = "badges"
        const val WIDGET_TYPE_ADD_TO_CART = "add-to-cart"
        const val WIDGET_TYPE_AVAILABILITY = "availability"
        const val WIDGET_TYPE_REPLACEMENT_PRODUCT = "replacement-product"
        const val WIDGET_TYPE_COLLAPSIBLE_LIST = "collapsible-list"
        const val WIDGET_TYPE_CART_REPLACEABILITY = "cart-replaceability"
        const val WIDGET_TYPE_CART_ITEM = "cart-item"
        const val WIDGET_TYPE_CART_RECAP = "cart-recap"
        const val WIDGET_TYPE_PRODUCT_INFORMATION = "product-information"
        const val WIDGET_TYPE_DELIVERY_ADDRESS = "delivery-address"
        const val WIDGET_TYPE_ORDER_CARD = "order-card"
        const val WIDGET_TYPE_ORDER_STATUS = "order-status"
        const val WIDGET_TYPE_ORDER_FEEDBACK = "order-feedback"
        const val WIDGET_TYPE_ACCORDION = "accordion"
        const val WIDGET_TYPE_SHOPPING_LIST_ITEM = "shopping-list-item"
        const val WIDGET_TYPE_ADD_SHOPPING_LIST = "add-shopping-list"
        const val WIDGET_TYPE_BRAND_PROMO_MULTI = "brand-promo-multi"
        const val WIDGET_TYPE_BRAND_PROMO_PROGRESS = "brand-promo-progress"
        const val WIDGET_TYPE_SHOPPING_LIST = "shopping-list"
        const val WIDGET_TYPE_STORE = "store"
        const val WIDGET_TYPE_FIDELITY_CARD = "fidelity-card"
        const val WIDGET_TYPE_EDIT_ORDER_INFO = "edit-order-info"
        const val WIDGET_TYPE_CARD  = "card"
        const val WIDGET_TYPE_ORDER_CART_ITEM = "order-cart-item"
        const val WIDGET_TYPE_EMPTY_RESOURCE = "empty-resource"
        const val WIDGET_TYPE_EMPTY_PRODUCT_LIST = "empty-product-list"
        const val WIDGET_TYPE_STORE_HEADER = "store-header"
        const val WIDGET_TYPE_ITEM_ROW = "item-row"
        const val WIDGET_TYPE_LOADING = "loading"

        /**
         * The layout property below starts at the first of these; callers may reassign it and
         * subclasses may override it.
         */
        const val LAYOUT_FULL_WIDTH = "full-width"
        const val LAYOUT_GRID_LARGE = "grid-large"
        const val LAYOUT_GRID_SMALL = "grid-small"
    }

    abstract val widgetType: String // --> Type uniquely associated with a view (layout)
    abstract val widgetId: String // --> Unique id associated with this object

    open var layout: String = LAYOUT_FULL_WIDTH

    /**
     * Marked transient so serializers that honor that modifier leave the lambda out. The default
     * returns an empty string, so an element never wired to a parent gets a uniqueId of a dash
     * plus its widgetId, e.g. widgetId "7" gives "-7".
     */
    @Transient
    var parentUniqueId: () -> String = { "" }
    /**
     * The lambda runs on every call, so the parent's id is read now rather than fixed when the
     * lambda was set; with a parent id of "home" and widgetId "b1" the result is "home-b1".
     */
    fun uniqueId(): String = "${parentUniqueId()}-${widgetId}" // --> Unique id associated with this object and its parents.
    /**
     * Uses String.hashCode, so a given type string yields the same int on every run; it is open so
     * a subclass can supply its own mapping instead.
     */
    open fun viewType(): Int = widgetType.hashCode() // --> Map a 'widgetType' to a widget-view
}
