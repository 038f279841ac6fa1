/*
 * Converts between JSON objects and AddressFormResponse, reading and writing each key through a
 * delegate adapter taken from the Moshi instance at construction. fromJson walks the object key by
 * key, matches each name against a fixed option table and keeps each value in a local. It builds
 * the response only after the object is closed, so required fields are checked once every key has
 * been seen. toJson writes the six keys in a fixed order through the same delegates.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData

class AddressFormResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressFormResponse>() {
    /**
     * Each name's position in this list is the index that selectName returns, so the order must
     * match the when branches in fromJson: title is 0 and form_data is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "address_id",
            "location_id",
            "from_personal_area",
            "form",
            "form_data",
        )

    /**
     * This String adapter also reads and writes address_id and location_id, since all three fields
     * are nullable strings.
     */
    private val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * Int::class.javaObjectType is the boxed java.lang.Integer, whose Moshi adapter accepts a JSON
     * null and returns null, which a primitive int adapter would reject.
     */
    private val fromPersonalAreaAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "fromPersonalArea",
        )

    private val formAdapter: JsonAdapter<DeliveryAddressForm> =
        moshi.adapter(
            DeliveryAddressForm::class.java,
            emptySet(),
            "form",
        )

    private val formDataAdapter: JsonAdapter<DeliveryAddressFormData> =
        moshi.adapter(
            DeliveryAddressFormData::class.java,
            emptySet(),
            "formData",
        )

    override fun toString(): String = "GeneratedJsonAdapter(AddressFormResponse)"

    /**
     * A repeated key overwrites the earlier value, because each branch reassigns its local, and
     * keys that are not in options are dropped.
     */
    override fun fromJson(reader: JsonReader): AddressFormResponse {
        reader.beginObject()
        var title: String? = null
        var addressId: String? = null
        var locationId: String? = null
        var fromPersonalArea: Int? = null
        var form: DeliveryAddressForm? = null
        var formData: DeliveryAddressFormData? = null
        while (reader.hasNext()) {
            // selectName yields the index of a matching name in options, or -1 for any other key.
            when (reader.selectName(options)) {
                0 -> {
                    title =
                        titleAdapter.fromJson(
                            reader,
                        )
                }

                // The shared String adapter is used here, so a JSON null leaves addressId null
                // without an error.
                1 -> {
                    addressId =
                        titleAdapter.fromJson(
                            reader,
                        )
                }

                2 -> {
                    locationId =
                        titleAdapter.fromJson(
                            reader,
                        )
                }

                3 -> {
                    fromPersonalArea =
                        fromPersonalAreaAdapter.fromJson(
                            reader,
                        )
                }

                // A JSON null here fails at once through unexpectedNull, while a missing key is
                // caught after the loop by missingProperty; so {"form": null} and {} fail with
                // different messages.
                4 -> {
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

                // The same null rule applies as for form; the two names passed are the Kotlin
                // property and the JSON key, and both appear in the error message.
                5 -> {
                    formData =
                        formDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "formData",
                                "form_data",
                                reader,
                            )
                }

                -1 -> {
                    // The unknown name must be skipped before its value, in that order, so the
                    // reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace; the required-field checks below run only after that
        // point.
        reader.endObject()
        // For input {"title":"A","form":{}}, construction fails here because formData was never
        // set, even though form was read.
        return AddressFormResponse(
            title = title,
            addressId = addressId,
            locationId = locationId,
            fromPersonalArea = fromPersonalArea,
            form =
                form ?: throw Util.missingProperty(
                    "form",
                    "form",
                    reader,
                ),
            formData =
                formData ?: throw Util.missingProperty(
                    "formData",
                    "form_data",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: AddressFormResponse?,
    ) {
        // Only a non-null value can be written; callers that need null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All six keys are written in this order; null values of nullable fields still go through
        // the delegates, so whether they appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(
            writer,
            value.title,
        )
        writer.name("address_id")
        titleAdapter.toJson(
            writer,
            value.addressId,
        )
        writer.name("location_id")
        titleAdapter.toJson(
            writer,
            value.locationId,
        )
        writer.name("from_personal_area")
        fromPersonalAreaAdapter.toJson(
            writer,
            value.fromPersonalArea,
        )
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
