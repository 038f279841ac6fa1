/*
 * Converts a saved billing address entry between JSON and BillingAddress with Moshi. fromJson
 * matches each key against the options table and keeps the label strings optional. It requires an
 * id and a nested data object, which it reads through whatever adapter the Moshi instance supplies
 * for BillingAddressFormData. toJson writes the eight keys back in table order, nesting data as a
 * JSON object.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BillingAddressJsonAdapter(moshi: Moshi) : JsonAdapter<BillingAddress>() {
    
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address_name", "address_heading",
            "address_details", "button_edit", "button_delete", "button_confirm", "data")

    /**
     * Non-null String adapter used only for id.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Reused for all six optional label fields, from address_name to button_confirm.
     */
    private val addressNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "addressName")

    /**
     * Delegates the nested object, so any failure while reading or writing BillingAddressFormData
     * surfaces through this adapter too.
     */
    private val dataAdapter: JsonAdapter<BillingAddressFormData> = moshi.adapter(BillingAddressFormData::class.java, emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(BillingAddress)"

    override fun fromJson(reader: JsonReader): BillingAddress {
        var id: String? = null
        var addressName: String? = null
        var addressHeading: String? = null
        var addressDetails: String? = null
        var buttonEdit: String? = null
        var buttonDelete: String? = null
        var buttonConfirm: String? = null
        var data: BillingAddressFormData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id of JSON null fails here; an id key that never appears fails after the loop
                // with missingProperty.
                0 -> id = idAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("id", "id", reader)
                1 -> addressName = addressNameAdapter.fromJson(reader)
                2 -> addressHeading = addressNameAdapter.fromJson(reader)
                3 -> addressDetails = addressNameAdapter.fromJson(reader)
                4 -> buttonEdit = addressNameAdapter.fromJson(reader)
                5 -> buttonDelete = addressNameAdapter.fromJson(reader)
                6 -> buttonConfirm = addressNameAdapter.fromJson(reader)
                // The error names the property as "data_" and the JSON key as "data", matching the
                // missingProperty call below.
                7 -> data = dataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only id and data are checked for presence, and each absent optional label becomes null.
        // If both id and data are missing, the id error is thrown first.
        return BillingAddress(
            id = id ?: throw Util.missingProperty("id", "id", reader), addressName = addressName,
            addressHeading = addressHeading, addressDetails = addressDetails,
            buttonEdit = buttonEdit, buttonDelete = buttonDelete, buttonConfirm = buttonConfirm,
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * A null value throws rather than producing JSON null; callers that may pass null need
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: BillingAddress?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("address_name")
        addressNameAdapter.toJson(writer, value.addressName)
        writer.name("address_heading")
        addressNameAdapter.toJson(writer, value.addressHeading)
        writer.name("address_details")
        addressNameAdapter.toJson(writer, value.addressDetails)
        writer.name("button_edit")
        addressNameAdapter.toJson(writer, value.buttonEdit)
        writer.name("button_delete")
        addressNameAdapter.toJson(writer, value.buttonDelete)
        writer.name("button_confirm")
        addressNameAdapter.toJson(writer, value.buttonConfirm)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
