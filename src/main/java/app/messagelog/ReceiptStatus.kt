package app.messagelog

/**
 * How the receipt under a message looks: a tail while the message is being sent or once it is
 * sent, or the failure mark.
 */
enum class ReceiptStatus {
    TAIL_SENDING,
    TAIL_SENT,
    FAILED
}
