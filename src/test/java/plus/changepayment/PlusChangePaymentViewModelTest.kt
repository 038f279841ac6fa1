/*
 * Builds PlusChangePaymentViewModel over proxied SM API, navigator and tracker interfaces, and
 * checks its card list and the confirm flow. The API proxy serves a payment method with two cards,
 * card-1 chosen, and records each update request, answering with a next link. The navigator proxy
 * records navigateWithArgs targets. With Unconfined dispatchers the state is expected to be ready
 * as soon as the view model exists.
 */
package plus.changepayment

import analytics.EventTracker
import androidx.lifecycle.SavedStateHandle
import app.bridge3.NetworkStatusDelegate
import app.navigation2.AppNavigator
import app.payment.CreditCardCreator
import app.payment.CreditCardRepository
import app.stripe.StringStateViewModel
import app.stripe.StripeProvider
import app.tls.AvailabilityHolder
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.plus.PlusCardData
import it.rallenex.rallenex.data.model.plus.PlusCardSelection
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentMethodContent
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentMethodResponse
import it.rallenex.rallenex.data.model.plus.PlusChangePaymentRequest
import it.rallenex.rallenex.data.model.plus.PlusPaymentMethodData
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.NextLinkResponse
import it.rallenex.rallenex.feature.plus.changepayment.PaymentFieldLoadAction
import it.rallenex.rallenex.feature.plus.changepayment.PaymentStringAction
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Changing the subscription's payment card: the page lists the saved cards with the current one
 * chosen; picking another card and confirming sends that card and opens the server's next link.
 */
@RunWith(RobolectricTestRunner::class)
class PlusChangePaymentViewModelTest {

    /**
     * Every update request the view model sends, in order.
     */
    private val updates = mutableListOf<PlusChangePaymentRequest>()
    /**
     * The first argument of each navigateWithArgs call.
     */
    private val navigations = mutableListOf<String?>()

    /**
     * Reified proxy factory: every call goes to answer with the method name and its arguments, or
     * an empty array when there are none, and the result is cast unchecked to T.
     */
    private inline fun <reified T> service(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * A card with only its id set; every other field stays null.
     */
    private fun card(id: String) = PlusCardData(id, null, null, null, null, null)

    private fun viewModel(): PlusChangePaymentViewModel {
        // Any method other than the two listed errors with its name, so an unexpected call shows
        // up in the failure.
        val sm = service<SmApiService> { name, args ->
            when (name) {
                "getPlusChangePaymentMethod" -> ApiResponse(
                    PlusChangePaymentMethodResponse(
                        PlusChangePaymentMethodContent(
                            PlusPaymentMethodData(null, null, null, null, null, listOf(card("card-1"), card("card-2")), PlusCardSelection("card-1"))
                        )
                    ),
                    Metadata(null)
                )
                "updatePlusPaymentMethod" -> {
                    // The request is the first argument; the returned link is the target the test
                    // expects the view model to open.
                    updates += args[0] as PlusChangePaymentRequest
                    ApiResponse(NextLinkResponse("/profile/subscription", null), Metadata(null))
                }
                else -> error("not used: $name")
            }
        }
        // Records navigateWithArgs targets and returns null for every call.
        val navigator = service<AppNavigator> { name, args ->
            if (name == "navigateWithArgs") navigations += args[0] as String?
            null
        }
        // An empty SavedStateHandle, so the page gets no route arguments.
        return PlusChangePaymentViewModel(
            AvailabilityHolder(sm),
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            CreditCardCreator(CreditCardRepository(sm), StripeProvider(RuntimeEnvironment.getApplication(), StringStateViewModel())),
            navigator,
            UiEvents,
            service<EventTracker> { _, _ -> null },
            SavedStateHandle(),
            Dispatchers.Unconfined
        )
    }

    @Test
    fun theSavedCardsAreListedWithTheCurrentOneChosen() {
        val vm = viewModel()

        assertEquals(listOf("card-1", "card-2"), vm.state.value.cards.map { it.id })
        assertEquals("card-1", vm.state.value.selectedCard)
    }

    @Test
    fun anotherPickedCardIsSentAndTheNextLinkOpened() {
        val vm = viewModel()

        // PaymentStringAction picks card-2 as the selection; PaymentFieldLoadAction then confirms
        // it, which should send the update and follow the returned link.
        PaymentStringAction(vm)("card-2")
        PaymentFieldLoadAction(vm)()

        assertEquals(listOf(PlusChangePaymentRequest("card-2")), updates)
        assertEquals(listOf<String?>("/profile/subscription"), navigations)
        // No events are left pending after a successful change.
        assertTrue(vm.state.value.events.isEmpty())
    }
}
