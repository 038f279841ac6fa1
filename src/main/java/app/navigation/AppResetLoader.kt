/*
 * Runs a reset load: the result is fetched on the I/O dispatcher, and on success the returned Init
 * data is passed to the view model's handlers before a start screen is chosen. On failure it logs
 * the error and starts a failure routine. A Loading result does nothing.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.screendata.DataConverters
import app.logging.Logger2
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import it.rallenex.rallenex.data.model.init.Init
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.feature.root.RooActivityViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppResetLoader(private val viewModel: RooActivityViewModel, private val errorKey: String?) {
    suspend fun run() {
        when (val result = withContext(viewModel.ioDispatcher) { AppResetResponseLoader(viewModel).run() }) {

            is Success -> {
                val init = (result.data as ApiResponse<Init>).data

                viewModel.initDataViewModel.handleInit(init)

                // apply runs on the nullable id itself, so setUserId is still called, with null,
                // when no user is stored.
                viewModel.userStorage.currentUser()?.userId.apply { viewModel.trackingService.setUserId(this) }
                
                viewModel.handleInit(init)

                viewModel.recaptchaHandler.setup(init.appData.recaptchaConfiguration)

                // Runs only when a start screen resolves, and a non-null errorKey takes priority
                // over init.nextLink.
                viewModel.navigationScope.resolveStartScreen(null)?.apply { DataConverters.logWithDefaults(viewModel.navigationHandler, errorKey ?: init.nextLink) }
            }

            is ErrorResource -> {

                Logger2.error(result.error)

                viewModel.viewModelScope.launch(viewModel.ioDispatcher) { InitFailCoroutine(viewModel).run() }
            }

            is Loading -> {

            }
        }
    }

}
