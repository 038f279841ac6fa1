package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Schermata di selezione indirizzo.
 */
@JsonClass(generateAdapter = true)
data class AddressPickerScreen(
    @Json(name = "title") val title: String,
    @Json(name = "title_click_and_collect") val titleVelraLix: String,
    @Json(name = "add_address_button") val addAddressButton: String,
    @Json(name = "add_address_link") val addAddressLink: String
) : Screen(screen = "address_picker")
