/*
 * Carries a successful Apple sign-in result to the success callback.
 */
package apple.signin

data class AppleUserInfo(
    val authToken: String,
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
