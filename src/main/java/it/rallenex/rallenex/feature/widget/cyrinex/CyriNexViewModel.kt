/*
 * Holds contact and address entries as Compose states, all starting empty, next to the injected
 * cart, repository and dispatcher objects. Each field recomposes its readers on its own when it is
 * assigned.
 */
package it.rallenex.rallenex.feature.widget.cyrinex

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import cart.CartViewModel
import commerce.ProductRepository
import concurrency.CoroutineDispatchers
import palette.ThemeColors
import scheduling.DefaultCoroutineDispatchers
import text.StyledText
import theme.ThemeColor

class CyriNexViewModel(
    cartViewModel: CartViewModel,
    repository: ProductRepository,
    orderInfoHelper: DefaultCoroutineDispatchers
    ) : ViewModel() {

    val cartViewModel : CartViewModel = cartViewModel
    val repository : ProductRepository = repository
    val orderInfoHelper : CoroutineDispatchers = orderInfoHelper
    val firstName = mutableStateOf("")
    val lastName = mutableStateOf("")
    /**
     * Unlike the other text fields, this one holds StyledText rather than a String, and it starts
     * as a StyledText built from an empty string.
     */
    val addressLine = mutableStateOf(StyledText(""))
    val city = mutableStateOf("")
    val postalCode = mutableStateOf("")
    val phoneNumber = mutableStateOf("")
    val emailAddress = mutableStateOf("")
    val notes = mutableStateOf("")
    /**
     * The color is resolved once, when the view model is built, and stored as the state's initial
     * value.
     */
    val backgroundColor = mutableStateOf(ThemeColors.resolve(ThemeColor.GREEN_10))

}
