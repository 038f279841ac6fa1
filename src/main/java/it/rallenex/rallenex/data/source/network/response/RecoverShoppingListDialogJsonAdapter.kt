/*
 * Maps RecoverShoppingListDialog to and from a JSON object with five string keys. Only "message"
 * must be present and non-null. One nullable string adapter, titleAdapter, serves the title and
 * all three button fields, while messageAdapter is used only for message. Both come from the same
 * Moshi String lookup and differ only in declared nullability. Writing emits all five names in the
 * options order.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecoverShoppingListDialogJsonAdapter(moshi: Moshi) : JsonAdapter<RecoverShoppingListDialog>() {
    
    /**
     * The indices 0 to 4 that selectName returns follow this order and drive the when branches, so
     * a new key needs a branch with the next index.
     */
    private val options = JsonReader.Options.of("title", "message", "button_text", "button_cancel", "button_link")
    
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    
    override fun fromJson(reader: JsonReader): RecoverShoppingListDialog {
        reader.beginObject()
        var title: String? = null
        var message: String? = null
        var buttonText: String? = null
        var buttonCancel: String? = null
        var buttonLink: String? = null
        
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = titleAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit null for "message" throws at once; an absent "message" throws
                    // only when the dialog is built.
                    message = messageAdapter
                        .fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                // The button fields reuse the nullable title adapter, so a null or missing value
                // leaves them null without error.
                2 -> buttonText = titleAdapter.fromJson(reader)
                3 -> buttonCancel = titleAdapter.fromJson(reader)
                4 -> buttonLink = titleAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        
        return RecoverShoppingListDialog(
            title = title,
            message = message ?: throw Util.missingProperty("message", "message", reader),
            buttonText = buttonText,
            buttonCancel = buttonCancel,
            buttonLink = buttonLink
        )
    }
    
    override fun toJson(writer: JsonWriter, dialog: RecoverShoppingListDialog?) {
        if (dialog == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, dialog.title)
        writer.name("message")
        messageAdapter.toJson(writer, dialog.message)
        writer.name("button_text")
        titleAdapter.toJson(writer, dialog.buttonText)
        writer.name("button_cancel")
        titleAdapter.toJson(writer, dialog.buttonCancel)
        writer.name("button_link")
        titleAdapter.toJson(writer, dialog.buttonLink)
        writer.endObject()
    }

    override fun toString() = buildString(47) { append("GeneratedJsonAdapter(RecoverShoppingListDialog)") }
}
