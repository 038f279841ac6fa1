/*
 * Converts AddressVerificationScreen to and from a JSON object of seven required strings, all read
 * and written through one shared String adapter. fromJson walks the keys in any order and maps
 * each to a local by its index in options. It fails immediately on an explicit null and ignores
 * unknown keys. After endObject it checks that every local was filled before building the screen.
 * toJson rejects a null value and writes the seven keys in declaration order.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AddressVerificationScreenJsonAdapter(moshi: Moshi) : JsonAdapter<AddressVerificationScreen>() {
    /**
     * Indexes 0 to 6 here correspond to the when branches in fromJson; inserting or reordering a
     * name requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title",
        "description",
        "field_code",
        "button_confirm",
        "resend_code",
        "button_resend",
        "error_required_field"
    )

    /**
     * A single adapter is reused for every field; "title" is just the name passed with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * A repeated key keeps its last value. Example: an object holding every key except resend_code
     * parses all the others, then fails after endObject with a missing-property error for
     * resendCode.
     */
    override fun fromJson(reader: JsonReader): AddressVerificationScreen {
        var title: String? = null
        var description: String? = null
        var fieldCode: String? = null
        var buttonConfirm: String? = null
        var resendCode: String? = null
        var buttonResend: String? = null
        var errorRequiredField: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a name not in options, which leads to the skip branch.
            when (reader.selectName(this.options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }

                2 -> {
                    fieldCode = stringAdapter.fromJson(reader)
                    if (fieldCode == null) {
                        throw Util.unexpectedNull("fieldCode", "field_code", reader)
                    }
                }

                3 -> {
                    buttonConfirm = stringAdapter.fromJson(reader)
                    if (buttonConfirm == null) {
                        throw Util.unexpectedNull("buttonConfirm", "button_confirm", reader)
                    }
                }

                4 -> {
                    resendCode = stringAdapter.fromJson(reader)
                    if (resendCode == null) {
                        throw Util.unexpectedNull("resendCode", "resend_code", reader)
                    }
                }

                5 -> {
                    buttonResend = stringAdapter.fromJson(reader)
                    if (buttonResend == null) {
                        throw Util.unexpectedNull("buttonResend", "button_resend", reader)
                    }
                }

                6 -> {
                    errorRequiredField = stringAdapter.fromJson(reader)
                    if (errorRequiredField == null) {
                        throw Util.unexpectedNull("errorRequiredField", "error_required_field", reader)
                    }
                }

                -1 -> {
                    // skipName is needed before skipValue because the name was not consumed by
                    // selectName.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checked only after the loop, because absent keys leave their locals null without
        // entering any branch. With several keys missing, the first one in this sequence is
        // reported.
        if (title == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (fieldCode == null) {
            throw Util.missingProperty("fieldCode", "field_code", reader)
        }
        if (buttonConfirm == null) {
            throw Util.missingProperty("buttonConfirm", "button_confirm", reader)
        }
        if (resendCode == null) {
            throw Util.missingProperty("resendCode", "resend_code", reader)
        }
        if (buttonResend == null) {
            throw Util.missingProperty("buttonResend", "button_resend", reader)
        }
        if (errorRequiredField == null) {
            throw Util.missingProperty("errorRequiredField", "error_required_field", reader)
        }
        // Arguments are positional and all Strings, so swapping two of them would still compile
        // but fill the wrong fields.
        return AddressVerificationScreen(
            title,
            description,
            fieldCode,
            buttonConfirm,
            resendCode,
            buttonResend,
            errorRequiredField
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressVerificationScreen?) {
        // Null is refused; nullSafe() is the wrapper to use for nullable output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, one name followed by one value each.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("field_code")
        stringAdapter.toJson(writer, value_.fieldCode)
        writer.name("button_confirm")
        stringAdapter.toJson(writer, value_.buttonConfirm)
        writer.name("resend_code")
        stringAdapter.toJson(writer, value_.resendCode)
        writer.name("button_resend")
        stringAdapter.toJson(writer, value_.buttonResend)
        writer.name("error_required_field")
        stringAdapter.toJson(writer, value_.errorRequiredField)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact length: 21 for "GeneratedJsonAdapter(", 25 for
        // "AddressVerificationScreen" and 1 for ")".
        return buildString(47) {
            append("GeneratedJsonAdapter(").append("AddressVerificationScreen").append(')')
        }
    }
}
