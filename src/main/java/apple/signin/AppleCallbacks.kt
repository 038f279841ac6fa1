package apple.signin

/**
 * The result of a Sign in with Apple web flow: the signed-in user's token and details, or the
 * reason the flow failed.
 */
class AppleCallbacks(
    val onSuccess: (AppleUserInfo) -> Unit,
    val onFailure: (Throwable) -> Unit,
)
