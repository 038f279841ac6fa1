/*
 * Lets the user pick a replaceability option for a cart and sends that choice to the cart.
 * Selecting an option changes the chosen index and the options' selected flags at once, before any
 * reply arrives. The option's value, together with cartId and customerId, then goes to
 * cartViewModel.updateCart on the injected dispatcher inside viewModelScope. On success it
 * notifies the screen event bus and logs any tracking data. On an error, or when an id or the tag
 * is missing, it puts back the earlier selection. The cartId and customerId fields must be set
 * before a selection, or no update is sent.
 */
package app.cart.replaceability


import androidx.compose.ui.text.AnnotatedString
import analytics.EventTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.helpers.EmptyValues
import app.navigation2.AppNavigator
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import app.screendata.logWithDefaults
import app.ui.compose.AppIcon
import app.ui.composables.ScreenEventBus
import app.ui.composables.ScreenUpdateListener
import app.ui.composables.UiEvents
import cart.CartViewModel
import app.dynamictext.ErrorResponseParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlinx.coroutines.withContext

class CartReplaceabilityViewModel(
    val trackingService: EventTracker,
    val navigationHandler: AppNavigator,
    val errorTracker: UiEvents,
    val analytics: ScreenEventBus,
    val cartViewModel: CartViewModel,
    val dispatcher: CoroutineDispatcher
) : ViewModel() {
    var cartId: String? = null
    var customerId: String? = null
    var hintText: AnnotatedString? = null
    var icon: AppIcon? = null
    var errorText: AnnotatedString? = null
    var informerText: AnnotatedString? = null
    var titleText: AnnotatedString = EmptyValues.EMPTY
    var options: List<Option> = emptyList()

    val toggleState = mutableStateOf<Boolean?>(null)

    val selectedOption = mutableStateOf<Int?>(null)

    /**
     * Sets selected to true only for the option at optionIndex and false for all others, so with
     * three options and index 1 the flags become false, true, false. A null index or one past the
     * end leaves no option selected.
     */
    fun selectOption(optionIndex: Int?) {
        options.forEachIndexed { index, optionItem ->
            optionItem.selected = optionIndex != null && index == optionIndex
        }
    }

    // The previous selection is restored when the update fails or cannot be sent
    fun onOptionSelected(index: Int) {
        // May be null when nothing was chosen before; a rollback then clears every option.
        val previousIndex = selectedOption.value
        selectedOption.value = index
        selectOption(index)
        // Only an index inside options starts an update request.
        options.getOrNull(index)?.let { option ->
            val tag = option.value
            // Copied before launching, so the coroutine uses the ids as they were at tap time even
            // if the fields change later.
            val currentCartId = cartId
            val currentCustomerId = customerId

            viewModelScope.launch {
                // A null result stands for "cannot be sent" and is handled by the null branch
                // below.
                val updateResponse = if (currentCartId.isNullOrEmpty() || currentCustomerId.isNullOrEmpty() || tag.isEmpty()) {
                    null
                } else {
                    // Only the network call runs on the dispatcher; the state writes after it run
                    // back in viewModelScope's context.
                    withContext(dispatcher) {
                        cartViewModel.updateCart(
                            cartId = currentCartId,
                            locationId = currentCustomerId,
                            replaceability = tag
                        )
                    }
                }
                when (updateResponse) {
                    is Success -> {
                        analytics.notifyItemChanged(ScreenUpdateListener.UpdateType.GENERAL_UPDATE)
                        updateResponse.data.data.tracking?.let { tracking ->
                            trackingService.logProductImpressions(tracking)
                        }
                    }
                    is ErrorResource -> {
                        val error = updateResponse.error
                        Timber.e(error)
                        // The parsed error's message is posted to errorTracker before the
                        // selection is rolled back.
                        val errorResponse = ErrorResponseParser.toErrorResponse(error)
                        errorTracker.postMessage(errorResponse.error)
                        selectedOption.value = previousIndex
                        selectOption(previousIndex)
                    }
                    is Loading -> Unit
                    null -> {
                        selectedOption.value = previousIndex
                        selectOption(previousIndex)
                    }
                }
            }
        }
    }

    /**
     * Flips the value only when it already holds one. While it is null, as it starts, it stays
     * null, and no code in this class seeds it.
     */
    fun onToggleReplaceability() {
        toggleState.value?.let {
            toggleState.value = !it
        }
    }

    /**
     * Logs the route through the logWithDefaults extension on navigationHandler.
     */
    fun onLabelDisplayed(route: String, label: String) {
        navigationHandler.logWithDefaults(route)
    }

}
