package app.messagelog

/**
 * The line shown under a message: [text] and the [status] it is drawn with.
 */
data class MessageReceipt(
    val text: String,
    val status: ReceiptStatus
)
