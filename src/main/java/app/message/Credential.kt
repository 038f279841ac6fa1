/*
 * Closed set of credentials: a JWT, a session token, or the Anonymous singleton.
 */
package app.message

sealed class Credential {
    data class Jwt(val value: String) : Credential()

    data class SessionToken(val value: String) : Credential()

    object Anonymous : Credential()
}
