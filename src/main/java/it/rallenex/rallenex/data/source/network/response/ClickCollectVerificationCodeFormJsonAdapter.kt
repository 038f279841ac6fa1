/*
 * Reads and writes ClickCollectVerificationCodeForm as a JSON object with two string keys.
 * fromJson collects field_code and error_required_field into nullable locals, skipping unknown
 * keys, and builds the form only once the object is closed. toJson writes both keys back in the
 * same order. Moshi finds this adapter for the @JsonClass-annotated form by the class name plus
 * the JsonAdapter suffix, along with its Moshi constructor argument.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ClickCollectVerificationCodeFormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectVerificationCodeForm>() {

    /**
     * Index 0 is field_code and index 1 is error_required_field, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("field_code","error_required_field",)

    /**
     * Both fields share this adapter because both are String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldCode")

    override fun fromJson(reader: JsonReader): ClickCollectVerificationCodeForm {
        reader.beginObject()
        var fieldCode: String? = null
        var errorRequiredField: String? = null

        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null, as in "field_code": null, throws here instead of reaching
                // the non-null property. A repeated key overwrites the earlier value.
                0 -> fieldCode = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("fieldCode", "field_code", reader)
                1 -> errorRequiredField = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("errorRequiredField", "error_required_field", reader)
            }
        }

        reader.endObject()

        // Checks run in declaration order, so if both keys are missing only fieldCode is reported.
        return ClickCollectVerificationCodeForm(
            fieldCode = fieldCode ?: throw com.squareup.moshi.internal.Util.missingProperty("fieldCode", "field_code", reader),
            errorRequiredField = errorRequiredField ?: throw com.squareup.moshi.internal.Util.missingProperty("errorRequiredField", "error_required_field", reader)
        )
    }

    /**
     * A null value is rejected, so wrap the adapter with nullSafe() to emit JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ClickCollectVerificationCodeForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("field_code")
        stringAdapter.toJson(writer, value.fieldCode)

        writer.name("error_required_field")
        stringAdapter.toJson(writer, value.errorRequiredField)

        writer.endObject()
    }

    /**
     * The capacity of 54 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(capacity = 54) { append("GeneratedJsonAdapter(ClickCollectVerificationCodeForm)") }

}
