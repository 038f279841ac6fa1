/*
 * Produces the reset result by syncing the push token through the root view model.
 */
package app.navigation

import app.resource.Resource
import it.rallenex.rallenex.feature.root.RooActivityViewModel

class AppResetResponseLoader(val viewModel: RooActivityViewModel) {
    suspend fun run(): Resource<*> {
        return viewModel.rootViewModel.syncPushToken()
    }
}
