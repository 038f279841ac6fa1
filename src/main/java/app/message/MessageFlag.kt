package app.message

/**
 * Marks a message carries; AI marks a reply written by an AI agent.
 */
enum class MessageFlag {
    AI
}
