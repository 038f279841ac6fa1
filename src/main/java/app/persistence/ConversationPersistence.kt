/*
 * Stores conversation list items in Storage keyed by conversation id, and runs every read and
 * write on the dispatcher it was given.
 */
package app.persistence

import app.storage.Storage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ConversationPersistence(
    private val storage: Storage,
    private val persistenceDispatcher: CoroutineDispatcher,
) : PersistenceStore {

    override suspend fun saveItem(item: ConversationsListUIPersistenceItem): Unit =
        withContext(persistenceDispatcher) {
            storage.put(item.conversationId, item, ConversationsListUIPersistenceItem::class.java)
        }

    override suspend fun getItem(id: String): ConversationsListUIPersistenceItem? =
        withContext(persistenceDispatcher) {
            // A missing id yields null, while a stored value of another type would make the cast
            // throw.
            storage.get(ConversationsListUIPersistenceItem::class.java, id) as ConversationsListUIPersistenceItem?
        }
}
