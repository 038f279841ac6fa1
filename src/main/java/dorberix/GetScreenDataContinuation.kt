/*
 * Two-stage coroutine body for loading screen data. The outer part runs in the view model's scope
 * and passes a loader to refresh. The inner loader makes the network call through
 * ProfileScreenDataCall, wrapped in resourceApiCall, so the result comes back as a Resource around
 * ApiResponse<ScreenData>.
 */
package dorberix

import app.dynamictext.resourceApiCall
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import kotlinx.coroutines.CoroutineScope
import profile.ProfileScreenDataCall
import app.resource.Resource

/**
 * Coroutine body launched by [DorbeRixViewModel.getScreenData].
 */
class GetScreenDataContinuation(
    private val viewModel: DorbeRixViewModel,
    private val forceRefresh: Boolean,
    private val storeId: String,
    private val categoryId: String,
    private val listId: String,
    private val navigationArgs: NavigationArgs,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // refresh gets forceRefresh, the fixed values false and 0, and the loader. The launching
        // scope is not passed on.
        viewModel.refresh(forceRefresh, false, 0, GetScreenDataInnerContinuation(viewModel, storeId, categoryId, listId, navigationArgs))
    }

    /**
     * Loads the screen data from the repository for [DorbeRixViewModel.getScreenData].
     */
    class GetScreenDataInnerContinuation(
        private val viewModel: DorbeRixViewModel,
        private val storeId: String,
        private val categoryId: String,
        private val listId: String,
        private val navigationArgs: NavigationArgs,
    ) : suspend () -> Resource<ApiResponse<ScreenData>> {
        /**
         * Only navigationArgs.args is sent. The repository is read from the view model each time
         * the loader runs.
         */
        override suspend fun invoke(): Resource<ApiResponse<ScreenData>> = resourceApiCall(ProfileScreenDataCall(viewModel.shoppingListRepository, storeId, categoryId, listId, navigationArgs.args))
    }
}
