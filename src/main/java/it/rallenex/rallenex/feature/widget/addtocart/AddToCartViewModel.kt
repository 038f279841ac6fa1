/*
 * Drives an add-to-cart control that shows either a compact add or quantity button, or an expanded
 * editor with a confirm button. Each step reads the current state through the state getter and
 * replaces it by writing a copy to uiState. updateQuantity compares the edited quantity with
 * snapshot to choose the button type, labels and whether confirm is enabled. In expanded mode it
 * also sends the quantity to CartUpdater, and when the view model is cleared it reports the final
 * quantity to onQuantityChanged.
 */
package it.rallenex.rallenex.feature.widget.addtocart

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cart.CartUpdater
import cart.CartViewModel
import deeplink.navigateTo
import designsystem.ColorToken
import it.rallenex.rallenex.data.model.AddToCart
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import labels.LabelProvider
import labels.LabelSource
import app.navigation2.NavigationHandler
import product.DefaultProductSource
import product.ProductSource
import textutil.buildLabel
import tracking.TrackingService

internal class AddToCartViewModel(
    val cartViewModel: CartViewModel,
    val cartUpdate: CartUpdater,
    val navigationHandler: NavigationHandler,
    val trackingService: TrackingService,
    productSource: DefaultProductSource,
    val labelProvider: LabelProvider,
    labelSource: LabelSource,
    val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    val productSource: ProductSource = productSource

    var tag: String? = null
    var isEnabled: Boolean? = null
    var hasQuantityControl = false
    var onQuantityChanged: ((Double) -> Unit)? = null
    var addToCart: AddToCart? = null
    var previous: Boolean? = null

    val uiState = mutableStateOf(AddToCartState())
    val state: AddToCartState get() = uiState.value

    // State as it was before editing; its quantity is compared with the edited one
    var snapshot = AddToCartState()

    private fun launchUpdate() {
        updateJob = viewModelScope.launch { updateQuantity() }
    }

    var updateJob: Job? = null
    fun updateQuantity() {
        when (state.variant) {
            AddToCart.Variant.COMPACT -> {
                uiState.value = when {
                    hasQuantityControl -> {
                        val quantity = when {
                            // An edit that starts from an empty snapshot begins at the minimum:
                            // snapshot 0, quantity 0 and minQuantity 1 give 1.
                            snapshot.quantity == 0.0 -> maxOf(state.quantity, state.minQuantity)
                            else -> state.quantity
                        }
                        state.copy(
                            quantity = quantity,
                            buttonType = AddToCartState.ButtonType.QUANTITY,
                            quantityLabel = quantityLabel(state, quantity),
                        )
                    }
                    else -> when {
                        // Without quantity control, a zero quantity falls back to the plain add
                        // button with no label.
                        state.quantity == 0.0 -> state.copy(
                            buttonType = AddToCartState.ButtonType.ADD,
                            quantityLabel = null,
                        )
                        else -> state.copy(
                            buttonType = AddToCartState.ButtonType.QUANTITY,
                            quantityLabel = quantityLabel(state, state.quantity),
                        )
                    }
                }
            }

            AddToCart.Variant.EXPANDED -> {
                val quantity = if (snapshot.quantity == 0.0) maxOf(state.quantity, state.minQuantity) else state.quantity
                // Confirm is enabled when previous is true or the quantity changed. For example,
                // snapshot 2 edited to 3 enables it, while 2 left at 2 keeps it disabled and gray.
                val inCart = previous == true || quantity != snapshot.quantity
                // When previous is true the confirm label is always shown. Otherwise the label is
                // add after an empty snapshot, remove when the quantity is edited down to zero,
                // in-cart when it is unchanged, and confirm for any other change.
                val labels = when (previous) {
                    true -> state.labels.confirm
                    else -> {
                        val previousQuantity = snapshot.quantity
                        when {
                            previousQuantity == 0.0 -> state.labels.add
                            quantity == 0.0 -> state.labels.remove
                            quantity == previousQuantity -> when (quantity == previousQuantity) {
                                true -> state.labels.inCart
                                else -> emptyList()
                            }
                            else -> state.labels.confirm
                        }
                    }
                }

                uiState.value = state.copy(
                    quantity = quantity,
                    confirmLabel = buildLabel(labels, if (inCart) ColorToken.WHITE else ColorToken.GRAY_80),
                    isConfirmEnabled = inCart,
                    quantityLabel = quantityLabel(state, quantity)
                )
                // state now reads the copy written just above, so the cart gets the adjusted
                // quantity. Nothing is sent when productId is null.
                state.productId?.let {
                    cartUpdate.setQuantity(it, state.quantity)
                }
            }
        }
    }

    fun navigateOrRun(block: () -> Unit) {
        when {
            // A redirect with no URL does nothing and never runs block.
            state.isRedirect -> state.redirectUrl?.let { navigateTo(navigationHandler, it) }
            else -> block()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Reports back only through ifExpanded on the final state, passing its last quantity.
        state.ifExpanded { onQuantityChanged?.invoke(state.quantity) }
    }

}
