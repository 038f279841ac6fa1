package chat

/**
 * The support chat helper that screens offering the chat receive as a dependency; no member of it
 * is called yet.
 */
class ChatHelper
