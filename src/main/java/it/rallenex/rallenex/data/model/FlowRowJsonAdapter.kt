/*
 * Converts FlowRow to and from JSON with Moshi. fromJson reads the object's keys in any order into
 * local variables and records in a bit mask which defaulted fields were present. If both defaulted
 * fields were present, it calls the constructor directly; otherwise it calls the defaults-aware
 * constructor found by reflection. The layout key is not a constructor argument, so it is assigned
 * to the built object afterwards. toJson writes every field, including layout, in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FlowRowJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlowRow>() {
    /**
     * selectName returns the index of a matched key in this list, so the `when` branches in
     * fromJson must keep this order; unknown keys return -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "widget_id",
            "widget_type",
            "title",
            "action_label",
            "columns",
            "list",
            "layout",
        )

    /**
     * One String adapter serves widget_id, widget_type and layout, since all three are non-null
     * strings.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "widgetId")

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
     * The boxed Integer type is used so that a JSON null can be read as a Kotlin null.
     */
    private val columnsAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "columns")

    private val listAdapter: JsonAdapter<List<Widget>> =
        moshi.adapter<List<Widget>>(
            Types.newParameterizedType(MutableList::class.java, Widget::class.java),
            emptySet(),
            "list",
        )

    @Volatile
    private var constructorRef: Constructor<FlowRow>? = null

    override fun toString(): String = "GeneratedJsonAdapter(FlowRow)"

    /**
     * A repeated key overwrites the earlier value; an explicit null for a non-null field throws
     * unexpectedNull, while an absent list throws missingProperty after the object is read.
     */
    override fun fromJson(reader: JsonReader): FlowRow {
        var widgetId: String? = null
        var widgetType: String? = null
        var title: List<DynamicStringComponent>? = null
        var actionLabel: List<DynamicStringComponent>? = null
        var columns: Int? = null
        var list: List<Widget>? = null
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    widgetId =
                        widgetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                    // Clears bit 0, the bit for widgetId, the first defaulted parameter.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    widgetType =
                        widgetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                    // Clears bit 1, for widgetType; the other fields have no defaults, so they
                    // never touch the mask.
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> title = titleAdapter.fromJson(reader)

                3 -> actionLabel = titleAdapter.fromJson(reader)

                4 -> columns = columnsAdapter.fromJson(reader)

                5 ->
                    list =
                        listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)

                // layout is read only here, then applied after construction.
                6 ->
                    layout =
                        widgetIdAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("layout", "layout", reader)

                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives 0xfffffffc; then widgetId and widgetType were both assigned
        // non-null values, so the casts below cannot fail. With only widget_id present, the mask
        // is 0xfffffffe and the reflective path runs.
        if (mask == 0xfffffffc.toInt()) {
            val result =
                FlowRow(
                    widgetId as String,
                    widgetType as String,
                    title,
                    actionLabel,
                    columns,
                    list ?: throw Util.missingProperty("list", "list", reader),
                )
            // Keeps the value the instance already holds when the JSON had no layout key.
            result.layout = layout ?: result.layout
            return result
        }
        // The synthetic constructor takes the six fields, then the mask and a marker; a set bit
        // makes Kotlin use that parameter's default, so a missing widget_type becomes "flow-row".
        val constructor =
            constructorRef
                ?: FlowRow::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaObjectType,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
        // list has no default, so it must be checked here as well as on the direct path.
        val localList = list
        if (localList == null) {
            throw Util.missingProperty("list", "list", reader)
        }
        // The final null fills the DefaultConstructorMarker slot.
        val result =
            constructor.newInstance(
                widgetId, // Argument 1 - widgetId (String)
                widgetType, // Argument 2 - widgetType (String)
                title, // Argument 3 - title (List<DynamicStringComponent>?, @Nullable)
                actionLabel, // Argument 4 - actionLabel (List<DynamicStringComponent>?, @Nullable)
                columns, // Argument 5 - columns (Int?, @Nullable)
                localList, // Argument 6 - list (List<Widget>)
                mask,
                null,
            )
        result.layout = layout ?: result.layout
        return result
    }

    /**
     * Null values are rejected; callers that need null output must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: FlowRow?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value_.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value_.widgetType)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("action_label")
        titleAdapter.toJson(writer, value_.actionLabel)
        writer.name("columns")
        columnsAdapter.toJson(writer, value_.columns)
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        // layout is always written, so a value read by fromJson survives a round trip.
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value_.layout)
        writer.endObject()
    }
}
