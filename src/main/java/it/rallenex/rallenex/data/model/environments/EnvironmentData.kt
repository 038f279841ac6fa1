/*
 * Holds one environment entry's branch, name, template and services, each nullable and read from
 * the JSON key of the same name.
 */
package it.rallenex.rallenex.data.model.environments

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EnvironmentData(
  @Json(name = "branch") val branch: String?,
  @Json(name = "name") val name: String?,
  @Json(name = "template") val template: String?,
  @Json(name = "services") val services: EnvironmentService?,
)
