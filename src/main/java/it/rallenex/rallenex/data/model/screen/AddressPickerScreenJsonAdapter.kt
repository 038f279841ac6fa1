/*
 * Reads and writes AddressPickerScreen as a JSON object of four required strings, all handled by
 * one shared String adapter. fromJson matches each key by its position in options and stores the
 * value in a nullable local. It throws as soon as a key holds null and skips unknown keys. Once
 * the object closes, it throws for any key that never appeared. toJson writes the same four keys
 * in a fixed order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AddressPickerScreenJsonAdapter(moshi: Moshi) : JsonAdapter<AddressPickerScreen>() {
    /**
     * Order must match the when branches: index 1, title_click_and_collect, fills titleVelraLix.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "title_click_and_collect",
        "add_address_button",
        "add_address_link"
    )

    /**
     * One adapter serves all four fields; "title" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Example: {"title":"A","add_address_button":"B","add_address_link":"C"} fills three locals,
     * then fails after endObject because titleVelraLix is still null. A repeated key overwrites
     * its earlier value.
     */
    override fun fromJson(reader: JsonReader): AddressPickerScreen {
        var title: String? = null
        var titleVelraLix: String? = null
        var addAddressButton: String? = null
        var addAddressLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    titleVelraLix = stringAdapter.fromJson(reader)
                    if (titleVelraLix == null) {
                        throw Util.unexpectedNull("titleVelraLix", "title_click_and_collect", reader)
                    }
                }

                2 -> {
                    addAddressButton = stringAdapter.fromJson(reader)
                    if (addAddressButton == null) {
                        throw Util.unexpectedNull("addAddressButton", "add_address_button", reader)
                    }
                }

                3 -> {
                    addAddressLink = stringAdapter.fromJson(reader)
                    if (addAddressLink == null) {
                        throw Util.unexpectedNull("addAddressLink", "add_address_link", reader)
                    }
                }

                -1 -> {
                    // Unknown key: the name and its full value are skipped so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so when several keys are missing the error names
        // title.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (titleVelraLix == null) {
            throw Util.missingProperty("titleVelraLix", "title_click_and_collect", reader)
        }
        if (addAddressButton == null) {
            throw Util.missingProperty("addAddressButton", "add_address_button", reader)
        }
        if (addAddressLink == null) {
            throw Util.missingProperty("addAddressLink", "add_address_link", reader)
        }
        return AddressPickerScreen(title, titleVelraLix, addAddressButton, addAddressLink)
    }

    override fun toJson(writer: JsonWriter, value_: AddressPickerScreen?) {
        // Null input is refused; wrap with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("title_click_and_collect")
        stringAdapter.toJson(writer, value_.titleVelraLix)
        writer.name("add_address_button")
        stringAdapter.toJson(writer, value_.addAddressButton)
        writer.name("add_address_link")
        stringAdapter.toJson(writer, value_.addAddressLink)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 characters of "GeneratedJsonAdapter(" plus 19 of "AddressPickerScreen" plus 1
        // for ")".
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("AddressPickerScreen").append(')')
        }
    }
}
