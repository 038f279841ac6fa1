/*
 * Parses and writes InfoMessage as a JSON object whose "text" and "icon" keys are both required.
 * It uses Moshi's String adapter and whatever adapter Moshi supplies for AppIcon. Reading collects
 * both values into nullable locals while walking the keys in any order. It builds the message only
 * after the object closes, so missing keys can be reported.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.ui.compose.AppIcon

class InfoMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("text", "icon")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
    private val appIconAdapter: JsonAdapter<AppIcon> = moshi.adapter(AppIcon::class.java, emptySet(), "icon")

    override fun fromJson(
        reader: JsonReader
    ): InfoMessage {
        reader.beginObject()
        var text: String? = null
        var icon: AppIcon? = null
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but holds JSON null throws here, naming that key; for
                    // example {"text": null} fails before "icon" is read.
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                1 -> {
                    icon = appIconAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader,)
                }
            }
        }
        reader.endObject()
        // Absent keys are reported here, after endObject, because they can only be known missing
        // once every name has been seen.
        return InfoMessage(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        message: InfoMessage?
    ) {
        if (message == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, message.text)
        writer.name("icon")
        appIconAdapter.toJson(writer, message.icon)
        writer.endObject()
    }
    override fun toString() = buildString(33) { append("GeneratedJsonAdapter(InfoMessage)") }
}
