/*
 * Feeds fixed values through BrandPromoFlow with the store id "store-1" and promo id "promo-9",
 * then checks the Resource each value yields. The collect helper wraps the values in a cold flow
 * and gathers every emission with runBlocking. Each test therefore sees one result per input
 * value, in the order the values were given.
 */
package app.cart

import app.resource.Resource
import app.resource.Success
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import store.promo.BrandPromoCampaignItem
import store.promo.BrandPromoItem

/**
 * The brand promo of a cart, as the cart's flow reports it: campaign items become promo items of
 * the given store and promo ids, promo items pass through, anything else is "no promo".
 */
class BrandPromoFlowTest {

    private fun collect(vararg values: Any?): List<Resource<BrandPromoItem?>> = runBlocking {
        BrandPromoFlow(flowOf(*values), "store-1", "promo-9").toList()
    }

    @Test
    fun campaignItemBecomesPromoItemOfTheGivenIds() {
        // The campaign's own storeId and brandPromoId differ from the ids passed to the flow, so
        // the expected item shows that the flow's ids win. Its campaignId does not appear in the
        // expected BrandPromoItem at all.
        val campaign = BrandPromoCampaignItem(
            storeId = "other-store",
            brandPromoId = "other-promo",
            progressPercentage = 40,
            progressDescription = emptyList(),
            progressCount = "2/5",
            campaignId = "campaign-3",
            completeColor = null,
            icons = null,
            isCompleted = false
        )

        val result = collect(campaign).single()

        assertTrue(result is Success)
        assertEquals(
            BrandPromoItem("store-1", "promo-9", 40, emptyList(), "2/5", null, null, false),
            result.data
        )
    }

    @Test
    fun promoItemPassesThroughUnchanged() {
        val item = BrandPromoItem("s", "p", 100, emptyList(), null, null, null, true)

        assertEquals(item, collect(item).single().data)
    }

    @Test
    fun otherValuesAreSuccessWithoutPromo() {
        // A null, a string and an integer each give a Success of their own with null data. Values
        // that are not promos are not filtered out of the flow: three values in give three results
        // out.
        val results = collect(null, "not a promo", 42)

        assertEquals(3, results.size)
        results.forEach { result ->
            assertTrue(result is Success)
            assertNull(result.data)
        }
    }
}
