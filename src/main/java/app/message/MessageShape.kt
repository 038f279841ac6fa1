package app.message

/**
 * Where a message bubble sits in a run of messages from the same author, which decides its
 * rounded corners.
 */
enum class MessageShape {
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM
}
