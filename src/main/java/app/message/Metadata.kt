package app.message

/**
 * Key/value data the host app attaches to the user's conversation; sent as the conversation's
 * metadata.
 */
data class Metadata(val fields: Map<String, Any>)
