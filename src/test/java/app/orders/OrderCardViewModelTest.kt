package app.orders

import analytics.EventTracker
import androidx.compose.ui.text.AnnotatedString
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * An order card in the orders list: tapping it opens the order, tapping its claim link starts the
 * claim flow after reporting the claim status and the card's impressions.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCardViewModelTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to (args?.toList() ?: emptyList())
            null
        } as T

    private val viewModel = OrderCardViewModel(recorder<AppNavigator>(), recorder<EventTracker>(), recorder<AnalyticsStore>())

    private fun opened() = calls.filter { it.first == "navigateWithArgs" }.map { it.second.first() }

    @Test
    fun tappingACardOpensItsLinkAndACardWithoutLinkDoesNothing() {
        viewModel.onCardClick()
        assertTrue(opened().isEmpty())

        viewModel.pendingUrl = "orders/42"
        viewModel.onCardClick()

        assertEquals(listOf<Any?>("orders/42"), opened())
    }

    @Test
    fun aClaimClickReportsTheStatusAndImpressionsThenOpensTheClaim() {
        val impressions = listOf(Tracking("order_claim", null))
        viewModel.trackings = impressions
        viewModel.claimStatus.value = AnnotatedString("Claim in progress")

        viewModel.onComplaintCLick("orders/42/claim", "Claim in progress")

        assertTrue(calls.contains("logParams" to listOf<Any?>(mapOf("claim_status" to "Claim in progress"))))
        assertTrue(calls.contains("logProductImpressions" to listOf<Any?>(impressions)))
        assertEquals(listOf<Any?>("orders/42/claim"), opened())
        // The claim opens only after the status and the impressions have been reported.
        assertEquals("navigateWithArgs", calls.last().first)
    }
}
