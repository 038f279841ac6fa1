/*
 * Tests CheckoutPaymentViewModel with real repositories built over reflection proxies of the API,
 * storage and tracker interfaces. The SM API proxy answers only deletePaymentMethod, recording the
 * card id, and returns null for everything else. The tracker proxy collects each tracking passed
 * to logTracking. The tests check which PaymentMethodSelected is published, what description is
 * shown and which card ids are deleted.
 */
package checkout.payment

import analytics.EventTracker
import app.address.AddressNetworkRepository
import app.bridge3.NetworkStatusDelegate
import app.checkout.state.PaymentMethodSelected
import app.dao.StorageDao
import app.payment.CreditCardCreator
import app.payment.CreditCardRepository
import app.store.events.StorageRepository
import app.stripe.StringStateViewModel
import app.stripe.StripeProvider
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.checkout.PaymentMethod
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.UserApiService
import java.lang.reflect.Proxy
import app.checkout.deleteCard
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nc.StripeTokenHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.Clock

/**
 * The checkout's payment section: choosing a payment method selects that method (its name, card
 * and external payment id) for the section's rows, logs the method's trackings and shows its
 * description when it has one; a confirmed card deletion removes that saved card.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPaymentViewModelTest {

    /**
     * Every Tracking passed to EventTracker.logTracking, in order.
     */
    private val tracked = mutableListOf<Tracking>()

    /**
     * By default every proxied method returns null. A custom answer receives the method name and
     * the raw argument array.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>?) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args) })

    /**
     * Card ids passed to deletePaymentMethod.
     */
    private val deleted = mutableListOf<String>()

    private fun viewModel(): CheckoutPaymentViewModel {
        // The first argument of deletePaymentMethod is the card id. The answer carries one
        // tracking, which the deletion test expects to be logged.
        val api = proxy(SmApiService::class.java) { name, args ->
            if (name == "deletePaymentMethod") {
                deleted += args!![0] as String
                ApiResponse(TrackingResponse("Card deleted", listOf(Tracking("card_deleted", null))), Metadata(null))
            } else null
        }
        // All API-backed repositories share the same proxy, so any deletePaymentMethod call made
        // through them is recorded.
        return CheckoutPaymentViewModel(
            CreditCardCreator(CreditCardRepository(api), StripeProvider(RuntimeEnvironment.getApplication(), StringStateViewModel())),
            AddressNetworkRepository(api, proxy(UserApiService::class.java), StorageRepository(proxy(StorageDao::class.java), Clock.systemUTC())),
            StringStateViewModel(),
            StringStateViewModel(),
            proxy(EventTracker::class.java) { name, args -> if (name == "logTracking") tracked += args!![0] as Tracking; null },
            NetworkStatusDelegate(Dispatchers.Unconfined, Dispatchers.Unconfined),
            StripeTokenHandler(),
        )
    }

    /**
     * Uses name for both of the first two fields, with the card id third, the description and
     * trackings near the end and the external id last.
     */
    private fun method(name: String, cardId: String?, externalId: String?, description: List<DynamicStringComponent>?, tracking: List<Tracking>?) =
        PaymentMethod(name, name, cardId, null, null, false, null, null, null, description, tracking, null, externalId)

    @Test
    fun choosingASavedCardSelectsItAndLogsItsTrackings() {
        val vm = viewModel()
        val click = Tracking("checkout_payment_method", mapOf("method" to "stripe_credit_card"))

        vm.selectPaymentMethod(method("stripe_credit_card", "card-7", null, null, listOf(click)))

        // Only the name and the card id are set, because this method has no external id.
        assertEquals(PaymentMethodSelected("stripe_credit_card", "card-7", null), vm.paymentMethod.value!!.data)
        assertEquals(listOf(click), tracked)
        // No description, nothing to show.
        assertNull(vm.setDisplayDataLive.value)
    }

    @Test
    fun anExternalMethodCarriesItsPaymentIdAndShowsItsDescription() {
        val vm = viewModel()
        val description = listOf(DynamicStringComponent("Pay at the door"))

        vm.selectPaymentMethod(method("tpay", null, "150", description, null))

        assertEquals(PaymentMethodSelected("tpay", null, "150"), vm.paymentMethod.value!!.data)
        assertEquals(description, vm.setDisplayDataLive.value!!.data)
        // This method has no trackings, so nothing is logged.
        assertEquals(emptyList<Tracking>(), tracked)
    }

    @Test
    fun confirmedDeletionRemovesTheSavedCardAndLogsTheResponseTrackings() {
        val vm = viewModel()

        // deleteCard is a suspend extension, hence runBlocking.
        runBlocking { vm.deleteCard(method("stripe_credit_card", "card-7", null, null, null)) }

        assertEquals(listOf("card-7"), deleted)
        // The logged tracking is the one from the deletion response, since the method itself has
        // none.
        assertEquals(listOf("card_deleted"), tracked.map { it.eventName })
    }

    @Test
    fun aMethodWithoutACardDeletesNothing() {
        val vm = viewModel()

        // With a null card id, no deletion request is made and nothing is logged.
        runBlocking { vm.deleteCard(method("cash", null, null, null, null)) }

        assertEquals(emptyList<String>(), deleted)
        assertEquals(emptyList<Tracking>(), tracked)
    }
}
