/*
 * Holds three required strings from the keys title, not_remove and remove, and passes a fixed
 * string to Screen's constructor.
 */
package it.rallenex.rallenex.data.model.screen

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClaimManagementDeleteScreen(
    @Json(name = "title")      val title: String,
    @Json(name = "not_remove")   val notRemove: String,
    @Json(name = "remove") val remove: String,
): Screen("claim_management_delete_cta")
