package conversation.kit.impl

/**
 * The conversation server a kit talks to: the app and integration it signs in to, and the root
 * of its REST API.
 */
interface LorlaVexSettings {
    val appId: String
    val integrationId: String
    val baseUrl: String
}
