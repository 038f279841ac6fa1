package app.message

/**
 * The integration the app talks to; its baseUrl is the root of the conversation REST API.
 */
data class ApplicationContext(val baseUrl: String)
