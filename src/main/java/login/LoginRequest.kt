package login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import rest.model.RequestContext

/**
 * Body of the jwt sign-in request: the user's [externalId] and, when the device has one, its
 * push token.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.LoginRequest")
data class LoginRequest(
    val requestContext: RequestContext,
    val externalId: String,
    val deviceId: String? = null,
    val deviceToken: String? = null
)
