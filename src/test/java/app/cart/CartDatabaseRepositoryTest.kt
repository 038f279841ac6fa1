/*
 * Drives CartDatabaseRepository against a BulkDao built as a dynamic proxy, which logs every call
 * by method name and arguments. A fixed clock lets written timestamps be compared. Each test sets
 * what the Cart table holds through stored and calls one repository method. It then checks the
 * logged calls, either through argsOf or through the order of the calls.
 */
package app.cart

import app.dao.BulkDao
import app.resource.Success
import it.rallenex.rallenex.data.source.network.request.CartRequestItem
import it.rallenex.rallenex.data.source.network.response.BrandPromo
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import store.promo.BrandPromoCampaignItem
import store.promo.BrandPromoItem
import store.promo.CartProduct

/**
 * The local copy of the cart: the quantities the server confirmed are written, products the cart
 * no longer holds are dropped, the store's brand promos are replaced, and a product that is not in
 * the cart reads as quantity zero.
 */
class CartDatabaseRepositoryTest {

    /**
     * A fixed clock makes now the same instant the repository reads. The expected CartProduct rows
     * can then carry an equal timestamp, so data-class equality holds.
     */
    private val clock = Clock.fixed(Instant.parse("2026-03-01T10:00:00Z"), ZoneOffset.UTC)
    private val now = OffsetDateTime.now(clock)
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    private var stored: List<CartProduct> = emptyList()

    /** A BulkDao that records each call; the Cart table holds [stored] and no product is observed. */
    private val dao = Proxy.newProxyInstance(BulkDao::class.java.classLoader, arrayOf(BulkDao::class.java)) { _, method, args ->
        val arguments = args.orEmpty().filterNot { it is kotlin.coroutines.Continuation<*> }
        // The arguments logged here already lack the Continuation that a suspend method receives.
        // The recorded lists therefore compare directly with plain values.
        calls += method.name to arguments
        // Only three methods get a real answer: the table contents, an empty insert result, and a
        // flow of a single null, so that an observed product looks absent. Every other method
        // returns null.
        when (method.name) {
            "getAllStorages" -> stored
            "insertStorage" -> emptyList<Any>()
            "observeStorageByKey" -> flowOf(null)
            else -> null
        }
    } as BulkDao

    private val repository = CartDatabaseRepository(dao, clock)

    /**
     * Expects exactly one call of that name, made with exactly one argument, and returns that
     * argument. single throws if either count differs.
     */
    private fun argsOf(name: String) = calls.single { it.first == name }.second.single()

    @Test
    fun confirmedQuantitiesAreWrittenAndProductsNoLongerInTheCartDropped() {
        stored = listOf(CartProduct("store-1", "apple", 2.0, now), CartProduct("store-1", "pear", 1.0, now))

        val result = runBlocking {
            repository.updateProducts("cart-1", "store-1", listOf(CartRequestItem("apple", 3.0), CartRequestItem("milk", 1.0)))
        }

        assertTrue(result is Success)
        // Worked example: the table holds apple 2.0 and pear 1.0, and the request holds apple 3.0
        // and milk 1.0. Pear, the name missing from the request, goes to updateStorages. Apple at
        // 3.0 and milk at 1.0 are written together through updateStorageList.
        assertEquals(listOf("pear"), argsOf("updateStorages"))
        assertEquals(
            listOf(CartProduct("store-1", "apple", 3.0, now), CartProduct("store-1", "milk", 1.0, now)),
            argsOf("updateStorageList")
        )
    }

    @Test
    fun itemWithoutQuantityIsNotWrittenButKeepsItsStoredRow() {
        stored = listOf(CartProduct("store-1", "apple", 2.0, now))

        // An item with a null quantity is neither written nor treated as gone from the cart. The
        // apple row therefore survives, and both logged lists come out empty.
        runBlocking { repository.updateProducts("cart-1", "store-1", listOf(CartRequestItem("apple", null))) }

        assertEquals(emptyList<String>(), argsOf("updateStorages"))
        assertEquals(emptyList<CartProduct>(), argsOf("updateStorageList"))
    }

    @Test
    fun brandPromosOfTheStoreAreReplacedWithTheirCampaigns() {
        val campaign = BrandPromo(100, emptyList(), "5/5", null, null, null, true)
        // The promo holds one campaign keyed "camp-1". It is expected to split into a
        // BrandPromoItem for the promo and a BrandPromoCampaignItem carrying the campaign id, both
        // tagged with store-1 and promo-9.
        val promo = BrandPromo(40, emptyList(), "2/5", mapOf("camp-1" to campaign), null, null, false)

        repository.updateCartJson("store-1", mapOf("promo-9" to promo))

        // The store's old rows are cleared through deleteStorage and deleteStorageByName, each
        // called with the store id alone. first picks the first logged call of each name.
        assertEquals(listOf("store-1"), calls.first { it.first == "deleteStorage" }.second)
        assertEquals(listOf("store-1"), calls.first { it.first == "deleteStorageByName" }.second)
        assertEquals(listOf(BrandPromoItem("store-1", "promo-9", 40, emptyList(), "2/5", null, null, false)), argsOf("replaceStorages"))
        // The campaign item takes the campaign's own values (100, "5/5", completed), not the
        // promo's 40 and "2/5". It is the argument passed to deleteStorages.
        assertEquals(
            listOf(BrandPromoCampaignItem("store-1", "promo-9", 100, emptyList(), "5/5", "camp-1", null, null, true)),
            argsOf("deleteStorages")
        )
    }

    @Test
    fun cartWithoutPromosClearsTheStoredOnes() {
        repository.updateCartJson("store-1", null)

        // With no promos map, only the two deletes run, in this order, and nothing is inserted.
        // The list holds every logged call, so any extra call would fail the check.
        assertEquals(listOf("deleteStorage", "deleteStorageByName"), calls.map { it.first })
    }

    @Test
    fun productNotInTheCartReadsAsQuantityZero() {
        // The proxy's observeStorageByKey flow emits only null. The first value the repository
        // emits for it must be apple at 0.0, stamped with now.
        val first = runBlocking { repository.observeProduct("store-1", "apple").first() }

        assertEquals(CartProduct("store-1", "apple", 0.0, now), first.data)
    }
}
