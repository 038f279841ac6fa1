/*
 * Converts JallaVoScreen to and from JSON with Moshi. Reading matches each incoming key against a
 * fixed option table and holds the values in nullable locals. The object is built only after the
 * whole JSON object has been consumed. Writing emits the same six keys in a fixed order through
 * the shared string adapter. Both lookups are built once at construction, and no other state is
 * kept between calls.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes JallaVoScreen under snake_case JSON keys. All six fields are required,
 * non-null strings; one JSON string adapter serves them all.
 */
class JallaVoScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JallaVoScreen>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered to match. Inserting a key in the middle shifts every later index and silently
     * routes values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "description",
            "note_placeholder",
            "save_button",
            "update_button",
            "cancel_button",
        )

    /**
     * Resolved once per adapter instance. The "title" argument only labels this lookup for Moshi's
     * error reporting, yet the adapter reads and writes all six fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "title",
        )

    override fun fromJson(reader: JsonReader): JallaVoScreen {
        // A local that is still null after the loop means its key never appeared. A key that is
        // present with a JSON null value already fails inside the loop with unexpectedNull.
        var title: String? = null
        var description: String? = null
        var notePlaceholder: String? = null
        var saveButton: String? = null
        var updateButton: String? = null
        var cancelButton: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, because each
            // branch simply reassigns its local.
            when (reader.selectName(options)) {
                0 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                }
                2 -> {
                    notePlaceholder =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("notesPlaceholder", "note_placeholder", reader)
                }
                3 -> {
                    saveButton =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("saveButton", "save_button", reader)
                }
                4 -> {
                    updateButton =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("updateButton", "update_button", reader)
                }
                5 -> {
                    cancelButton =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cancelButton", "cancel_button", reader)
                }
                -1 -> {
                    // Unknown keys are skipped name first, then value. For
                    // {"title":"A","extra":[1,2],...}, the extra array is skipped whole and
                    // reading resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before any missingProperty check runs. If several keys are absent,
        // only the first one in constructor order (title first) is reported.
        reader.endObject()
        return JallaVoScreen(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            notesPlaceholder = notePlaceholder ?: throw Util.missingProperty("notesPlaceholder", "note_placeholder", reader),
            saveButton = saveButton ?: throw Util.missingProperty("saveButton", "save_button", reader),
            updateButton = updateButton ?: throw Util.missingProperty("updateButton", "update_button", reader),
            cancelButton = cancelButton ?: throw Util.missingProperty("cancelButton", "cancel_button", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: JallaVoScreen?,
    ) {
        // Null is rejected here rather than written as JSON null. Callers that must accept null
        // need the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in constructor order no matter what order they were read in, so a round
        // trip may reorder the JSON.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("note_placeholder")
        stringAdapter.toJson(writer, value.notesPlaceholder)
        writer.name("save_button")
        stringAdapter.toJson(writer, value.saveButton)
        writer.name("update_button")
        stringAdapter.toJson(writer, value.updateButton)
        writer.name("cancel_button")
        stringAdapter.toJson(writer, value.cancelButton)
        writer.endObject()
    }

    /**
     * 40 is the exact length of "GeneratedJsonAdapter(JallaVoScreen)": 21 + 18 + 1.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").append("JallaVoScreen").append(')') }
}
