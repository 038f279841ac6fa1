/*
 * Converts between JSON objects and Address values with Moshi. It matches keys by index against a
 * fixed name table and writes them back in that same order. The constructor fetches one adapter
 * per value type from the Moshi instance, and fromJson and toJson then share these adapters and
 * the name table across calls. Reading stores each field in a local and builds the Address only
 * after the whole object is consumed, which is where absent required keys are reported.
 */
package it.rallenex.rallenex.data.model.address

import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Address>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson rely on it. For example, inserting a name before "lat" would shift lat to index
     * 11 and send it to the lng branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "address_name", "first_name", "last_name", "address",
            "street_number", "city", "province", "postal_code", "country", "lat", "lng",
            "location_id", "store_list_link", "formatted_address", "tracking")

    /**
     * Shared by every non-null String property; the "id" argument only names the field in lookup
     * error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(),
        "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(),
        "addressName")

    /**
     * Looked up for the primitive double type and used for both lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet<Annotation>(),
        "lat")

    /**
     * Builds the List<Tracking> type at runtime so Moshi returns a list adapter that parses each
     * element as Tracking.
     */
    private val trackingListAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Tracking::class.java), emptySet<Annotation>(), "tracking")

    override fun fromJson(reader: JsonReader): Address {
        var _reader:JsonReader = reader
        // Every local starts null, so after the loop null means the key never appeared or, for
        // nullable fields, appeared as null.
        var addressId: String? = null
        var addressName: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var streetAddress: String? = null
        var streetNumber: String? = null
        var city: String? = null
        var province: String? = null
        var postalCode: String? = null
        var country: String? = null
        var lat: Double? = null
        var lng: Double? = null
        var locationId: String? = null
        var storeListLink: String? = null
        var formattedAddress: String? = null
        var tracking: List<Tracking>? = null

        _reader.beginObject()
        while (_reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so its last occurrence wins.
            when (_reader.selectName(options)) {
                // Required fields reject an explicit JSON null here, while the object is still
                // being read; a missing key is only detected when the Address is built.
                0 -> addressId =
                    stringAdapter.fromJson(_reader) ?: throw unexpectedNull("id",
                        "id", _reader)
                // Nullable fields accept JSON null and stay null when the key is missing.
                1 -> addressName = nullableStringAdapter.fromJson(_reader)
                2 -> firstName = nullableStringAdapter.fromJson(_reader)
                3 -> lastName = nullableStringAdapter.fromJson(_reader)
                4 -> streetAddress = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("address", "address", _reader)
                5 -> streetNumber = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("streetNumber", "street_number", _reader)
                6 -> city =
                    stringAdapter.fromJson(_reader) ?: throw unexpectedNull("city", "city",
                        _reader)
                7 -> province = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("province", "province", _reader)
                8 -> postalCode = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("postalCode", "postal_code", _reader)
                9 -> country = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("country", "country", _reader)
                10 -> lat =
                    doubleAdapter.fromJson(_reader) ?: throw unexpectedNull("lat", "lat",
                        _reader)
                11 -> lng =
                    doubleAdapter.fromJson(_reader) ?: throw unexpectedNull("lng", "lng",
                        _reader)
                12 -> locationId = nullableStringAdapter.fromJson(_reader)
                13 -> storeListLink = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("storeListLink", "store_list_link", _reader)
                14 -> formattedAddress = stringAdapter.fromJson(_reader) ?: throw
                        unexpectedNull("formattedAddress", "formatted_address", _reader)
                15 -> tracking = trackingListAdapter.fromJson(_reader)
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader positioned after this object for whatever
        // reads next.
        _reader.endObject()
        // Each required value is checked here. For example, JSON carrying every key except "city"
        // reaches this point with city still null and throws missingProperty for city, whereas
        // JSON with "city": null has already failed inside the loop.
        return Address(
            id = addressId  ?: throw missingProperty("id", "id", reader),
                addressName = addressName,
            firstName = firstName,
            lastName = lastName,
            address = streetAddress ?: throw
                    missingProperty("address", "address", reader),
            streetNumber = streetNumber ?: throw
                    missingProperty("streetNumber", "street_number", reader),
            city = city  ?: throw missingProperty("city", "city", reader),
            province = province ?: throw missingProperty("province", "province", reader),
            postalCode = postalCode ?: throw missingProperty("postalCode", "postal_code",
                reader),
            country = country ?: throw missingProperty("country", "country", reader),
            lat = lat ?: throw missingProperty("lat", "lat", reader),
            lng = lng ?: throw missingProperty("lng", "lng", reader),
            locationId = locationId,
            storeListLink = storeListLink ?: throw missingProperty("storeListLink",
                "store_list_link", reader),
            formattedAddress = formattedAddress ?: throw missingProperty("formattedAddress",
                "formatted_address", reader),
            tracking = tracking
        )
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        // A null Address cannot be written by this adapter directly.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, and all sixteen are written,
        // including nullable ones. Whether a null-valued key appears in the output depends on the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("address_name")
        nullableStringAdapter.toJson(writer, value.addressName)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("address")
        stringAdapter.toJson(writer, value.address)
        writer.name("street_number")
        stringAdapter.toJson(writer, value.streetNumber)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("province")
        stringAdapter.toJson(writer, value.province)
        writer.name("postal_code")
        stringAdapter.toJson(writer, value.postalCode)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.name("lat")
        doubleAdapter.toJson(writer, value.lat)
        writer.name("lng")
        doubleAdapter.toJson(writer, value.lng)
        writer.name("location_id")
        nullableStringAdapter.toJson(writer, value.locationId)
        writer.name("store_list_link")
        stringAdapter.toJson(writer, value.storeListLink)
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("tracking")
        trackingListAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Address)"
}
