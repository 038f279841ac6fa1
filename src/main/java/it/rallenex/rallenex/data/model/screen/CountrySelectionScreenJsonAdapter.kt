/*
 * Converts a JSON object to and from a CountrySelectionScreen with five required fields. fromJson
 * reads keys in any order into nullable locals and skips names it does not know. Only after the
 * object closes does it check that every field arrived. toJson writes the same five keys back in a
 * fixed order. The name table and the two delegate adapters are built once per instance and reused
 * by every call, so no state carries from one parse to the next.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CountrySelectionScreenJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CountrySelectionScreen>() {
    /**
     * Order matters here: selectName returns the position in this list, so the when branches 0 to
     * 4 must stay aligned with it, and inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "countries",
        "confirmation_message", "confirmation_continue", "confirmation_cancel")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "title")

    /**
     * This is resolved from moshi at construction, so if no adapter for Country can be found, the
     * failure happens when this adapter is built rather than inside fromJson.
     */
    private val countriesAdapter: JsonAdapter<List<Country>> =
            moshi.adapter<List<Country>>(Types.newParameterizedType(List::class.java, Country::class.java),
        emptySet(), "countries")

    override fun fromJson(reader: JsonReader): CountrySelectionScreen {
        var title: String? = null
        var countries: List<Country>? = null
        var confirmationMessage: String? = null
        var confirmationContinue: String? = null
        var confirmationCancel: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A name not in options gives -1. For example, an extra "region" key is dropped
            // together with its value, even when that value is a nested object or array.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null fails immediately, and the error names both the
                    // property and its JSON key. A repeated key simply overwrites the value read
                    // earlier.
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                }
                1 -> {
                    countries = countriesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "countries", "countries", reader)
                }
                2 -> {
                    confirmationMessage = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("confirmationMessage", "confirmation_message", reader)
                }
                3 -> {
                    confirmationContinue = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("confirmationContinue", "confirmation_continue",
                                    reader)
                }
                4 -> {
                    confirmationCancel = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("confirmationCancel", "confirmation_cancel",
                                    reader)
                }
            }
        }
        reader.endObject()
        // Absence is checked only here. For example, {"title":"A"} parses without error up to this
        // point and then fails on countries, which is the first missing field in this order.
        return CountrySelectionScreen(
                title = title ?: throw Util.missingProperty("title", "title", reader),
                countries = countries ?: throw Util.missingProperty("countries", "countries",
                        reader),
                confirmationMessage = confirmationMessage ?: throw
                        Util.missingProperty("confirmationMessage", "confirmation_message", reader),
                confirmationContinue = confirmationContinue ?: throw
                        Util.missingProperty("confirmationContinue", "confirmation_continue",
                                reader),
                confirmationCancel = confirmationCancel ?: throw
                        Util.missingProperty("confirmationCancel", "confirmation_cancel", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CountrySelectionScreen?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("countries")
        countriesAdapter.toJson(writer, value.countries)
        writer.name("confirmation_message")
        stringAdapter.toJson(writer, value.confirmationMessage)
        writer.name("confirmation_continue")
        stringAdapter.toJson(writer, value.confirmationContinue)
        writer.name("confirmation_cancel")
        stringAdapter.toJson(writer, value.confirmationCancel)
        writer.endObject()
    }

    /**
     * 44 matches the length of the text built below, so the builder starts with exactly the room
     * it needs.
     */
    override fun toString(): String = buildString(44 ) {
            append("GeneratedJsonAdapter(").append("CountrySelectionScreen").append(')')
    }
}
