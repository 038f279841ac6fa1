/*
 * Keeps the barcode result state in a StateFlow and exposes the cart item as its own mapped flow.
 */
package it.rallenex.rallenex.feature.search.barcode

import barcodeui.BarcodeSearchResultState
import base.StateViewModel
import java.util.ArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class BarcodeSearchResultViewModel : StateViewModel<BarcodeSearchResultState>(MutableStateFlow(BarcodeSearchResultState())) {
    /**
     * Emits again on every state change, even when the cart item itself has not changed.
     */
    val cartItem = uiState.map { it.cartItem }

    override fun BarcodeSearchResultState.copyWithContent(list: ArrayList<Any>) = copy(content = list)

    override fun BarcodeSearchResultState.copyWithLoading(isLoading: Boolean) =
        copy(isLoading = isLoading)
}
