/*
 * Converts SelmeNix widgets to and from JSON with Moshi. fromJson scans the object's keys in any
 * order into nullable locals, then calls the constructor directly, with every argument and no bit
 * mask. widget_id, widget_type, store_id and input are required: an explicit null throws
 * unexpectedNull as it is read, and an absent key throws missingProperty once the object is
 * closed. title, subtitle and button share one list adapter, and the nested input object goes
 * through its own adapter. layout is not a constructor argument and is set on the built object.
 * toJson writes every field, layout included.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelmeNixJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SelmeNix>() {
    /**
     * The order of these names must match the `when` indices in fromJson; unknown names give -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "widget_id",
            "widget_type",
            "store_id",
            "title",
            "subtitle",
            "logo_2x",
            "input",
            "button",
            "layout",
        )

    /**
     * Serves widget_id, widget_type, store_id and layout, all non-null strings.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "widgetId")

    /**
     * Serves title, subtitle and button, which share the same nullable list type.
     */
    private val titleAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "title",
        )

    /**
     * Nullable, so a missing or null logo_2x leaves logoUrl null.
     */
    private val logoUrlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "logoUrl")

    /**
     * Delegates the nested object to the adapter for SelmeNixInput, which enforces its own
     * required label and status.
     */
    private val inputAdapter: JsonAdapter<SelmeNixInput> =
        moshi.adapter<SelmeNixInput>(SelmeNixInput::class.java, emptySet(), "input")

    override fun toString(): String = "GeneratedJsonAdapter(SelmeNix)"

    override fun fromJson(reader: JsonReader): SelmeNix {
        reader.beginObject()
        var widgetId: String? = null
        var widgetType: String? = null
        var storeId: String? = null
        var title: List<DynamicStringComponent>? = null
        var subtitle: List<DynamicStringComponent>? = null
        var logoUrl: String? = null
        var input: SelmeNixInput? = null
        var button: List<DynamicStringComponent>? = null
        var layout: String? = null
        // A repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = widgetIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 ->
                    widgetType =
                        widgetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "widgetType",
                                "widget_type",
                                reader,
                            )

                // store_id is read with the same non-null String adapter as widget_id.
                2 ->
                    storeId =
                        widgetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("storeId", "store_id", reader)

                3 -> title = titleAdapter.fromJson(reader)
                4 -> subtitle = titleAdapter.fromJson(reader)
                5 -> logoUrl = logoUrlAdapter.fromJson(reader)
                // An explicit null input fails here; a missing input fails only after the whole
                // object is read.
                6 ->
                    input =
                        inputAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("input", "input", reader)

                7 -> button = titleAdapter.fromJson(reader)
                8 ->
                    layout =
                        widgetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("layout", "layout", reader)

                -1 -> {
                    reader.skipName()
                    // Unknown keys and their values are skipped, so extra fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so the first missing one in this order is
        // reported.
        val result =
            SelmeNix(
                widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
                widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
                storeId ?: throw Util.missingProperty("storeId", "store_id", reader),
                title,
                subtitle,
                logoUrl,
                input ?: throw Util.missingProperty("input", "input", reader),
                button,
            )
        // Keeps the layout the instance already holds when the JSON had no layout key.
        result.layout = layout ?: result.layout
        return result
    }

    /**
     * Null values are rejected; wrap with nullSafe() to write them.
     */
    override fun toJson(writer: JsonWriter, value_: SelmeNix?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value_.widgetType)
        writer.name("store_id")
        widgetIdAdapter.toJson(writer, value_.storeId)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        titleAdapter.toJson(writer, value_.subtitle)
        writer.name("logo_2x")
        logoUrlAdapter.toJson(writer, value_.logoUrl)
        writer.name("input")
        inputAdapter.toJson(writer, value_.input)
        writer.name("button")
        titleAdapter.toJson(writer, value_.button)
        // layout is written last, so a layout read by fromJson is written back out.
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
