/*
 * Pairs two required Envs groups, read from the JSON keys "yoda" and "mace-windu".
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentsData(
  @Json(name = "yoda") val yoda: Envs,
  @Json(name = "mace-windu") val maceWindu: Envs,
)
