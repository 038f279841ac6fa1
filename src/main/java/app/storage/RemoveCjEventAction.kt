/*
 * Saves an empty cj_event StorageValue through the repository dao, stamped with OffsetDateTime.now
 * on the repository handler; invoke needs a CoroutineScope receiver.
 */
package app.storage

import app.storage3.StorageValue
import kotlinx.coroutines.CoroutineScope
import org.threeten.bp.OffsetDateTime

/** Overwrites the stored cj_event with an empty value. */
class RemoveCjEventAction(private val viewModel: StorageViewModel) {
    suspend fun CoroutineScope.invoke() {
        val storage = viewModel.storage
        val value = StorageValue("cj_event", "", OffsetDateTime.now(storage.handler))
        storage.dao.save(value)
    }
}
