/*
 * Converts ReplacementsModal to and from a JSON object through Moshi. Seven of its eight keys are
 * required strings that share one string delegate; button_choose uses a second string delegate
 * whose value may be null. fromJson matches each key by its position in the options table, stores
 * the value in a local and builds the object after the closing brace. toJson writes all eight keys
 * back under their snake_case names, in the same order as the table.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ReplacementsModalJsonAdapter(moshi: Moshi) : JsonAdapter<ReplacementsModal>() {
    /**
     * selectName returns the index of the matched name, so branches 0 to 7 in fromJson must follow
     * this order. Adding a key means appending it here and adding the matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "disclaimer",
            "search_placeholder", "search_link", "subtitle", "button_choose", "skip_label",
            "button_cancel")

    /**
     * Serves title, disclaimer, search_placeholder, search_link, subtitle, skip_label and
     * button_cancel.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Declared nullable, and its branch in fromJson has no null check, so a JSON null for
     * button_choose is kept as null.
     */
    private val buttonChooseAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "buttonChoose")

    /**
     * Locals start null, so null after the loop means the key never appeared. A required key given
     * as JSON null throws unexpectedNull at that key, naming both the property and the JSON key,
     * such as searchPlaceholder and search_placeholder. A required key that is absent throws
     * missingProperty only after endObject. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ReplacementsModal {
        var title: String? = null
        var disclaimer: String? = null
        var searchPlaceholder: String? = null
        var searchLink: String? = null
        var subtitle: String? = null
        var buttonChoose: String? = null
        var skipLabel: String? = null
        var buttonCancel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)

                1 -> disclaimer = titleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("disclaimer", "disclaimer", reader)

                2 -> searchPlaceholder = titleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("searchPlaceholder", "search_placeholder", reader)

                3 -> searchLink = titleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("searchLink", "search_link", reader)

                4 -> subtitle = titleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("subtitle", "subtitle", reader)

                // The only branch without a null check; an absent button_choose also leaves
                // buttonChoose null.
                5 -> buttonChoose = buttonChooseAdapter.fromJson(reader)

                6 -> skipLabel = titleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("skipLabel", "skip_label", reader)

                7 -> buttonCancel = titleAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("buttonCancel", "button_cancel", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Drops both the unknown key and its whole value, however deeply nested, so
                    // the keys after it are still read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReplacementsModal(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            disclaimer = disclaimer ?: throw Util.missingProperty("disclaimer", "disclaimer",
                    reader),
            searchPlaceholder = searchPlaceholder ?: throw Util.missingProperty("searchPlaceholder",
                    "search_placeholder", reader),
            searchLink = searchLink ?: throw Util.missingProperty("searchLink", "search_link",
                    reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            buttonChoose = buttonChoose,
            skipLabel = skipLabel ?: throw Util.missingProperty("skipLabel", "skip_label", reader),
            buttonCancel = buttonCancel ?: throw Util.missingProperty("buttonCancel",
                    "button_cancel", reader)
        )
    }

    /**
     * Throws on a null value instead of writing JSON null. button_choose is written even when
     * buttonChoose is null, with null passed to its delegate.
     */
    override fun toJson(writer: JsonWriter, value: ReplacementsModal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("disclaimer")
        titleAdapter.toJson(writer, value.disclaimer)
        writer.name("search_placeholder")
        titleAdapter.toJson(writer, value.searchPlaceholder)
        writer.name("search_link")
        titleAdapter.toJson(writer, value.searchLink)
        writer.name("subtitle")
        titleAdapter.toJson(writer, value.subtitle)
        writer.name("button_choose")
        buttonChooseAdapter.toJson(writer, value.buttonChoose)
        writer.name("skip_label")
        titleAdapter.toJson(writer, value.skipLabel)
        writer.name("button_cancel")
        titleAdapter.toJson(writer, value.buttonCancel)
        writer.endObject()
    }

    /**
     * 39 is 21 prefix characters, 17 of the class name and the closing parenthesis.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ReplacementsModal").append(')') }
}
