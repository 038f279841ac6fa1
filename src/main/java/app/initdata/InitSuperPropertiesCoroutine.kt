/*
 * Copies the stored user_session value into the init's session_id super property, reading storage
 * on the view model's dispatcher. It then sends all super properties to the tracker, so
 * setUserProperties always sees the filled-in session id.
 */
package app.initdata

import app.storage.StorageViewModel
import app.resource.Success
import it.rallenex.rallenex.data.model.init.Init
import kotlinx.coroutines.withContext

class InitSuperPropertiesCoroutine(private val viewModel: InitDataViewModel, private val init: Init) {

    suspend fun run() {
        withContext(viewModel.dispatcher) {
            SessionIdCoroutine(viewModel.storageViewModel, init).run()
        }

        viewModel.superPropertiesHandler.setUserProperties(init.superProperties)
    }

    class SessionIdCoroutine(private val storageViewModel: StorageViewModel, private val init: Init) {

        suspend fun run() {
            val session = storageViewModel.storage.fetchItem("user_session")
            // If the fetch does not succeed, session_id keeps whatever value the init already
            // carried.
            if (session is Success) {
                init.superProperties?.get("session_id")?.value = session.data.value
            }
        }
    }
}
