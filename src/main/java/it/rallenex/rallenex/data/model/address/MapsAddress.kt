/*
 * Models a geocoded address, either read from JSON by Moshi or built from a Places SDK Place, and
 * splits it into flat fields. The three constructor properties are the serialized and parcelled
 * state. Every other property is ignored by Moshi and filled by assignValues from the init block.
 * Because of this, both the JSON adapter and Parcelize rebuild the flat fields whenever they call
 * the constructor.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcelable
import com.google.android.libraries.places.api.model.Place
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class MapsAddress(
    @Json(name = "formatted_address")
    val formattedAddress: String?,
    @Json(name = "address_components")
    val addressComponents: List<MapsAddressComponent>?,
    @Json(name = "geometry")
    val geometry: Geometry?
): Parcelable {

    /**
     * Derived fields are set only by assignValues and stay null when no component carries the
     * matching type.
     */
    @Json(ignore = true)
    var address: String? = null
    @Json(ignore = true)
    var streetNumber: String? = null
    @Json(ignore = true)
    var sublocality: String? = null
    @Json(ignore = true)
    var locality: String? = null
    @Json(ignore = true)
    var city: String? = null
    @Json(ignore = true)
    var longProvince: String? = null
    @Json(ignore = true)
    var shortProvince: String? = null
    @Json(ignore = true)
    var postalCode: String? = null
    @Json(ignore = true)
    var country: String? = null
    @Json(ignore = true)
    var lat: Double? = null
    @Json(ignore = true)
    var lng: Double? = null

    init {
        assignValues()
    }

    private fun assignValues() {
        // Each component sets at most one field, because the when takes the first matching branch;
        // a component listing both route and locality fills only address. A later component of the
        // same type overwrites an earlier one.
        addressComponents?.forEach { component ->
            when {
                component.types.contains(FIELD_ADDRESS) -> {
                    this@MapsAddress.address = component.longName
                }
                component.types.contains(FIELD_STREET_NUMBER) -> {
                    this@MapsAddress.streetNumber = component.longName
                }
                component.types.contains(FIELD_POSTAL_CODE) -> {
                    this@MapsAddress.postalCode = component.longName
                }
                component.types.contains(FIELD_LOCALITY) -> {
                    this@MapsAddress.locality = component.longName
                }
                component.types.contains(FIELD_SUBLOCALITY) -> {
                    this@MapsAddress.sublocality = component.longName
                }
                component.types.contains(FIELD_CITY) -> {
                    this@MapsAddress.city = component.longName
                }
                // Province keeps both the long name and the short form, while country keeps only
                // the short name.
                component.types.contains(FIELD_PROVINCE) -> {
                    this@MapsAddress.longProvince = component.longName
                    this@MapsAddress.shortProvince = component.shortName
                }
                component.types.contains(FIELD_COUNTRY) -> {
                    this@MapsAddress.country = component.shortName
                }
            }
        }
        // Both coordinates are null when geometry or its location is absent.
        lat = geometry?.location?.lat
        lng = geometry?.location?.lng
    }

    companion object {
        private const val FIELD_ADDRESS = "route"
        private const val FIELD_STREET_NUMBER = "street_number"
        private const val FIELD_POSTAL_CODE = "postal_code"
        private const val FIELD_LOCALITY = "locality"
        private const val FIELD_SUBLOCALITY = "sublocality"
        private const val FIELD_CITY = "administrative_area_level_3"
        private const val FIELD_PROVINCE = "administrative_area_level_2"
        private const val FIELD_COUNTRY = "country"

        @JvmStatic
        fun from(place: Place): MapsAddress {
            return MapsAddress(
                formattedAddress = place.formattedAddress,
                addressComponents = place.addressComponents?.asList()?.map {
                    // When the Place has no address components, addressComponents stays null, so
                    // assignValues sets none of the component fields.
                    MapsAddressComponent.create(it)
                },
                geometry = place.location?.let {
                    // The Place coordinates are rewrapped into the same Geometry and Location
                    // shape the JSON uses, so init fills lat and lng the same way for both
                    // sources.
                    Geometry(
                        Location(
                            it.latitude,
                            it.longitude
                        )
                    )
                }
            )
        }
    }
}
