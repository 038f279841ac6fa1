/*
 * Serializable record of two ids, where the JSON key "_id" maps to id and userId keeps its own
 * name.
 */
package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.SurvivingAppUserDTO")
data class SurvivingAppUserDTO(

    @SerialName("_id")
    val id: String,

    val userId: String
)
