/*
 * Reads and writes BrivaRelResponse JSON through two delegate adapters obtained from Moshi. When
 * reading, form is required: a JSON null throws at once, and a missing key throws after the object
 * closes. form_data may be null or absent. Writing emits form and then form_data.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.profile.BrivaRelForm
import it.rallenex.rallenex.data.model.profile.BrivaRelFormData

class BrivaRelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrivaRelResponse>() {
    /**
     * Indexes 0 and 1 match the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "form",
            "form_data",
        )

    private val formAdapter: JsonAdapter<BrivaRelForm> =
        moshi.adapter(
            BrivaRelForm::class.java,
            emptySet(),
            "form",
        )

    /**
     * The delegate is nullable, so fromJson keeps a JSON null for form_data instead of throwing.
     */
    private val formDataAdapter: JsonAdapter<BrivaRelFormData?> =
        moshi.adapter(
            BrivaRelFormData::class.java,
            emptySet(),
            "formData",
        )

    override fun toString(): String = "GeneratedJsonAdapter(BrivaRelResponse)"

    override fun fromJson(reader: JsonReader): BrivaRelResponse {
        reader.beginObject()
        var form: BrivaRelForm? = null
        var formData: BrivaRelFormData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For example, {"form": null} throws from unexpectedNull, naming form as both
                    // the property and the JSON key.
                    form =
                        formAdapter.fromJson(
                            reader,
                        )
                            ?: throw Util.unexpectedNull(
                                "form",
                                "form",
                                reader,
                            )
                }

                1 -> {
                    formData =
                        formDataAdapter.fromJson(
                            reader,
                        )
                }

                -1 -> {
                    // Unknown keys are dropped, name first and then value, so the loop resumes at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // formData passes through as read, so an absent form_data gives null, the same as an
        // explicit null.
        return BrivaRelResponse(
            form =
                form ?: throw Util.missingProperty(
                    "form",
                    "form",
                    reader,
                ),
            formData = formData,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrivaRelResponse?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written even when formData is null.
        writer.beginObject()
        writer.name("form")
        formAdapter.toJson(
            writer,
            value.form,
        )
        writer.name("form_data")
        formDataAdapter.toJson(
            writer,
            value.formData,
        )
        writer.endObject()
    }
}
