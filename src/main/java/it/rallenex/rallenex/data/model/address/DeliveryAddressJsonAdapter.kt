/*
 * Converts between JSON objects and DeliveryAddress values, delegating the nested data object, the
 * tracking list and the disabled flag to adapters obtained from Moshi. fromJson collects keys in
 * any order, skips unknown ones, and requires only id and data. toJson writes all ten keys in a
 * fixed order. The options list and the numbered branches of fromJson must stay aligned, since
 * selectName reports a key by its position.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import it.rallenex.rallenex.data.model.Tracking

class DeliveryAddressJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryAddress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address_name", "address_heading", "address_details", "button_edit", "button_delete", "button_confirm", "data", "tracking", "disabled")

    /**
     * Typed non-null, yet a JSON null still comes back as null, which fromJson turns into
     * unexpectedNull.
     */
    private val idAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Nullable, shared by the six optional text keys from address_name through button_confirm.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "addressName")

    /**
     * Reads the required data key as a DeliveryAddressFormData object.
     */
    private val dataAdapter: JsonAdapter<DeliveryAddressFormData> =
        moshi.adapter(DeliveryAddressFormData::class.java, emptySet(), "data")

    /**
     * Nullable: tracking may be null or absent and stays null.
     */
    private val trackingListAdapter: JsonAdapter<List<Tracking>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Tracking::class.java),
            emptySet(), "tracking"
        )

    /**
     * Uses the boxed Boolean class so a JSON null or a missing key gives null instead of false.
     */
    private val disabledAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "disabled")

    /**
     * Consumes one whole JSON object; duplicate keys keep the last value.
     */
    override fun fromJson(reader: JsonReader): DeliveryAddress {
        reader.beginObject()
        var field_id: String? = null
        var field_address_name: String? = null
        var field_address_heading: String? = null
        var field_address_details: String? = null
        var field_button_edit: String? = null
        var field_button_delete: String? = null
        var field_button_confirm: String? = null
        var field_data_: DeliveryAddressFormData? = null
        var field_tracking: List<Tracking>? = null
        var field_disabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit "id": null fails here; an absent id fails later with
                    // missingProperty.
                    field_id = idAdapter.fromJson(reader)
                        ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> field_address_name = stringAdapter.fromJson(reader)
                2 -> field_address_heading = stringAdapter.fromJson(reader)
                3 -> field_address_details = stringAdapter.fromJson(reader)
                4 -> field_button_edit = stringAdapter.fromJson(reader)
                5 -> field_button_delete = stringAdapter.fromJson(reader)
                6 -> field_button_confirm = stringAdapter.fromJson(reader)
                7 -> {
                    // The property is named data_ in error messages while the JSON key is data.
                    field_data_ = dataAdapter.fromJson(reader)
                        ?: throw unexpectedNull("data_", "data", reader)
                }
                8 -> field_tracking = trackingListAdapter.fromJson(reader)
                9 -> field_disabled = disabledAdapter.fromJson(reader)
                -1 -> {
                    // Skips both the unknown name and its full value so the next hasNext sees the
                    // following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id and data are checked; for example an object with just id and data yields an
        // address whose other eight properties are null.
        return DeliveryAddress(
            id = field_id ?: throw missingProperty("id", "id", reader),
            addressName = field_address_name,
            addressHeading = field_address_heading,
            addressDetails = field_address_details,
            buttonEdit = field_button_edit,
            buttonDelete = field_button_delete,
            buttonConfirm = field_button_confirm,
            data = field_data_ ?: throw missingProperty("data_", "data", reader),
            tracking = field_tracking,
            disabled = field_disabled
        )
    }

    /**
     * Refuses a null address; wrap with nullSafe() to write null.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryAddress?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("address_name")
        stringAdapter.toJson(writer, value.addressName)
        writer.name("address_heading")
        stringAdapter.toJson(writer, value.addressHeading)
        writer.name("address_details")
        stringAdapter.toJson(writer, value.addressDetails)
        writer.name("button_edit")
        stringAdapter.toJson(writer, value.buttonEdit)
        writer.name("button_delete")
        stringAdapter.toJson(writer, value.buttonDelete)
        writer.name("button_confirm")
        stringAdapter.toJson(writer, value.buttonConfirm)
        writer.name("data")
        // data is written through the DeliveryAddressFormData adapter, so its nested keys come
        // from that adapter.
        dataAdapter.toJson(writer, value.data)
        writer.name("tracking")
        trackingListAdapter.toJson(writer, value.tracking)
        writer.name("disabled")
        disabledAdapter.toJson(writer, value.disabled)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming DeliveryAddress; the 37 only presizes the builder.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(").append("DeliveryAddress").append(')') }
}
