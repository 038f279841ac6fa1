/*
 * Converts NormeLio to and from JSON via Moshi, resolving string, subtitle-list, selection and
 * boolean adapters once in the constructor. fromJson maps each key through the options table to a
 * local and skips unknown keys. It then builds the object, where every field except selection must
 * be present and non-null. toJson writes all six keys back in table order, handing the nested
 * selection to its own adapter.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused", "CloseJsonAdapter", "DEPRECATION")
internal class NormeLioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NormeLio>() {
    /**
     * selectName returns positions 0 to 5 in this order, matching the when branches. Renaming a
     * key here means changing the matching toJson name as well.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "subtitle",
            "selection",
            "enabled",
            "field_notes",
            "button_save",
        )

    /**
     * Shared by title, field_notes and button_save.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val subtitleAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DynamicStringComponent::class.java,
            ),
            emptySet(),
            "subtitle",
        )
    /**
     * Nullable result: a JSON null or a missing selection is accepted and stays null.
     */
    private val selectionAdapter: JsonAdapter<NormeLioSelection?> =
        moshi.adapter(
            NormeLioSelection::class.java,
            emptySet(),
            "selection",
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enabled")

    /**
     * A null for a required key fails immediately inside the loop; a missing key fails only after
     * endObject.
     */
    override fun fromJson(reader: JsonReader): NormeLio {
        var title: String? = null
        var subtitle: List<DynamicStringComponent>? = null
        var selection: NormeLioSelection? = null
        var enabled: Boolean? = null
        var fieldNotes: String? = null
        var buttonSave: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> subtitle = subtitleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> selection = selectionAdapter.fromJson(reader)
                3 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                4 -> fieldNotes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldNotes", "field_notes", reader)
                5 -> buttonSave = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("buttonSave", "button_save", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"title":"T","subtitle":[],"enabled":false,"field_notes":"N","button_save":"S"}
        // builds a NormeLio with a null selection. Dropping button_save instead throws a
        // missing-property error for buttonSave.
        return NormeLio(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subtitle = subtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            selection = selection,
            enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader),
            fieldNotes = fieldNotes ?: throw Util.missingProperty("fieldNotes", "field_notes", reader),
            buttonSave = buttonSave ?: throw Util.missingProperty("buttonSave", "button_save", reader),
        )
    }

    /**
     * Throws on null input; nullable values need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: NormeLio?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value_.subtitle)
        writer.name("selection")
        selectionAdapter.toJson(writer, value_.selection)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("field_notes")
        stringAdapter.toJson(writer, value_.fieldNotes)
        writer.name("button_save")
        stringAdapter.toJson(writer, value_.buttonSave)
        writer.endObject()
    }

    /**
     * The capacity is only an initial buffer size; the builder grows if more is appended.
     */
    override fun toString(): String =
        buildString(35) {
            append("GeneratedJsonAdapter(")
            append("NormeLio")
            append(')')
        }
}
