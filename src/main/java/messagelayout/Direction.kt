package messagelayout

/**
 * The side of the message log a message is shown on: INBOUND messages come from the business,
 * OUTBOUND messages were written by the user.
 */
enum class Direction {
    INBOUND,
    OUTBOUND,
}
