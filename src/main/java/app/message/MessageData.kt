package app.message

/**
 * A message as the message log shows it: its content, its delivery status and the flags it
 * carries.
 */
data class MessageData(
    val id: String,
    val content: MessageContent,
    val status: DeliveryStatus,
    val metadata: Metadata = Metadata()
) {
    data class Metadata(val flags: Set<MessageFlag> = emptySet())
}
