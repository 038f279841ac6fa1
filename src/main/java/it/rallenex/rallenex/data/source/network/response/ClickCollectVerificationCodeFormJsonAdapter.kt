package it.rallenex.rallenex.data.source.network.response

import q9.JsonAdapter
import q9.JsonReader
import q9.JsonWriter
import q9.Moshi

class ClickCollectVerificationCodeFormJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ClickCollectVerificationCodeForm>() {

    /**
     * Positions here must match the numbered when cases in fromJson: 0 is field_code and 1 is
     * error_required_field.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("field_code","error_required_field",)

    /**
     * Both fields share this adapter because both are plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fieldCode")

    override fun fromJson(reader: JsonReader): ClickCollectVerificationCodeForm {
        reader.b()
        var fieldCode: String? = null
        var errorRequiredField: String? = null

        while (reader.h()) {
            when(reader.a0(options)) {
                -1 -> {
                    reader.e0()
                    reader.g0()
                }
                // Null values throw inside the loop. Absent keys throw after it, when the form is
                // built.
                0 -> fieldCode = stringAdapter.fromJson(reader) ?: throw s9.Util.m("fieldCode", "field_code", reader)
                1 -> errorRequiredField = stringAdapter.fromJson(reader) ?: throw s9.Util.m("errorRequiredField", "error_required_field", reader)
            }
        }

        reader.f()

        return ClickCollectVerificationCodeForm(
            fieldCode = fieldCode ?: throw s9.Util.g("fieldCode", "field_code", reader),
            errorRequiredField = errorRequiredField ?: throw s9.Util.g("errorRequiredField", "error_required_field", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClickCollectVerificationCodeForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.i("field_code")
        stringAdapter.toJson(writer, value.fieldCode)

        writer.i("error_required_field")
        stringAdapter.toJson(writer, value.errorRequiredField)

        writer.g()
    }

    /**
     * Capacity 54 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(capacity = 54) { append("GeneratedJsonAdapter(ClickCollectVerificationCodeForm)") }

}
