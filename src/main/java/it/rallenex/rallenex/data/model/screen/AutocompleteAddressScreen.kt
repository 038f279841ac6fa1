/*
 * Holds the text and option lists for an address autocomplete screen. Each property is read from
 * the JSON key given by its @Json name, and the click_and_collect keys fill the VelraLix
 * properties. Only the ignore list and the allowed countries may be null; every other property is
 * a required non-null String.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Passes the fixed string "autocomplete_address" to the Screen constructor for every instance.
 */
@JsonClass(generateAdapter = true)
data class AutocompleteAddressScreen(
    @Json(name = "title") val title: String,
    @Json(name = "title_click_and_collect") val titleVelraLix: String,
    @Json(name = "description") val description: String,
    @Json(name = "description_click_and_collect") val descriptionVelraLix: String,
    @Json(name = "placeholder_search") val placeholderSearch: String,
    @Json(name = "placeholder_search_click_and_collect") val placeholderSearchVelraLix: String,
    @Json(name = "placeholder_address") val placeholderAddress: String,
    @Json(name = "maps_autocomplete_ignore_list") val mapsAutocompleteIgnoreList: List<String>?,
    @Json(name = "allowed_countries") val allowedCountries: List<String>?,
    @Json(name = "button_cancel") val buttonCancel: String,
    @Json(name = "error_empty") val errorEmpty: String,
    @Json(name = "error_predictions_not_found") val errorPredictionsNotFound: String,
    @Json(name = "error_missing_street_number") val errorMissingStreetNumber: String
) : Screen("autocomplete_address")
