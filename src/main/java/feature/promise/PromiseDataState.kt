/*
 * Holds one promise's loading flag and screen data, by default idle and empty.
 */
package feature.promise

import it.rallenex.rallenex.data.model.ScreenData

data class PromiseDataState(
    val isLoading: Boolean = false,
    val screenData: ScreenData? = null
)
