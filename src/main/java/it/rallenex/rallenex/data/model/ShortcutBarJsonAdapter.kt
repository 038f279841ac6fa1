/*
 * Reads and writes ShortcutBar objects with Moshi's streaming API. fromJson gathers the five known
 * keys into locals and builds the ShortcutBar once the object closes. It then applies layout,
 * which is not a constructor argument. toJson writes the same five keys in the same order. Nested
 * Shortcut values, whether single or in a list, go through adapters resolved from the Moshi
 * instance passed in.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShortcutBarJsonAdapter (
    moshi: Moshi
) : JsonAdapter<ShortcutBar>() {
    /**
     * Indices 0 to 4 match the when branches in fromJson, so the order of these names matters.
     * layout is index 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widget_id", "widget_type", "go_to_top", "list", "layout")

    /**
     * This one String adapter is shared by widget_id, widget_type and layout.
     */
    private val widgetIdAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "widgetId")

    /**
     * go_to_top is optional, so a null or absent value leaves goToTop null.
     */
    private val goToTopAdapter: JsonAdapter<Shortcut?> = moshi.adapter<Shortcut?>(Shortcut::class.java,
        emptySet(), "goToTop")

    private val listAdapter: JsonAdapter<List<Shortcut>> = moshi.adapter<List<Shortcut>>(Types.newParameterizedType(List::class.java,
        Shortcut::class.java), emptySet(), "list")

    /**
     * widget_id, widget_type and list are required. An explicit null fails when it is read, and a
     * missing key fails after endObject. If a key repeats, the last value wins.
     */
    override fun fromJson(reader: JsonReader): ShortcutBar? {
        var widgetId: String? = null
        var widgetType: String? = null
        var goToTop: Shortcut? = null
        var list: List<Shortcut>? = null
        var layout: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> widgetId = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)
                1 -> widgetType = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)
                2 -> goToTop = goToTopAdapter.fromJson(reader)
                3 -> list = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("list", "list", reader)
                4 -> layout = widgetIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("layout", "layout", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unconsumed, so skipName has to run
                    // before skipValue.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = ShortcutBar(
            widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
            widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
            goToTop = goToTop,
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
        // If layout was absent, the object's existing value stays. A JSON null for layout has
        // already thrown before this point.
        return result.apply {
            this.layout = layout ?: this.layout
        }
    }

    /**
     * A null bar throws. Wrap this adapter with nullSafe to allow one.
     */
    override fun toJson(writer: JsonWriter, value: ShortcutBar?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widget_id")
        widgetIdAdapter.toJson(writer, value.widgetId)
        writer.name("widget_type")
        widgetIdAdapter.toJson(writer, value.widgetType)
        writer.name("go_to_top")
        goToTopAdapter.toJson(writer, value.goToTop)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("layout")
        widgetIdAdapter.toJson(writer, value.layout)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ShortcutBar)"
}
