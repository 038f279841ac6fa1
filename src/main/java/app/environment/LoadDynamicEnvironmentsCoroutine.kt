/*
 * Fetches environments through the settings store, wrapped by resourceApiCall, and returns its
 * result.
 */
package app.environment

import app.debug.environmentsFetch
import app.dynamictext.resourceApiCall

class LoadDynamicEnvironmentsCoroutine(private val viewModel: EnvironmentsViewModel) {
    suspend operator fun invoke() =
        resourceApiCall {
            environmentsFetch(viewModel.settingsStore)
        }
}
