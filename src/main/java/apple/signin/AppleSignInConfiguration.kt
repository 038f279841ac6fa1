package apple.signin

/**
 * Client identifier registered for Sign in with Apple.
 */
internal const val CLIENT_ID = "YOUR_APPLE_CLIENT_ID"

/**
 * The redirect registered with that client id, where Apple posts the sign-in answer (and the URL
 * the web view intercepts); like the client id, it is not part of the sources.
 */
internal const val REDIRECT_URI = "YOUR_APPLE_REDIRECT_URI"

data class AppleSignInConfiguration(
    val redirectUri: String,
    val interceptUrl: String,
    val state: String
) {

    // The constant client id is part of the hash and text form, but plays no part in equality.
    override fun hashCode(): Int {
        var result = CLIENT_ID.hashCode()
        result = 31 * result + redirectUri.hashCode()
        result = 31 * result + interceptUrl.hashCode()
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String =
        "AppleSignInConfiguration(clientId=$CLIENT_ID, redirectUri=$redirectUri, interceptUrl=$interceptUrl, state=$state)"
}
