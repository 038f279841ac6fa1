/*
 * Describes a shopping-list widget decoded from JSON. Beyond Widget's widgetId and widgetType, it
 * carries location, store and list identifiers, display text for the title, dates and extra info,
 * and a display style. Optional buttons and confirmation dialogs for renaming, deleting and
 * changing store are also included. Non-nullable properties must be present in the JSON; nullable
 * ones may be missing or null.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShoppingList(
    @param:Json(name = "widget_id") override val widgetId: String,
    @param:Json(name = "widget_type") override val widgetType: String,
    @param:Json(name = "location_id") val locationId: String,
    @param:Json(name = "store_id") val storeId: String,
    @param:Json(name = "product_id") val productId: String?,
    @param:Json(name = "shopping_list_id") val shoppingListId: String,
    @param:Json(name = "title") val title: List<DynamicStringComponent>,
    @param:Json(name = "style") val style: ShoppingListStyle,
    @param:Json(name = "is_new") val isNew: Boolean,
    @param:Json(name = "created_on") val createdOn: List<DynamicStringComponent>,
    @param:Json(name = "reused_on") val reusedOn: List<DynamicStringComponent>,
    @param:Json(name = "additional_info") val additionalInfo: List<DynamicStringComponent>,
    @param:Json(name = "button_rename") val renameButton: String?,
    @param:Json(name = "button_delete") val deleteButton: String?,
    @param:Json(name = "recover_link") val recoverLink: String?,
    @param:Json(name = "buttons") val buttons: List<Button>?,
    @param:Json(name = "rename_list_confirmation") val renameListConfirmation: ConfirmActionDialog?,
    @param:Json(name = "delete_list_confirmation") val deleteListConfirmation: ConfirmActionDialog?,
    @param:Json(name = "change_store_confirmation") val changeStoreConfirmation: ConfirmActionDialog?,
) : Widget() {
    /**
     * Moshi maps the JSON strings "list" and "dialog" to these constants. Any other string fails
     * decoding.
     */
    enum class ShoppingListStyle {
        @Json(name = "list")
        LIST,

        @Json(name = "dialog")
        DIALOG,
    }
}
