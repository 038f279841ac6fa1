/*
 * Suspending save and lookup of conversation list items by id.
 */
package app.persistence

interface PersistenceStore {
    suspend fun saveItem(item: ConversationsListUIPersistenceItem)
    suspend fun getItem(id: String): ConversationsListUIPersistenceItem?
}
