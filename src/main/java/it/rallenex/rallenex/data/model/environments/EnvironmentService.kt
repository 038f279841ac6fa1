/*
 * Carries a single optional string read from the JSON key "mace-windu".
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentService(
  @Json(name = "mace-windu") val maceWindu: String?,
)
