/*
 * Converts ShoppingList values to and from JSON by hand, using Moshi's streaming reader and
 * writer. fromJson walks the object once, matches each key by its index in the options table, and
 * keeps the values in nullable locals. It builds the object only after endObject, so required
 * fields are checked last, and it sets layout on the result afterwards. toJson writes the same
 * twenty keys in the same order. The per-type adapters are built once from the given Moshi
 * instance and shared by both directions.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShoppingListJsonAdapter(moshi: Moshi) : JsonAdapter<ShoppingList>() {
    
    /**
     * selectName returns a key's position in this table, and that position is the branch number in
     * fromJson, so inserting or reordering entries shifts every case after it. The entries run
     * from 0 to 19: for example "is_new" is 8 and "layout" is 19.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "widget_id",
        "widget_type",
        "location_id",
        "store_id",
        "product_id",
        "shopping_list_id",
        "title",
        "style",
        "is_new",
        "created_on",
        "reused_on",
        "additional_info",
        "button_rename",
        "button_delete",
        "recover_link",
        "buttons",
        "rename_list_confirmation",
        "delete_list_confirmation",
        "change_store_confirmation",
        "layout"
    )

    /**
     * This non-null String adapter is reused for widget_type, location_id, store_id,
     * shopping_list_id and layout as well as widget_id, because the adapter depends only on the
     * value's type.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    /**
     * This nullable String adapter is shared by product_id, button_rename, button_delete and
     * recover_link. Its results are stored without a null check, so a null or absent value stays
     * null.
     */
    private val productIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "productId")
    /**
     * This single list adapter also serves created_on, reused_on and additional_info, and every
     * one of them is required.
     */
    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")
    private val styleAdapter: JsonAdapter<ShoppingList.ShoppingListStyle> = 
        moshi.adapter(ShoppingList.ShoppingListStyle::class.java, emptySet(), "style")
    private val isNewAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isNew")
    /**
     * buttons is optional, so a null or missing list stays null on the result.
     */
    private val buttonsAdapter: JsonAdapter<List<Button>?> = 
        moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java), emptySet(), "buttons")
    /**
     * The three confirmation dialogs (rename, delete and change store) all use this adapter, and
     * each of them is optional.
     */
    private val renameListConfirmationAdapter: JsonAdapter<ConfirmActionDialog?> = 
        moshi.adapter(ConfirmActionDialog::class.java, emptySet(), "renameListConfirmation")

    /**
     * If a key repeats in the input, the later value replaces the earlier one, because each branch
     * just reassigns its local. For a required field, an explicit null is rejected as soon as it
     * is read, while a missing key fails only after the object closes.
     */
    override fun fromJson(reader: JsonReader): ShoppingList? {
        reader.beginObject()
        // Null in these locals means the key has not been seen yet, and that is how missing
        // required keys are detected at construction.
        var widgetId: String? = null
        var widgetType: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var productId: String? = null
        var shoppingListId: String? = null
        var title: List<DynamicStringComponent>? = null
        var style: ShoppingList.ShoppingListStyle? = null
        var isNew: Boolean? = null
        var createdOn: List<DynamicStringComponent>? = null
        var reusedOn: List<DynamicStringComponent>? = null
        var additionalInfo: List<DynamicStringComponent>? = null
        var buttonRename: String? = null
        var buttonDelete: String? = null
        var recoverLink: String? = null
        var buttons: List<Button>? = null
        var renameListConfirmation: ConfirmActionDialog? = null
        var deleteListConfirmation: ConfirmActionDialog? = null
        var changeStoreConfirmation: ConfirmActionDialog? = null
        var layout: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                2 -> locationId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "location_id", reader)
                3 -> storeId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "store_id", reader)
                4 -> productId = productIdAdapter.fromJson(reader)
                5 -> shoppingListId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shoppingListId", "shopping_list_id", reader)
                6 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                7 -> style = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("style", "style", reader)
                8 -> isNew = isNewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "is_new", reader)
                9 -> createdOn = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdOn", "created_on", reader)
                10 -> reusedOn = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reusedOn", "reused_on", reader)
                11 -> additionalInfo = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("additionalInfo", "additional_info", reader)
                12 -> buttonRename = productIdAdapter.fromJson(reader)
                13 -> buttonDelete = productIdAdapter.fromJson(reader)
                14 -> recoverLink = productIdAdapter.fromJson(reader)
                15 -> {
                    buttons = buttonsAdapter.fromJson(reader)
                }
                16 -> {
                    renameListConfirmation = renameListConfirmationAdapter.fromJson(reader)
                }
                17 -> {
                    deleteListConfirmation = renameListConfirmationAdapter.fromJson(reader)
                }
                18 -> {
                    changeStoreConfirmation = renameListConfirmationAdapter.fromJson(reader)
                }
                // layout may be absent but not null. An explicit null throws here, while a missing
                // key keeps whatever layout the constructed object already has.
                19 -> layout = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Skip unknown fields
                    reader.skipName()
                    // selectName does not consume an unmatched name, so skipName must run first.
                    // skipValue then drops the whole value, nested objects or arrays included, so
                    // unknown keys never fail the parse.
                    reader.skipValue()
                }
            }
        }
        // The missing-property checks below run only after the closing brace has been consumed.
        reader.endObject()
        
        // Validate required fields
        val result = ShoppingList(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            locationId = locationId ?: throw Util.missingProperty("locationId", "location_id", reader),
            storeId = storeId ?: throw Util.missingProperty("storeId", "store_id", reader),
            productId = productId,
            shoppingListId = shoppingListId ?: throw Util.missingProperty("shoppingListId", "shopping_list_id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            style = style ?: throw Util.missingProperty("style", "style", reader),
            isNew = isNew ?: throw Util.missingProperty("isNew", "is_new", reader),
            createdOn = createdOn ?: throw Util.missingProperty("createdOn", "created_on", reader),
            reusedOn = reusedOn ?: throw Util.missingProperty("reusedOn", "reused_on", reader),
            additionalInfo = additionalInfo ?: throw Util.missingProperty("additionalInfo", "additional_info", reader),
            renameButton = buttonRename,
            deleteButton = buttonDelete,
            recoverLink = recoverLink,
            buttons = buttons,
            renameListConfirmation = renameListConfirmation,
            deleteListConfirmation = deleteListConfirmation,
            changeStoreConfirmation = changeStoreConfirmation
        )
        
        // layout is not a constructor argument, so it is assigned after construction. When the key
        // was absent, the object's existing value is kept.
        result.layout = layout ?: result.layout
        
        return result
    }

    /**
     * Optional fields are written even when null, and the writer's own null handling decides how
     * they appear. Each field uses the same adapter as on read, so the output can be parsed back
     * by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: ShoppingList?) {
        // A null ShoppingList is refused. To write nulls, wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        
        writer.name("location_id")
        widgetIdAdapter.toJson(writer, value.locationId)
        
        writer.name("store_id")
        widgetIdAdapter.toJson(writer, value.storeId)
        
        writer.name("product_id")
        productIdAdapter.toJson(writer, value.productId)
        
        writer.name("shopping_list_id")
        widgetIdAdapter.toJson(writer, value.shoppingListId)
        
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        
        writer.name("style")
        styleAdapter.toJson(writer, value.style)
        
        writer.name("is_new")
        isNewAdapter.toJson(writer, value.isNew)
        
        writer.name("created_on")
        titleAdapter.toJson(writer, value.createdOn)
        
        writer.name("reused_on")
        titleAdapter.toJson(writer, value.reusedOn)
        
        writer.name("additional_info")
        titleAdapter.toJson(writer, value.additionalInfo)
        
        // The renameButton property is written under the button_rename key, which mirrors the
        // mapping used on read.
        writer.name("button_rename")
        productIdAdapter.toJson(writer, value.renameButton)
        
        writer.name("button_delete")
        productIdAdapter.toJson(writer, value.deleteButton)
        
        writer.name("recover_link")
        productIdAdapter.toJson(writer, value.recoverLink)
        
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        
        writer.name("rename_list_confirmation")
        renameListConfirmationAdapter.toJson(writer, value.renameListConfirmation)
        
        writer.name("delete_list_confirmation")
        renameListConfirmationAdapter.toJson(writer, value.deleteListConfirmation)
        
        writer.name("change_store_confirmation")
        renameListConfirmationAdapter.toJson(writer, value.changeStoreConfirmation)
        
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShoppingList)"
}
