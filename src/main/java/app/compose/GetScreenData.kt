package app.compose

import app.dynamictext.resourceApiCall
import app.helpers.EmptyValues
import store.network.ScreenDataLambda

suspend fun StoreInfoViewModel.getScreenData(storeId: String) {

    val storeData = DataConverters.fetchScreenData(
        snackbarHandler = this,
        background = false,
        call = {

            resourceApiCall(
                ScreenDataLambda(
                    stateHolder = stateHolder,
                    uuid = storeId
                )
            )
        }
    )

    // Any non-null result gives Empty content; the fetched data is not kept in state. A null
    // result gives an Error state instead.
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
