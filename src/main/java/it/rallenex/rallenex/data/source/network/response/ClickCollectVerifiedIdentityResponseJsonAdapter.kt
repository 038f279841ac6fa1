/*
 * Converts ClickCollectVerifiedIdentityResponse to and from JSON, mapping info_message to
 * infoMessage and keeping content and button under their own names. Reading fills three nullable
 * locals while iterating the keys, then requires each one to be set. Writing emits the same JSON
 * key names, so its output can be read back by fromJson. Each property gets its own delegate
 * adapter from Moshi at construction.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ClickCollectVerifiedIdentityResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectVerifiedIdentityResponse>() {

    /**
     * These are the JSON spellings; the Kotlin property names appear only in the error messages
     * thrown below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("info_message","content","button")

    private val infoMessageAdapter: JsonAdapter<InfoMessage> = moshi.adapter(InfoMessage::class.java, emptySet(), "infoMessage")

    /**
     * The type is built with Types.newParameterizedType so that Moshi resolves the
     * DynamicStringComponent element type and not a raw List.
     */
    private val contentAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "content")

    private val buttonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")

    override fun fromJson(reader: JsonReader): ClickCollectVerifiedIdentityResponse {
        reader.beginObject()
        var infoMessage: InfoMessage? = null
        var content: List<DynamicStringComponent>? = null
        var button: Button? = null

        // Keys may come in any order, and a key given twice keeps the later value.
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // Error messages name both the property and its JSON key, for example infoMessage
                // and info_message.
                0 -> infoMessage = infoMessageAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("infoMessage", "info_message", reader)
                1 -> content = contentAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("content", "content", reader)
                2 -> button = buttonAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("button", "button", reader)
            }
        }

        reader.endObject()

        // These checks run only after the whole object is consumed, so unknown keys that follow
        // are still skipped before a missing-key error is raised.
        return ClickCollectVerifiedIdentityResponse(
            infoMessage = infoMessage ?: throw com.squareup.moshi.internal.Util.missingProperty("infoMessage", "info_message", reader),
            content = content ?: throw com.squareup.moshi.internal.Util.missingProperty("content", "content", reader),
            button = button ?: throw com.squareup.moshi.internal.Util.missingProperty("button", "button", reader)
        )
    }

    /**
     * A null value is rejected, so wrap the adapter with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ClickCollectVerifiedIdentityResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("info_message")
        infoMessageAdapter.toJson(writer, value.infoMessage)

        writer.name("content")
        contentAdapter.toJson(writer, value.content)

        writer.name("button")
        buttonAdapter.toJson(writer, value.button)

        writer.endObject()
    }

    /**
     * The capacity of 58 matches the length of the appended text.
     */
    override fun toString(): String = buildString(capacity = 58) { append("GeneratedJsonAdapter(ClickCollectVerifiedIdentityResponse)") }

}
