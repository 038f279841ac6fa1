/*
 * Converts between a JSON object with three required boolean keys and ValidationFlags, in the
 * shape of a Moshi generated adapter. fromJson walks the object once, matches each key through the
 * options table and reads its value with the one shared boolean adapter. It builds the result only
 * after all three keys were seen. toJson writes the same three keys back in a fixed order. A key's
 * index in options is its branch number in fromJson, so the two must change together.
 */
package it.rallenex.rallenex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidationFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<ValidationFlags>() {
    private val options = JsonReader.Options.of(
        "validate_birthday",
        "validate_gender",
        "validate_picker",
    )

    /**
     * One boxed Boolean adapter is shared by all three keys, so a JSON null comes back as null and
     * reaches the checks below instead of failing inside the adapter.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "validateBirthday")

    override fun fromJson(reader: JsonReader): ValidationFlags {
        // Null here means the key has not been seen yet; a repeated key overwrites the earlier
        // value, so the last occurrence wins.
        var validateBirthday: Boolean? = null
        var validateGender: Boolean? = null
        var validatePicker: Boolean? = null

        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // A key that is present with a JSON null, e.g. {"validate_birthday":
                        // null}, fails at once with an unexpected-null error naming both the
                        // Kotlin and the JSON name, rather than being treated as missing.
                        validateBirthday = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("validateBirthday", "validate_birthday", this)
                    }
                    1 -> {
                        validateGender = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("validateGender", "validate_gender", this)
                    }
                    2 -> {
                        validatePicker = booleanAdapter.fromJson(this) ?: throw Util.unexpectedNull("validatePicker", "validate_picker", this)
                    }
                }
            }
            endObject()

            // Any key still absent after the loop fails here; for {"validate_birthday": true,
            // "validate_gender": false} the build stops at validate_picker with a missing-property
            // error. The arguments are positional, so their order must match the ValidationFlags
            // constructor.
            return ValidationFlags(
                validateBirthday ?: throw Util.missingProperty("validateBirthday", "validate_birthday", this),
                validateGender ?: throw Util.missingProperty("validateGender", "validate_gender", this),
                validatePicker ?: throw Util.missingProperty("validatePicker", "validate_picker", this),
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ValidationFlags?) {
        // Null input is rejected instead of being written as JSON null; a caller that needs null
        // output wraps this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            beginObject()
            name("validate_birthday")
            booleanAdapter.toJson(this, value.validateBirthday)
            name("validate_gender")
            booleanAdapter.toJson(this, value.validateGender)
            name("validate_picker")
            booleanAdapter.toJson(this, value.validatePicker)
            endObject()
        }
    }

    override fun toString(): String {
        // Capacity 37 is the exact length of the label.
        return buildString(37) { append("GeneratedJsonAdapter(ValidationFlags)") }
    }
}
