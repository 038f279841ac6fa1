package app.shoppinglistitem

import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.bridge3.NetworkStatusDelegate
import app.bridge3.RecaptchaRunner
import app.navigation2.AppNavigator
import app.profile.ProfileServices
import app.resource.Resource
import app.ui.composables.ScreenEventBus
import it.rallenex.rallenex.data.source.network.response.ApiResponse

/**
 * All RecaptchaRunner members forward to the repository. This class holds the UI state that the
 * continuations read.
 */
class ShoppingListItemViewModel(
    val repository: NetworkStatusDelegate,
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val widgetListViewHelper: ScreenEventBus,
    val requestBuilder: ProfileServices
) : ViewModel(), RecaptchaRunner {

    /**
     * Compose state starts with all defaults. Composables reading it recompose when it changes.
     */
    private val _uiState = mutableStateOf(ShoppingListItemUIState())

    override val progress get() = repository.progress

    // Delegates the request to the repository, passing false as its second flag
    suspend fun <T> executeRequest(
        showError: Boolean,
        function: suspend () -> Resource<ApiResponse<T>>
    ): Resource<ApiResponse<T>> = repository.fetchData(showError, false, function)

    /**
     * This returns the current snapshot. Continuations call it again for each id instead of
     * caching it.
     */
    fun getUiState() = _uiState.value

    override val status get() = repository.status

    override val exceptionFlow get() = repository.exceptionFlow

    /**
     * Unlike executeRequest, this unwraps to the data payload and passes no second flag.
     */
    override suspend fun <T> execute(
        showLoader: Boolean,
        block: suspend () -> Resource<ApiResponse<T>>
    ): T? = repository.execute(showLoader, block)

    override val message get() = repository.message
}
