package app.message

/**
 * The server merged the signed-in user into another user: [survivingUserId] is the user that
 * remains, [reason] why they were merged, when the server says.
 */
data class UserMerge(val survivingUserId: String, val reason: String? = null)
