package rest.model

import kotlinx.serialization.Serializable

/** Joins the user to the conversation a proactive message with [referralToken] opened. */
@Serializable
data class ProactiveReferralRequestDto(val referralToken: String, val author: Author)
