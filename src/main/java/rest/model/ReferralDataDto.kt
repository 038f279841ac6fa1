package rest.model

import kotlinx.serialization.Serializable

/** One chosen option of a select field: its [key] and shown [value]. */
@Serializable
data class ReferralDataDto(val key: String, val value: String)
