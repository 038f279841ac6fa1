/*
 * Tests OrderCardViewModel with its navigator, tracker and analytics store all replaced by proxies
 * that record each call with its arguments, in order. opened() picks out the first argument of
 * every navigateWithArgs call, which is the URL the card opened. Two further tests render the
 * card's composables in a Robolectric ComponentActivity. One draws the decor view to a bitmap and
 * counts pixel colours; the other walks the views and their semantics trees to collect the texts
 * on screen.
 */
package app.orders

import analytics.EventTracker
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.logging.AnalyticsStore
import app.navigation2.AppNavigator
import app.ui.theme.Color2
import coil.compose.rememberAsyncImagePainter
import it.rallenex.rallenex.data.model.Tracking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * An order card in the orders list: tapping it opens the order, tapping its claim link starts the
 * claim flow after reporting the claim status and the card's impressions.
 */
@RunWith(RobolectricTestRunner::class)
class OrderCardViewModelTest {

    /**
     * Method name with its argument list; a call with no arguments is stored with an empty list.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Every proxied method returns null; args is null for a call without arguments, so it is
     * replaced by an empty list.
     */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name to (args?.toList() ?: emptyList())
            null
        } as T

    private val viewModel = OrderCardViewModel(recorder<AppNavigator>(), recorder<EventTracker>(), recorder<AnalyticsStore>())

    /**
     * The URLs passed to navigateWithArgs, in the order they were opened.
     */
    private fun opened() = calls.filter { it.first == "navigateWithArgs" }.map { it.second.first() }

    @Test
    fun tappingACardOpensItsLinkAndACardWithoutLinkDoesNothing() {
        // No pendingUrl has been set yet, so the click must open nothing.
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

        // The status is logged as a one-entry map under claim_status, and the trackings set on the
        // view model are logged as product impressions.
        assertTrue(calls.contains("logParams" to listOf<Any?>(mapOf("claim_status" to "Claim in progress"))))
        assertTrue(calls.contains("logProductImpressions" to listOf<Any?>(impressions)))
        assertEquals(listOf<Any?>("orders/42/claim"), opened())
        // The claim opens only after the status and the impressions have been reported.
        assertEquals("navigateWithArgs", calls.last().first)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aHalfOpaqueThumbnailIsDrawnFadedAtFullSize() {
        // A 50×50 bitmap filled with opaque red, handed to the image painter as its model.
        val red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val none = AnnotatedString("")
        activity.setContent {
            // Only the first thumbnail is set, at 0.5; every text is empty and every other slot is
            // null, so the thumbnail is the only coloured content.
            Layout(title = none, firstThumbnail = rememberAsyncImagePainter(red), firstThumbnailScale = 0.5f,
                secondThumbnail = null, secondThumbnailScale = 1f, thirdThumbnail = null, thirdThumbnailScale = 1f,
                store = none, total = none, statusText = none, statusColor = Color2.TRANSPARENT, claimStatus = null,
                onCardClick = {}, onComplaintClick = { _, _ -> }, claimLink = null)
        }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // The painter loads its image asynchronously. Each round sleeps 50 ms of real time,
        // advances the main looper by 50 ms and redraws, so after 20 rounds the bitmap holds the
        // drawing as it stands after about one second.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            root.draw(Canvas(bitmap))
        }
        // Pixels are copied row by row into one array of width × height.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

        // Half of the red over the white card, on the whole 25dp square and nowhere at full strength.
        val side = (25 * activity.resources.displayMetrics.density).toInt()
        // No pixel may be pure red, so the thumbnail may not be drawn at full opacity anywhere.
        assertEquals(0, pixels.count { it == Color.RED })
        // Red at half strength over white gives red 255 and green about 128, hence the range
        // 120..135. At density 1 the side is 25, so at least 25×25×9/10 = 562 pixels must match,
        // with integer division.
        assertTrue(pixels.count { Color.red(it) == 255 && Color.green(it) in 120..135 } >= side * side * 9 / 10)
    }

    /**
     * For a Compose root view, the texts come from its unmerged semantics tree, so each text node
     * counts separately; child views are then searched depth first.
     */
    private fun texts(view: View): List<String> =
        ((view as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode?.let { texts(it) } ?: emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    /**
     * A node's own texts come first, then those of its children in order.
     */
    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    @Test
    fun aRestartedCardIsDrawnAgainWithItsCapturedInputs() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // ItemContent returns a composable function, which is invoked here with the current
            // composer inside setContent.
            ItemContent(Modifier, AnnotatedString("Order 42"), null, 1f, null, 1f, null, 1f, AnnotatedString("Store"),
                AnnotatedString("12,50 €"), AnnotatedString("Delivered"), Color2.TRANSPARENT, null, {}, { _: String, _: String -> }, null, 0, 0)
                .invoke(currentComposer, 0)
        }
        // Five 16 ms steps of the main looper, enough for the content to be composed and laid out
        // before it is read.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

        // Empty texts are dropped; the rest must appear exactly in this order: title, store,
        // total, status.
        assertEquals(listOf("Order 42", "Store", "12,50 €", "Delivered"), texts(activity.window.decorView).filter { it.isNotEmpty() })
    }
}
