package rest.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Who a request is made for: the app, the user's external id and, for a signed-in (jwt) user, the
 * signed token. The server takes a new anonymous user's external id from here.
 */
@Serializable
@SerialName("zendesk.lorlavex.android.internal.rest.model.RequestContext")
data class RequestContext(
    val appId: String,
    val externalId: String? = null,
    val signedToken: String? = null,
    val client: ClientInfoDto? = null
)
