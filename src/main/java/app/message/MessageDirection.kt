package app.message

/**
 * Side of the message log a message is drawn on: INBOUND from the business, OUTBOUND written by
 * the user.
 */
enum class MessageDirection {
    INBOUND,
    OUTBOUND
}
