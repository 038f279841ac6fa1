/*
 * Top-level object: requires the "app" data and a "next_link" string, while the legacy brand flag,
 * customer, country data and super properties map may each be absent or null, and map entries may
 * themselves be null.
 */
package it.rallenex.rallenex.data.model.init

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.SuperProperty
import it.rallenex.rallenex.data.model.authentication.CountryData
import it.rallenex.rallenex.data.model.authentication.Customer

@JsonClass(generateAdapter = true)
data class Init(
    @Json(name = "app")
    val appData: AppData,
    @Json(name = "next_link")
    val nextLink: String,
    @Json(name = "use_legacy_brand")
    val useLegacyBrand: Boolean?,
    @Json(name = "customer")
    val customerInfo: Customer?,
    @Json(name = "country_data")
    val countryData: CountryData?,
    @Json(name = "super_properties")
    val superProperties: Map<String, SuperProperty?>?

)
