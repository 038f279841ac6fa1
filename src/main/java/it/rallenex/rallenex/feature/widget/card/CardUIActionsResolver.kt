package it.rallenex.rallenex.feature.widget.card

import app.bridge3.CoroutineScopeHolder
import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Success
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.source.network.SmApiService
import kotlinx.coroutines.launch

/**
 * Carries out the card actions that the widget screens receive. A confirmed delete (the generic
 * dialog's OnDeleteClick, built by showDeleteDialog) removes the card's saved credit card or
 * address and asks the screen to refresh; an error is shown as a message.
 */
class CardUIActionsResolver(
    val delegateScope: CoroutineScopeHolder,
    val apiService: SmApiService,
    val sharedMessage: UiEvents,
) {

    fun resolve(action: CardUIAction) {
        when (action) {
            is CardUIAction.OnDeleteClick -> delete(action)
        }
    }

    /**
     * Only saved credit cards and addresses can be deleted; a card without a resource id, or of
     * another type, is left as it is.
     */
    private fun delete(action: CardUIAction.OnDeleteClick) {
        val id = action.resource?.id ?: return
        if (action.resourceType != Card.ResourceType.CREDIT_CARD && action.resourceType != Card.ResourceType.ADDRESS) {
            return
        }
        delegateScope.launch {
            val result = resourceApiCall {
                if (action.resourceType == Card.ResourceType.CREDIT_CARD) {
                    apiService.deletePaymentMethod(id)
                } else {
                    apiService.deleteAddress(id, linkedMapOf("origin" to action.origin))
                }
            }
            when (result) {
                is Success -> sharedMessage.requestRefresh()
                is ErrorResource -> sharedMessage.postMessage(result.error.message)
                else -> Unit
            }
        }
    }
}
