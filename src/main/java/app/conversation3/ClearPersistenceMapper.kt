/*
 * Returns a copy of the messaging UI persistence with its forms map emptied and other fields kept.
 */
package app.conversation3

import app.messaging.storage.MessagingUIPersistence

internal class ClearPersistenceMapper : (MessagingUIPersistence) -> MessagingUIPersistence {
    override fun invoke(messagingUIPersistence: MessagingUIPersistence): MessagingUIPersistence =
        messagingUIPersistence.copy(forms = emptyMap())
}
