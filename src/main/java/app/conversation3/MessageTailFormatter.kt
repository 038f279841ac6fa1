/*
 * Builds the text and status shown beneath a message bubble. The text depends on direction, status
 * and age. Outbound messages report sending, failure or sent; inbound messages report failed form
 * sends or when they arrived. Within a minute of creation both directions use a short string, and
 * after that they show the formatted creation time. The receipt status maps directly from the
 * message status, whatever the direction. The clock comes in through the constructor and defaults
 * to CurrentTimeProvider, so a caller can supply a fixed time.
 */
package app.conversation3

import app.format.DateFormatter
import app.messagelog.MessageReceipt
import app.messagelog.ReceiptStatus
import app.message.Message
import app.message.MessageStatus
import app.message.MessageType
import app.resources.ResourceProvider
import it.rallenex.rallenex.R
import messagelayout.Direction
import app.support.DateTimeUtils
import java.time.LocalDateTime

internal class MessageTailFormatter(
    private val resourceProvider: ResourceProvider,
    private val dateFormatter: DateFormatter,
    private val currentTimeProvider: () -> LocalDateTime = CurrentTimeProvider,
) {

    fun buildTail(message: Message, direction: Direction): MessageReceipt {
        // A message counts as recent for one minute after it was created
        val isMessageRecent = DateTimeUtils.run { currentTimeProvider().toEpochMillis() - message.created.toEpochMillis() } <= 60000L
        // Every direction other than OUTBOUND takes the inbound wording.
        val text = when (direction) {
            Direction.OUTBOUND -> {
                when (val status = message.status) {
                    is MessageStatus.Sending -> resourceProvider.context.getString(R.string.zma_message_sending)
                    is MessageStatus.Failed -> {
                        // Only the content-too-large reason gets its own text; any other failure
                        // reason asks the user to tap to retry.
                        if (status.reason == MessageStatus.FailureReason.CONTENT_TOO_LARGE) {
                            resourceProvider.context.getString(R.string.zma_message_content_too_large, 50)
                        } else {
                            resourceProvider.context.getString(R.string.zma_message_failed_tap_to_retry)
                        }
                    }
                    else -> {
                        // Sent and any other non-sending, non-failed status land here: the plain
                        // sent text while recent, otherwise the sent-at text with the formatted
                        // creation time.
                        if (isMessageRecent) {
                            resourceProvider.context.getString(R.string.zma_message_sent)
                        } else {
                            resourceProvider.context.getString(R.string.zma_message_sent_at, dateFormatter.format(message.created))
                        }
                    }
                }
            }
            else -> {
                // An inbound failure on any type other than FORM or FORM_RESPONSE falls through to
                // the time-based text below.
                if (message.status is MessageStatus.Failed &&
                    (message.content.type == MessageType.FORM || message.content.type == MessageType.FORM_RESPONSE)
                ) {
                    resourceProvider.context.getString(R.string.zma_form_failed_to_send)
                } else {
                    if (isMessageRecent) {
                        resourceProvider.context.getString(R.string.zma_message_received_just_now)
                    } else {
                        dateFormatter.format(message.created)
                    }
                }
            }
        }

        // As an expression with no else branch, this when must list every MessageStatus subtype,
        // so adding a subtype requires a new case here before it compiles.
        val status = when (message.status) {
            is MessageStatus.Sending -> ReceiptStatus.TAIL_SENDING
            is MessageStatus.Sent -> ReceiptStatus.TAIL_SENT
            is MessageStatus.Failed -> ReceiptStatus.FAILED
        }

        return MessageReceipt(text, status)
    }
}
