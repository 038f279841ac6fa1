/*
 * Reads and writes MapsAddress as one flat JSON object. Three values go through the MapsAddress
 * constructor and eleven more are set as properties afterwards. fromJson reads each known key into
 * a local, skips unknown keys, and records in a flag which property keys appeared, so a property
 * only changes from the value the constructor leaves when its key was present. One String adapter
 * serves every text field and one boxed Double adapter serves lat and lng. toJson writes all
 * fourteen keys in the same order as the options list, so fromJson can read its output back.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MapsAddressJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MapsAddress>() {

    /**
     * Each name's position is the number matched in fromJson's when: 0 to 2 go to the constructor
     * and 3 to 13 are properties. Inserting or reordering names here means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "formatted_address",
        "address_components",
        "geometry",
        "address",
        "streetNumber",
        "postalCode",
        "locality",
        "sublocality",
        "city",
        "longProvince",
        "shortProvince",
        "country",
        "lat",
        "lng"
    )

    /**
     * Despite its name, this String adapter also reads and writes address, streetNumber,
     * postalCode, locality, sublocality, city, both provinces and country.
     */
    private val formattedAddressAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "formattedAddress")

    /**
     * The element type is MapsAddressComponent, so each list item is read by whatever adapter
     * Moshi resolves for that type.
     */
    private val addressComponentsAdapter: JsonAdapter<List<MapsAddressComponent?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MapsAddressComponent::class.java),
            emptySet(),
            "addressComponents"
        )

    private val geometryAdapter: JsonAdapter<Geometry?> =
        moshi.adapter(Geometry::class.java, emptySet(), "geometry")

    /**
     * The boxed Double type lets a JSON null read as null instead of failing, unlike the primitive
     * adapter in LocationJsonAdapter.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "lat")

    override fun fromJson(reader: JsonReader): MapsAddress {

        // Constructor inputs need no flags: an absent key leaves them null, and null is what the
        // constructor then receives.
        var formattedAddress: String? = null
        var addressComponents: List<MapsAddressComponent?>? = null
        var geometry: Geometry? = null

        var address: String? = null
        var streetNumber: String? = null
        var postalCode: String? = null
        var locality: String? = null
        var sublocality: String? = null
        var city: String? = null
        var longProvince: String? = null
        var shortProvince: String? = null
        var country: String? = null
        var lat: Double? = null
        var lng: Double? = null

        // Body properties are only assigned when their key was present in the JSON
        var addressSet = false
        var streetNumberSet = false
        var postalCodeSet = false
        var localitySet = false
        var sublocalitySet = false
        var citySet = false
        var longProvinceSet = false
        var shortProvinceSet = false
        var countrySet = false
        var latSet = false
        var lngSet = false

        reader.beginObject()

        // If a key repeats, the later value overwrites the earlier one and its flag stays true.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> formattedAddress = formattedAddressAdapter.fromJson(reader)

                1 -> addressComponents = addressComponentsAdapter.fromJson(reader)

                2 -> geometry = geometryAdapter.fromJson(reader)

                // The flag is set even when the value read is null. An explicit null therefore
                // clears the property, while an absent key leaves it untouched.
                3 -> {
                    address = formattedAddressAdapter.fromJson(reader)
                    addressSet = true
                }

                4 -> {
                    streetNumber = formattedAddressAdapter.fromJson(reader)
                    streetNumberSet = true
                }

                5 -> {
                    postalCode = formattedAddressAdapter.fromJson(reader)
                    postalCodeSet = true
                }

                6 -> {
                    locality = formattedAddressAdapter.fromJson(reader)
                    localitySet = true
                }

                7 -> {
                    sublocality = formattedAddressAdapter.fromJson(reader)
                    sublocalitySet = true
                }

                8 -> {
                    city = formattedAddressAdapter.fromJson(reader)
                    citySet = true
                }

                9 -> {
                    longProvince = formattedAddressAdapter.fromJson(reader)
                    longProvinceSet = true
                }

                10 -> {
                    shortProvince = formattedAddressAdapter.fromJson(reader)
                    shortProvinceSet = true
                }

                11 -> {
                    country = formattedAddressAdapter.fromJson(reader)
                    countrySet = true
                }

                12 -> {
                    lat = doubleAdapter.fromJson(reader)
                    latSet = true
                }

                13 -> {
                    lng = doubleAdapter.fromJson(reader)
                    lngSet = true
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The property assignments must come after construction, because these fields are set on
        // the built object rather than passed to the constructor.
        val result = MapsAddress(formattedAddress, addressComponents as List<MapsAddressComponent>?, geometry)

        // Example: {"city": null} sets city to null, {"city": "Milano"} sets it to "Milano", and
        // {} leaves city at whatever the new MapsAddress instance already holds.
        if (addressSet) result.address = address
        if (streetNumberSet) result.streetNumber = streetNumber
        if (postalCodeSet) result.postalCode = postalCode
        if (localitySet) result.locality = locality
        if (sublocalitySet) result.sublocality = sublocality
        if (citySet) result.city = city
        if (longProvinceSet) result.longProvince = longProvince
        if (shortProvinceSet) result.shortProvince = shortProvince
        if (countrySet) result.country = country
        if (latSet) result.lat = lat
        if (lngSet) result.lng = lng

        return result
    }

    override fun toJson(writer: JsonWriter, address: MapsAddress?) {
        if (address == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Null-valued fields are still named here. Whether they appear as null or are dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()

        writer.name("formatted_address")
        formattedAddressAdapter.toJson(writer, address.formattedAddress)

        writer.name("address_components")
        addressComponentsAdapter.toJson(writer, address.addressComponents)

        writer.name("geometry")
        geometryAdapter.toJson(writer, address.geometry)

        writer.name("address")
        formattedAddressAdapter.toJson(writer, address.address)

        writer.name("streetNumber")
        formattedAddressAdapter.toJson(writer, address.streetNumber)

        writer.name("postalCode")
        formattedAddressAdapter.toJson(writer, address.postalCode)

        writer.name("locality")
        formattedAddressAdapter.toJson(writer, address.locality)

        writer.name("sublocality")
        formattedAddressAdapter.toJson(writer, address.sublocality)

        writer.name("city")
        formattedAddressAdapter.toJson(writer, address.city)

        writer.name("longProvince")
        formattedAddressAdapter.toJson(writer, address.longProvince)

        writer.name("shortProvince")
        formattedAddressAdapter.toJson(writer, address.shortProvince)

        writer.name("country")
        formattedAddressAdapter.toJson(writer, address.country)

        // lat and lng are written at the top level, matching options 12 and 13, not inside
        // geometry.
        writer.name("lat")
        doubleAdapter.toJson(writer, address.lat)

        writer.name("lng")
        doubleAdapter.toJson(writer, address.lng)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MapsAddress)"
    }
}
