package app.message

/**
 * Where a message shown in the message log stands: being sent, sent, failed and waiting to be
 * retried, or failed for good.
 */
sealed class DeliveryStatus {
    object SendingStatus : DeliveryStatus()

    object SentStatus : DeliveryStatus()

    object RetryStatus : DeliveryStatus()

    object FailedStatus : DeliveryStatus()
}
