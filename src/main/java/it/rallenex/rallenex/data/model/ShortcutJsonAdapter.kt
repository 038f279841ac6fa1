/*
 * Maps Shortcut objects to and from JSON by hand with Moshi's reader and writer. fromJson collects
 * the four keys into locals and builds the Shortcut once the object closes, and only label is
 * required. toJson writes all four keys in the same order. The list adapters come from the given
 * Moshi instance.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShortcutJsonAdapter (
    moshi: Moshi
) : JsonAdapter<Shortcut>() {
    /**
     * Indices 0 to 3 are the branch numbers in fromJson, so the order here matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "alert", "anchor", "tracking")

    /**
     * label and alert have the same list type but separate adapters. Only label is checked for
     * null.
     */
    private val labelAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DynamicStringComponent::class.java), emptySet(), "label")

    private val alertAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        DynamicStringComponent::class.java), emptySet(), "alert")

    private val anchorAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "anchor")

    private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Tracking::class.java), emptySet(), "tracking")

    /**
     * An explicit null label fails at once, and a missing label fails after endObject. alert,
     * anchor and tracking accept null or absence and then stay null. If a key repeats, the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): Shortcut? {
        var label: List<DynamicStringComponent>? = null
        var alert: List<DynamicStringComponent>? = null
        var anchor: String? = null
        var tracking: List<Tracking>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> alert = alertAdapter.fromJson(reader)
                2 -> anchor = anchorAdapter.fromJson(reader)
                3 -> tracking = trackingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is skipped along with its whole value, so extra fields do not
                    // break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Shortcut(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            alert = alert,
            anchor = anchor,
            tracking = tracking
        )
    }

    /**
     * Optional fields are written even when null, and the writer decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value: Shortcut?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("alert")
        alertAdapter.toJson(writer, value.alert)
        writer.name("anchor")
        anchorAdapter.toJson(writer, value.anchor)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Shortcut)"
}
