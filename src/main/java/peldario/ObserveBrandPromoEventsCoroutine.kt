/*
 * Reloads the brand promo on every cart product update, but only in the view model currently
 * registered as active.
 */
package peldario

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PeldaRioViewModel.observeBrandPromoEventsCoroutine() {
    cartUpdate.productUpdateEvents().collectLatest { event ->
        if (PeldaRioViewModel.activeViewModel != this) {
            return@collectLatest
        }

        event.handleContent(
            { uiState.brandPromoId?.let { id -> observeBrandPromo(id) } },
            false
        )
    }
}
