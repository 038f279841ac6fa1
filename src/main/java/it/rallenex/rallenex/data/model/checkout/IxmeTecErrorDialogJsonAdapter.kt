/*
 * Reads and writes the error dialog's three text parts, each a list of dynamic string pieces. All
 * three keys share one list sub-adapter because they have the same type, and the branch index from
 * selectName decides which local receives the parsed list. The Kotlin field button is read from
 * and written under button_cancel.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class IxmeTecErrorDialogJsonAdapter(moshi: Moshi) : JsonAdapter<IxmeTecErrorDialog>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "message", "button_cancel")

    /**
     * Serves title, message and button_cancel alike; the title label passed here is only the name
     * given to Moshi for this lookup and does not limit which key the adapter reads.
     */
    private val listAdapter =
        moshi.adapter<List<DynamicStringComponent>?>(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
            emptySet(),
            "title",
        )

    override fun fromJson(reader: JsonReader): IxmeTecErrorDialog {
        reader.beginObject()
        var title: List<DynamicStringComponent>? = null
        var message: List<DynamicStringComponent>? = null
        var button: List<DynamicStringComponent>? = null
        // Unmatched keys fall to the -1 branch and are skipped; missing keys leave their part
        // null, since no check follows the loop.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = listAdapter.fromJson(reader)
                }

                1 -> {
                    message = listAdapter.fromJson(reader)
                }

                2 -> {
                    button = listAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IxmeTecErrorDialog(
            title = title,
            message = message,
            button = button,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: IxmeTecErrorDialog?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        listAdapter.toJson(writer, value.title)
        writer.name("message")
        listAdapter.toJson(writer, value.message)
        writer.name("button_cancel")
        listAdapter.toJson(writer, value.button)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) { append("GeneratedJsonAdapter(IxmeTecErrorDialog)") }
}
