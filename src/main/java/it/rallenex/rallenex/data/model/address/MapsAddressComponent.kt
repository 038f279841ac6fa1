/*
 * Parcelable model of one address part, serialised with the JSON keys long_name, short_name and
 * types. It can also be built from a Places SDK AddressComponent.
 */
package it.rallenex.rallenex.data.model.address

import android.os.Parcelable
import com.google.android.libraries.places.api.model.AddressComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class MapsAddressComponent(
    @Json(name = "long_name") val longName: String,
    @Json(name = "short_name") val shortName: String?,
    @Json(name = "types") val types: List<String>
) : Parcelable {
    companion object {

        /**
         * Copies name into longName; shortName may be null, which the nullable field allows.
         */
        fun create(addressComponent: AddressComponent): MapsAddressComponent {
            return MapsAddressComponent(
                longName = addressComponent.name,
                shortName = addressComponent.shortName,
                types = addressComponent.types
            )
        }

        /**
         * Static entry point for Java callers that only forwards to create.
         */
        @JvmStatic
        fun from(component: AddressComponent): MapsAddressComponent {
            return create(addressComponent = component)
        }
    }

}
