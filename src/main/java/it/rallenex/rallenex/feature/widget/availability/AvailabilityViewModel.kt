/*
 * Backs a list-based availability widget with Compose state. ListViewModel reads and writes
 * uiState, which this class maps onto stateHolder, and the withItems and withLoading overrides let
 * the base class build updated copies. RequestExecutor members come from the RequestDelegate.
 */
package it.rallenex.rallenex.feature.widget.availability

import androidx.compose.runtime.mutableStateOf
import availabilitydata.AvailabilitySource
import availabilitydata.DefaultAvailabilitySource
import availabilityui.AvailabilityUiState
import listing.ListViewModel
import app.navigation2.NavigationHandler
import request.RequestDelegate
import request.RequestExecutor

internal class AvailabilityViewModel(
    val navigationHandler: NavigationHandler,
    availabilitySource: DefaultAvailabilitySource,
    val delegate: RequestDelegate
) : ListViewModel<AvailabilityUiState>(null), RequestExecutor by delegate {

    val availabilitySource: AvailabilitySource = availabilitySource

    val stateHolder = mutableStateOf(AvailabilityUiState())

    /**
     * Both the getter and the setter go straight to stateHolder, so every state change made by the
     * base class becomes observable Compose state.
     */
    override var uiState: AvailabilityUiState
        get() = stateHolder.value
        set(value) {
            stateHolder.value = value
        }

    override fun AvailabilityUiState.withItems(items: ArrayList<Any>): AvailabilityUiState =
        copy(items = items)

    override fun AvailabilityUiState.withLoading(isLoading: Boolean): AvailabilityUiState =
        copy(isLoading = isLoading)

}
