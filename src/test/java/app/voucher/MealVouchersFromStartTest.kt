package app.voucher

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import it.rallenex.rallenex.feature.cart.StartDriver
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * From the start, signed in with 32,37 € of apples in a store that takes Edenred meal vouchers: the checkout's "Buoni
 * pasto" section shows the linked account's 8 € vouchers; two "+" and "Conferma" (white on its green button) take 16 €
 * off the total.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class MealVouchersFromStartTest {

    @Test
    fun twoVouchersComeOffTheTotal() {
        val app = StartDriver()
        val token = app.signIn("mario.rossi@example.com", "Password1")
        app.call("PUT", "/sm/api/locations/1/stores/11/cart", """{"items":[{"id":"1001","quantity":13}]}""", token)
        app.open("rallenex://app/locations/1/stores/11/checkout")
        app.waitFor { "Buoni pasto" in it && "Conferma ordine 37,27 €" in it }
        assertTrue(app.click("Buoni pasto"))

        app.waitFor { "Account Edenred collegato" in it && "8,00 €" in it }
        repeat(2) { n ->
            // The increase button is the icon described by the labels' "+".
            val button = generateSequence(described(app.root, "+").single()) { it.parent }.first { SemanticsActions.OnClick in it.config }
            assertTrue(button.config[SemanticsActions.OnClick].action!!.invoke())
            app.waitFor { "${(n + 1) * 8},00 €" in it }
        }
        // "Conferma" (dynamic text in the default colour) is drawn in the green button's white, not black.
        val label = described(app.root, "Conferma") { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } }.single().boundsInWindow
        val bitmap = Bitmap.createBitmap(app.root.width, app.root.height, Bitmap.Config.ARGB_8888).also { app.root.draw(Canvas(it)) }
        val pixels = IntArray(label.width.toInt() * label.height.toInt())
        bitmap.getPixels(pixels, 0, label.width.toInt(), label.left.toInt(), label.top.toInt(), label.width.toInt(), label.height.toInt())
        assertTrue(pixels.none { Color.red(it) + Color.green(it) + Color.blue(it) < 150 })
        assertTrue(app.click("Conferma"))
        app.waitFor { "-16,00 €" in it && "Conferma ordine 21,27 €" in it }
    }

    // A Compose view may hold Android views (the checkout fragment) that hold Compose views again.
    private fun described(view: View, description: String, of: (SemanticsNode) -> List<String>? = { it.config.getOrNull(SemanticsProperties.ContentDescription) }): List<SemanticsNode> =
        (if (view is ViewRootForTest) generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { of(it) == listOf(description) }.toList() else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { described(view.getChildAt(it), description, of) } else emptyList())

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
