/*
 * Reads and writes SurveyPopupResponse with Moshi streaming calls. One
 * List<DynamicStringComponent> adapter serves both title and content, and a separate adapter
 * handles the Button list. fromJson fills the three fields in any key order, skips unknown keys,
 * and then requires title and content. buttons may be absent or null. toJson emits title, content,
 * buttons.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent

class SurveyPopupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SurveyPopupResponse>() {
    /**
     * Indices 0, 1 and 2 map to title, content and buttons in the when below.
     */
    val options: JsonReader.Options =
        JsonReader.Options.of("title", "content", "buttons")
    /**
     * This adapter also handles content, because both fields have the same list type.
     */
    val titleAdapter: JsonAdapter<List<DynamicStringComponent>>

    /**
     * The declared type allows null, matching the optional buttons field.
     */
    val buttonsAdapter: JsonAdapter<List<Button>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Button::class.java),
        emptySet(),
        "buttons"
    )

    init {
        val type = Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
        titleAdapter = moshi.adapter(type, emptySet(), "title")
    }

    override fun fromJson(reader: JsonReader): SurveyPopupResponse {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var content: List<DynamicStringComponent>? = null
        var buttons: List<Button>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = (titleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("title", "title", reader))
                // content is parsed with the title adapter; a null result fails with content's own
                // names, so errors still point at the right key.
                1 -> content = (titleAdapter.fromJson(reader)
                    ?: throw unexpectedNull("content", "content", reader))
                // buttons takes any result as is; a missing key or a null result both leave it
                // null.
                2 -> buttons = buttonsAdapter.fromJson(reader)
                -1 -> {
                    // Keys other than the three options are read past and ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // title is checked first, so an object with neither title nor content reports title as
        // missing.
        return if (title == null) {
            throw missingProperty("title", "title", reader)
        } else if (content != null) {
            SurveyPopupResponse(title, content, buttons)
        } else {
            throw missingProperty("content", "content", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SurveyPopupResponse?) {
        // Null input throws; use nullSafe to allow writing null.
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("content")
        // content is written through the shared title adapter.
        titleAdapter.toJson(writer, value.content)
        writer.name("buttons")
        buttonsAdapter.toJson(writer, value.buttons)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(41)
        sb.append("GeneratedJsonAdapter(").append("SurveyPopupResponse").append(')')
        return sb.toString()
    }
}
