/*
 * Converts CartReplaceability to and from JSON with Moshi, using one delegate adapter per value
 * type built in the constructor. fromJson gathers keys in any order into local nullables, then
 * requires widget_id, widget_type, location_id, store_id, title and options. alert, info and
 * selected_option may be null or absent. layout is read like the other keys but set on the object
 * after construction, and toJson writes all ten keys in the order of options.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CartReplaceabilityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CartReplaceability>() {
    /**
     * selectName returns indexes 0 to 9 in this order, so changing the order means renumbering the
     * when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type",
        "location_id", "store_id", "title", "alert", "info", "options", "selected_option", "layout")

    /**
     * Serves widget_id, widget_type, location_id, store_id and layout.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "widgetId")
    private val listOfComponentAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "title")
    private val alertAdapter: JsonAdapter<Alert> =
        moshi.adapter(Alert::class.java, emptySet(), "alert")
    private val infoAdapter: JsonAdapter<CartReplaceabilityInfo> =
        moshi.adapter(CartReplaceabilityInfo::class.java, emptySet(),"info")
    private val listOfOptionAdapter: JsonAdapter<List<ReplaceabilityOption>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ReplaceabilityOption::class.java), emptySet(), "options")
    /**
     * Uses the boxed Integer type so the adapter's type can be nullable and a JSON null comes
     * through as null instead of failing.
     */
    private val selectedOptionAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "selectedOption")

    override fun fromJson(reader: JsonReader): CartReplaceability {
        var widgetId: String? = null
        var widgetType: String? = null
        var locationId: String? = null
        var storeId: String? = null
        var title: List<DynamicStringComponent>? = null
        var alert: Alert? = null
        var info: CartReplaceabilityInfo? = null
        var options: List<ReplaceabilityOption>? = null
        var selectedOption: Int? = null
        var layout: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is needed because the local list named options shadows the field;
            // without the qualifier, selectName would receive a List and the code would not
            // compile.
            when (reader.selectName(this.options)) {
                0 -> {
                    widgetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                }
                1 -> {
                    widgetType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                }
                2 -> {
                   // As with the other required strings, a null value fails at once with
                   // unexpectedNull, while a missing key fails only in the constructor call after
                   // the object ends.
                   locationId = stringAdapter.fromJson(reader)
                       ?: throw Util.unexpectedNull("locationId", "location_id", reader)
                }
                3->{
                    storeId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("storeId", "store_id", reader)
                }
                4 -> {
                   title = listOfComponentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                }
                5 -> {
                   alert = alertAdapter.fromJson(reader)
                }
                6 -> {
                   info = infoAdapter.fromJson(reader)
                }
                7 -> {
                   // The error labels this property options_ while the JSON key is options.
                   options = listOfOptionAdapter.fromJson(reader) ?:
                           throw Util.unexpectedNull("options_", "options", reader)
                }
                8 -> {
                   selectedOption = selectedOptionAdapter.fromJson(reader)
                }
                9 -> {
                   layout = stringAdapter.fromJson(reader) ?:
                         throw Util.unexpectedNull("layout", "layout", reader)
                }
                -1 -> {
                   // Unknown keys are skipped together with their whole value, nested objects
                   // included.
                   reader.skipName()
                   reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example:
        // {"widget_id":"w","widget_type":"t","location_id":"l","store_id":"s","title":[],"options":[]}
        // builds a result with empty title and options and with null alert, info and
        // selectedOption; dropping "options" throws missingProperty here.
        val result = CartReplaceability(

            widgetId = widgetId ?:
                throw Util.missingProperty("widgetId", "widget_id", reader),

            widgetType = widgetType ?:
                throw Util.missingProperty("widgetType", "widget_type", reader),

            locationId = locationId ?:
                throw Util.missingProperty("locationId", "location_id", reader),

            storeId = storeId ?:
                throw Util.missingProperty("storeId", "store_id", reader),

            title = title ?:
                throw Util.missingProperty("title", "title", reader),

            alert = alert,
            info = info,

            options = options ?:
                throw Util.missingProperty("options_", "options", reader),

            selectedOption = selectedOption
        )

        // Keeps the object's existing layout when the key was absent.
        return result.apply {
            this.layout = layout ?: this.layout
        }
    }

    /**
     * Writes keys in the same order and under the same names that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value: CartReplaceability?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        stringAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        stringAdapter.toJson(writer, value.widgetType)
        writer.name("location_id")
        stringAdapter.toJson(writer, value.locationId)
        writer.name("store_id")
        stringAdapter.toJson(writer, value.storeId)
        writer.name("title")
        listOfComponentAdapter.toJson(writer, value.title)
        writer.name("alert")
        alertAdapter.toJson(writer, value.alert)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("options")
        listOfOptionAdapter.toJson(writer, value.options)
        writer.name("selected_option")
        selectedOptionAdapter.toJson(writer, value.selectedOption)
        writer.name("layout")
        stringAdapter.toJson(writer, value.layout)
        writer.endObject()
    }
    /**
     * 40 is the exact length of GeneratedJsonAdapter(CartReplaceability): 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CartReplaceability")
        append(')')
    }
}
