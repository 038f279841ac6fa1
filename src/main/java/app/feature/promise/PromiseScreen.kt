/*
 * Renders one promise widget: it registers the promise with the view model's store and collects
 * that widget's state flow into the view model's UI state. While loading, it draws a placeholder
 * chosen by skeleton type, and otherwise the received widgets in order. The store entry is removed
 * when the composable leaves composition.
 */
package app.feature.promise

import timber.log.Timber
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.architecture.UiAction
import app.layout.renderItem
import app.ui.shimmer.shimmer
import feature.promise.PromiseDataState
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.lambdas.DetailContent
import app.ui.lambdas.ShimmerContent
import app.ui.lambdas.SkeletonList
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.data.model.Promise
import kotlinx.coroutines.launch

@Composable
fun PromiseContent(
    promise: Promise,
    consumer: LiveData<Boolean>? = null,
    // Not read by this composable.
    secondaryState: LiveData<Boolean>? = null,
    onUIAction: (UiAction) -> Unit,
) {
    // Keying by widgetId gives each widget its own view model in the current owner, so two calls
    // with the same widgetId share one.
    val viewModel: PromiseViewModel = hiltViewModel(key = promise.widgetId)
    // Both values are reassigned on every recomposition, and onDispose later reads promiseId, so
    // it removes the last id set here.
    viewModel.promiseId = promise.widgetId
    viewModel.promiseType.value = promise.skeletonType

    // Runs when this composable enters composition or the widgetId changes, while no content has
    // arrived. Once content is non-empty, no further registration or collection starts.
    LaunchedEffect(promise.widgetId) {
        if (viewModel.uiState.value.content.isEmpty()) {
            viewModel.promiseHandler.add(promise)
            (viewModel.promiseHandler.getItems()[promise.widgetId] as? MutableStateFlow<PromiseDataState>)?.let { promiseStateFlow ->
                launch {
                    // Collection runs in the effect's scope, so it is cancelled when widgetId
                    // changes or the composable leaves. If the store entry is not a
                    // MutableStateFlow, the cast gives null and nothing is collected.
                    promiseStateFlow.collect { incomingPromise ->
                        Timber.d("Promise ${promise.widgetId} got new data in VM")
                        // Each emission replaces the whole state, and a null screenData gives an
                        // empty list, so isLoading false with no data draws an empty Column.
                        viewModel.uiState.value =
                            PromiseUiState(incomingPromise.isLoading, incomingPromise.screenData?.body ?: emptyList())
                    }
                }
            }
        }
    }

    // Keyed on Unit, so removal happens only on leaving composition, not when widgetId changes.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.promiseHandler.remove(viewModel.promiseId)
        }
    }

    ThemeLocals.ThemeContent {
        if (viewModel.uiState.value.isLoading) {
            // A null skeleton type falls through to the shimmer branch.
            when (viewModel.promiseType.value) {
                Promise.SkeletonType.PRODUCT_LIST -> {
                    SkeletonList()
                }

                Promise.SkeletonType.SLIDER -> {
                    DetailContent()
                }

                else -> {
                    ShimmerContent(
                        modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(112.dp)
                                        .shimmer(),
                    )
                }
            }
        } else {
            Column {
                viewModel.uiState.value.content.forEach { item ->
                    item.renderItem(
                        cartOwner = consumer,
                        onUIAction = onUIAction,
                    )
                }
            }
        }
    }
}
