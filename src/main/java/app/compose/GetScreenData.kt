/*
 * Fetches the store's screen data without a loader and sets `state.content` from the result:
 * `Empty` when data came back, `Error` with empty text when it did not.
 */
package app.compose

import app.dynamictext.resourceApiCall
import app.helpers.EmptyValues
import app.screendata.fetchScreenDataDefault
import store.network.ScreenDataLambda

suspend fun StoreTabsViewModel.getScreenData(storeId: String) {

    val storeData = fetchScreenDataDefault(
        showLoading = false,
        fetch = {

            resourceApiCall {
                ScreenDataLambda(
                    repository = stateHolder,
                    path = storeId
                )()
            }
        }
    )

    // Only whether the result is null is checked; the fetched data itself is not put into the
    // state.
    state = if (storeData != null) {
        state.copy(
            content = LoadState.Empty()
        )
    } else {
        state.copy(
            content = LoadState.Error(
                message = EmptyValues.emptyAnnotatedString
            )
        )
    }

}
