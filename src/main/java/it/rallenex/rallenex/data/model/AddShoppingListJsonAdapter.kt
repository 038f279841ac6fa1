/*
 * Converts AddShoppingList to and from JSON with Moshi. fromJson reads the object's keys once,
 * matches each against the options table and stores the decoded value in a nullable local. After
 * the object closes, it checks the required values, builds the instance, and then applies layout,
 * which is not a constructor parameter. toJson writes the same keys in a fixed order, layout
 * included. The three delegate adapters are created once in the constructor from the supplied
 * Moshi and shared by every call.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class AddShoppingListJsonAdapter(moshi: Moshi) : JsonAdapter<AddShoppingList>() {
    /**
     * The position of each name here is its case number in fromJson's when, so reordering or
     * inserting a name means renumbering those cases. layout sits last, at index 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type", "location_id", "store_id", "product_id", "title", "description", "field_slug", "button_cancel", "button_save", "tracking_args", "layout")
    /**
     * One String adapter serves every string field: the ids, the button labels and layout.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "widgetId")
    private val listOfDynamicStringComponentAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, *arrayOf<Type>(DynamicStringComponent::class.java)), emptySet(), "title")
    /**
     * MutableMap::class.java is java.util.Map, the same raw type a Kotlin Map resolves to, so
     * Moshi supplies its ordinary map adapter.
     */
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, *arrayOf<Type>(String::class.java, Any::class.java)), emptySet(), "trackingArguments")

    /**
     * A key that appears twice keeps its last value, because each case simply overwrites its
     * local.
     */
    override fun fromJson(reader: JsonReader): AddShoppingList {
        var widgetIdArg: String? = null
        var widgetTypeArg: String? = null
        var locationIdArg: String? = null
        var storeIdArg: String? = null
        var productIdArg: String? = null
        var titleArg: List<DynamicStringComponent>? = null
        var descriptionArg: List<DynamicStringComponent>? = null
        var nameHintArg: List<DynamicStringComponent>? = null
        var buttonCancelArg: String? = null
        var buttonSaveArg: String? = null
        var trackingArgumentsArg: Map<String, Any>? = null
        var layoutArg: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options. The -1 branch skips that
            // name and its value, so unknown fields do not fail parsing.
            when (reader.selectName(options)) {
                0 -> widgetIdArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetTypeArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                2 -> locationIdArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationId", "location_id", reader)
                3 -> storeIdArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("storeId", "store_id", reader)
                4 -> productIdArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "product_id", reader)
                5 -> titleArg = this.listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                6 -> descriptionArg = this.listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                7 -> nameHintArg = this.listOfDynamicStringComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nameHint", "field_slug", reader)
                8 -> buttonCancelArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonCancel", "button_cancel", reader)
                9 -> buttonSaveArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonSave", "button_save", reader)
                // This is the only case without a null check: whether tracking_args is null or
                // absent, trackingArguments ends up null.
                10 -> trackingArgumentsArg = this.nullableMapOfStringAnyAdapter.fromJson(reader)
                // If layout is present it must be a string. An explicit null throws, just as it
                // does for the required fields.
                11 -> layoutArg = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is read, in constructor order. For
        // example, an object lacking both store_id and title reports store_id.
        return AddShoppingList(
                widgetId = widgetIdArg ?: throw Util.missingProperty("widgetId", "widget_id", reader),
                widgetType = widgetTypeArg ?: throw Util.missingProperty("widgetType", "widget_type", reader),
                locationId = locationIdArg ?: throw Util.missingProperty("locationId", "location_id", reader),
                storeId = storeIdArg ?: throw Util.missingProperty("storeId", "store_id", reader),
                productId = productIdArg ?: throw Util.missingProperty("productId", "product_id", reader),
                title = titleArg ?: throw Util.missingProperty("title", "title", reader),
                description = descriptionArg ?: throw Util.missingProperty("description", "description", reader),
                nameHint = nameHintArg ?: throw Util.missingProperty("nameHint", "field_slug", reader),
                buttonCancel = buttonCancelArg ?: throw Util.missingProperty("buttonCancel", "button_cancel", reader),
                buttonSave = buttonSaveArg ?: throw Util.missingProperty("buttonSave", "button_save", reader),
                trackingArguments = trackingArgumentsArg).apply {
            // When layout was absent, the property is assigned its own current value, so whatever
            // the Widget base set it to stays.
            this.layout = layoutArg ?: this.layout
        }
    }

    /**
     * @param value null is not supported.
     */
    override fun toJson(writer: JsonWriter, value: AddShoppingList?): Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        this.stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        this.stringAdapter.toJson(writer, value.widgetType)
        writer.name("location_id")
        this.stringAdapter.toJson(writer, value.locationId)
        writer.name("store_id")
        this.stringAdapter.toJson(writer, value.storeId)
        writer.name("product_id")
        this.stringAdapter.toJson(writer, value.productId)
        writer.name("title")
        this.listOfDynamicStringComponentAdapter.toJson(writer, value.title)
        writer.name("description")
        this.listOfDynamicStringComponentAdapter.toJson(writer, value.description)
        writer.name("field_slug")
        this.listOfDynamicStringComponentAdapter.toJson(writer, value.nameHint)
        writer.name("button_cancel")
        this.stringAdapter.toJson(writer, value.buttonCancel)
        writer.name("button_save")
        this.stringAdapter.toJson(writer, value.buttonSave)
        writer.name("tracking_args")
        // A null trackingArguments is handed to the writer as a null value. Whether the
        // tracking_args key is emitted then depends on the writer's serializeNulls setting.
        this.nullableMapOfStringAnyAdapter.toJson(writer, value.trackingArguments)
        writer.name("layout")
        this.stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(AddShoppingList): 21 + 15 + 1
     * characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("AddShoppingList").append(')')
    }
}
