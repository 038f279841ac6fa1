/*
 * Runs CheckoutMediatorRepository over a real CheckoutNetworkSource and CartDatabaseRepository.
 * These are backed by an SmApiService proxy that accepts only confirmCheckout and a BulkDao proxy
 * that records every call. The tests check where confirm's arguments land in the sent request,
 * that a successful order clears the store's local cart through four DAO methods, and that a
 * failed order leaves the DAO untouched.
 */
package it.rallenex.rallenex.data.checkout

import app.cart.CartDatabaseRepository
import app.checkout.CheckoutNetworkSource
import app.dao.BulkDao
import app.resource.Success
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.request.CheckoutRequest
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.CheckoutResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.OrderIds
import java.io.IOException
import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock

/** Placing an order: the request sent to the store's checkout, and the local cart emptied after it. */
class CheckoutMediatorRepositoryTest {
    private val sent = mutableListOf<List<Any?>>()
    private val cartCalls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * When true, the API records the request and then throws IOException, as an offline network
     * would.
     */
    private var serverFails = false

    /**
     * Any other method, including toString or equals on the proxy, fails the check with its name.
     */
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SmApiService::class.java)) { _, method, args ->
        check(method.name == "confirmCheckout") { method.name }
        // Suspend methods receive a Continuation as their last argument. Dropping it leaves the
        // three values that the first test destructures.
        sent += args.filterNot { it is Continuation<*> }
        if (serverFails) throw IOException("offline")
        ApiResponse(CheckoutResponse("/thank-you/9", OrderIds("9", "S9"), null), Metadata(null))
    } as SmApiService

    private val cartDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BulkDao::class.java)) { _, method, args ->
        cartCalls += method.name to args.orEmpty().filterNot { it is Continuation<*> }
        null
    } as BulkDao

    private val repository = CheckoutMediatorRepository(CheckoutNetworkSource(api, 0), CartDatabaseRepository(cartDao, Clock.systemUTC()))

    private fun confirm() = runBlocking {
        repository.confirmCheckout(
            storeId = "loc-1", storeCode = "store-7", slotDate = "2026-03-02", slotStartTime = "10:00",
            slotEndTime = "11:00", slotId = 60, latitude = 2.9, longitude = 0.5, slotType = "rush-hour",
            minimumOrderAmount = 3.4, deliveryAddressId = "addr-1", paymentMethodId = "stripe_credit_card",
            billingAddressId = "card-1", paymentIntentSecret = "pi_1", paymentMethodToken = null,
            paymentMethodCardId = "bill-1", promoCode = "ring twice", discountCode = "SAVE5", selmeNix = true,
            orderReference = "cj-1",
        )
    }

    @Test
    fun theOrderGoesToTheStoresCheckoutWithTheChoicesInTheirFields() {
        val result = confirm()

        assertTrue(result is Success)
        // The values are location id, store id and request. The repository's storeId goes first
        // and storeCode second.
        val (locationId, storeId, request) = sent.single()
        assertEquals("loc-1", locationId)
        assertEquals("store-7", storeId)
        request as CheckoutRequest
        // Each field below comes from a differently named argument: slotDate, slotId,
        // paymentIntentSecret, promoCode and selmeNix.
        assertEquals("2026-03-02", request.deliveryDate)
        assertEquals(60, request.deliveryTimeframe)
        assertEquals("pi_1", request.paymentIntentId)
        assertEquals("ring twice", request.notes)
        assertEquals(true, request.overage)
    }

    @Test
    fun aPlacedOrderEmptiesTheLocalCartOfThatStore() {
        confirm()

        // The calls are compared as a set, so order and repeated calls don't matter.
        assertEquals(setOf("deleteStorageKey", "deleteStorage", "deleteStorageByName", "removeStorage"), cartCalls.map { it.first }.toSet())
        // Every DAO call got only the store code, not the storeId argument.
        assertTrue(cartCalls.all { it.second == listOf("store-7") })
    }

    @Test
    fun aFailedOrderLeavesTheCart() {
        serverFails = true

        val result = confirm()

        assertFalse(result is Success)
        // A failed order reaches no DAO method.
        assertTrue(cartCalls.isEmpty())
    }
}
