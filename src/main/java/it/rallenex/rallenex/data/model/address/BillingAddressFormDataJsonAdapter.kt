/*
 * Converts a billing address form's data between a JSON object and BillingAddressFormData using
 * Moshi. fromJson walks the object's keys, matches each one against the options table by position,
 * and fills one local per field before building the object. toJson writes the same ten keys back
 * in a fixed order. Nine fields go through one nullable String adapter, while country alone must
 * be present and non-null.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BillingAddressFormDataJsonAdapter(moshi: Moshi) : JsonAdapter<BillingAddressFormData>() {
    
    /**
     * The position of each name here is the index selectName returns, so the list must stay in
     * step with the branches of fromJson; for example, a "vat" key yields 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("company",
            "recipient_code", "address", "vat_prefix", "vat", "street_number",
            "postal_code", "city", "province", "country")

    /**
     * Shared by all nine optional text fields in both directions, not only company.
     */
    private val companyAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "company")

    private val countryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "country")

    override fun toString(): String = "GeneratedJsonAdapter(BillingAddressFormData)"

    /**
     * Keys may come in any order, and if a key repeats, the last value wins. An optional key
     * absent from the JSON leaves its field null.
     */
    override fun fromJson(reader: JsonReader): BillingAddressFormData {
        var company: String? = null
        var recipientCode: String? = null
        var address: String? = null
        var vat_prefix: String? = null
        var vat: String? = null
        var street_number: String? = null
        var postal_code: String? = null
        var city: String? = null
        var province: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> company = companyAdapter.fromJson(reader)
                1 -> recipientCode = companyAdapter.fromJson(reader)
                2 -> address = companyAdapter.fromJson(reader)
                3 -> vat_prefix = companyAdapter.fromJson(reader)
                4 -> vat = companyAdapter.fromJson(reader)
                5 -> street_number = companyAdapter.fromJson(reader)
                6 -> postal_code = companyAdapter.fromJson(reader)
                7 -> city = companyAdapter.fromJson(reader)
                8 -> province = companyAdapter.fromJson(reader)
                // A country key holding an explicit null fails here, while a missing country key
                // fails only after the whole object has been read.
                9 -> country = countryAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("country", "country", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BillingAddressFormData(
            company = company, recipientCode = recipientCode, address = address,
            vatPrefix = vat_prefix, vat = vat, streetNumber = street_number,
            postalCode = postal_code, city = city, province = province, country = country ?:
                throw Util.missingProperty("country", "country", reader)
        )
    }

    /**
     * Throws instead of writing null, so a caller that may hold null must use this adapter's
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: BillingAddressFormData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("company")
        companyAdapter.toJson(writer, value.company)
        writer.name("recipient_code")
        companyAdapter.toJson(writer, value.recipientCode)
        writer.name("address")
        companyAdapter.toJson(writer, value.address)
        writer.name("vat_prefix")
        companyAdapter.toJson(writer, value.vatPrefix)
        writer.name("vat")
        companyAdapter.toJson(writer, value.vat)
        writer.name("street_number")
        companyAdapter.toJson(writer, value.streetNumber)
        writer.name("postal_code")
        companyAdapter.toJson(writer, value.postalCode)
        writer.name("city")
        companyAdapter.toJson(writer, value.city)
        writer.name("province")
        companyAdapter.toJson(writer, value.province)
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
