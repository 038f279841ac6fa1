package it.rallenex.rallenex.data.model.profile

import it.rallenex.rallenex.data.model.DynamicStringComponent
import q9.Json
import q9.JsonClass

@JsonClass(generateAdapter = true)
data class ReferralForm(
    @Json(name = "description") val description: List<DynamicStringComponent>
)
