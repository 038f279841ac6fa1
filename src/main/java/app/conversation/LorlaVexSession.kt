package app.conversation

import app.conversation2.ConversationRepository
import app.conversation2.UserActionProcessorInMemoryDataSource
import app.message.Credential

/**
 * One signed-in user: [token] is what the server knows the user by (sent as Authorization),
 * [externalId] the id the user is known by in requests, [userId] the server's id of the user.
 */
internal class LorlaVexSession(
    val token: String,
    val credential: Credential,
    val externalId: String,
    val userId: String,
    val repository: LorlaVexUserRepository
) {
    /** Properties set with SetUserProperty; sent as the variables of conversations started later. */
    val properties: MutableMap<String, String> = LinkedHashMap()

    @Volatile
    var pushToken: String? = null

    /** The signed token sent in request contexts: the jwt for a jwt user, else empty. */
    val signedToken: String
        get() = (credential as? Credential.Jwt)?.value ?: ""
}

/**
 * The server ([remote]) and the signed-in user's stored data ([storage]).
 */
internal class LorlaVexUserRepository(
    val remote: ConversationRepository,
    val storage: UserActionProcessorInMemoryDataSource
)
