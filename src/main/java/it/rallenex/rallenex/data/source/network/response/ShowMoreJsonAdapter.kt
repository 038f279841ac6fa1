/*
 * Converts ShowMore to and from JSON by hand through Moshi's streaming reader and writer. The
 * constructor gets one adapter for the component list and one for Color2 from the given Moshi
 * instance. fromJson matches each key against a fixed option table and delegates the value to the
 * matching adapter. It builds the object only after the whole JSON object is consumed and all
 * three fields are present. toJson writes the same three keys back with the same adapters.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import it.rallenex.rallenex.data.model.DynamicStringComponent
import app.ui.theme.Color2

class ShowMoreJsonAdapter(moshi: Moshi) : JsonAdapter<ShowMore>() {
    /**
     * selectName returns the position of a key in this list, so 0, 1 and 2 stand for value,
     * text_color and bg_color, and any other key gives -1.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("value", "text_color", "bg_color")
    val valueAdapter: JsonAdapter<List<DynamicStringComponent>>
    val textColorAdapter: JsonAdapter<Color2>

    init {
        val type = Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
        valueAdapter = moshi.adapter(type, emptySet(), "value")
        // This single adapter serves both colour fields.
        textColorAdapter = moshi.adapter<Color2>(Color2::class.java, emptySet(), "textColor")
    }

    override fun fromJson(reader: JsonReader): ShowMore {
        reader.beginObject()
        var value: List<DynamicStringComponent>? = null
        var textColor: Color2? = null
        var backgroundColor: Color2? = null
        // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required field fails at once, before the rest of the
                // object is read.
                0 -> value = (valueAdapter.fromJson(reader)
                    ?: throw unexpectedNull("value__", "value", reader))
                1 -> textColor = (textColorAdapter.fromJson(reader)
                    ?: throw unexpectedNull("textColor", "text_color", reader))
                // bg_color reuses the Color2 adapter because both colour fields share one type.
                2 -> backgroundColor = (textColorAdapter.fromJson(reader)
                    ?: throw unexpectedNull("backgroundColor", "bg_color", reader))
                -1 -> {
                    // Unknown keys are dropped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after endObject, in the order value, text_color, bg_color, so
        // an object lacking both colours reports text_color first.
        if (value == null) {
            throw missingProperty("value__", "value", reader)
        } else if (textColor == null) {
            throw missingProperty("textColor", "text_color", reader)
        } else if (backgroundColor != null) {
            return ShowMore(value, textColor, backgroundColor)
        } else {
            throw missingProperty("backgroundColor", "bg_color", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ShowMore?) {
        // A null ShowMore is rejected; callers wanting null output must wrap the adapter with
        // nullSafe.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // Keys are always written in the fixed order value, text_color, bg_color, whatever order
        // they were read in.
        writer.beginObject()
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.name("text_color")
        textColorAdapter.toJson(writer, value.textColor)
        writer.name("bg_color")
        textColorAdapter.toJson(writer, value.backgroundColor)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("ShowMore").append(')')
        return sb.toString()
    }
}
