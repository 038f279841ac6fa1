package app.message

/**
 * A proactive message shown to the user as a local notification.
 */
data class ProactiveMessage(
    val id: Int,
    val title: String,
    val body: String,
    val campaignId: String,
    val campaignVersion: Int,
    val jwt: String
)
