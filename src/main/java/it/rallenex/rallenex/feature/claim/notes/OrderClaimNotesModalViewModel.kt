/*
 * Backs the claim notes modal: construction reads the common arguments and the order and detail
 * ids from the saved state, calls onInit, then launches a widget fetch for the modal screen. State
 * lives in Compose mutable state, the overridden copy hooks replace either the items or the
 * loading flag, and API request calls are forwarded to the injected handler.
 */
package it.rallenex.rallenex.feature.claim.notes

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import base.BaseScreenViewModel

import handler.ApiRequestHandler
import handler.ApiRequestHandlerImpl

import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs

import kotlinx.coroutines.launch

import logging.FirebaseLogger

import navargs.readCommonArgs

import app.navigation2.NavigationHandler

import notesstate.ClaimNotesState

import tracking.TrackingService

import widget.WidgetHandler
import widget.WidgetHandlerImpl

class OrderClaimNotesModalViewModel
internal constructor(
    widgetHandlerImpl: WidgetHandlerImpl,
    savedStateHandle: SavedStateHandle,
    deeplinkHandler: ApiRequestHandlerImpl,
    private val trackingService: TrackingService,
    private val navigationHandler: NavigationHandler,
    private val firebase: FirebaseLogger,
) : BaseScreenViewModel<ClaimNotesState>(deeplinkHandler), ApiRequestHandler by deeplinkHandler {

    private val widgetHandler: WidgetHandler = widgetHandlerImpl

    override var state: ClaimNotesState by mutableStateOf(ClaimNotesState())

    val commonArgs: CommonArgs = readCommonArgs(savedStateHandle)

    // Missing keys fall back to empty strings, so neither id is ever null.
    val orderId: String = savedStateHandle["orderId"] ?: ""
    val orderDetailId: String = savedStateHandle["orderDetailId"] ?: ""

    private lateinit var shopId: String
    private var shopTotal: Double? = null

    init {
        // onInit runs before the fetch is launched, so anything it prepares is in place when the
        // widget handler receives this view model.
        onInit()
        viewModelScope.launch { widgetHandler.fetchModalScreen(this@OrderClaimNotesModalViewModel) }
    }

    override fun ClaimNotesState.copyWithItems(items: ArrayList<Widget>): ClaimNotesState =
        copy(items = items)

    override fun ClaimNotesState.copyWithLoading(isLoading: Boolean): ClaimNotesState =
        copy(isLoading = isLoading)
}
