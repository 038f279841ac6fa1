package app.claim

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.di.AppComponent
import app.providers.ValueProvider
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An order's claim page from the start, signed in (the order detail's "Segnala un problema" link): it lists the order's
 * products, a product's sheet shows its question, and back from it the page shows the claim made there (its submit
 * button).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class OrderClaimFromStartTest {

    @Test
    fun theClaimPageListsTheOrdersProductsAndShowsAClaimMadeOnItsSheet() {
        val app = SignedInStart("rallenex://app/profile/orders/9001/claim", signedIn = true)
        val texts = app.waitFor { "Melinda Mele Golden" in it }
        assertTrue("${app.route()}: $texts", "Reclamo ordine S9001" in texts && "Melinda Mele Golden" in texts)

        app.open("/profile/orders/9001/claim/2/reasons")
        app.waitFor { "Qual è il problema?" in it }
        // The sheet's question (a TextView in Compose, SpannedTextField) is laid out with a size, so it shows.
        val question = generateSequence(listOf(app.root)) { it.flatMap { v -> (v as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<TextView>().single { it.text.toString() == "Qual è il problema?" }
        assertTrue("${question.width}x${question.height}", question.width > 0 && question.height > 0)
        assertEquals(200, app.backend("POST", "orders/9001/claim/2", """{"reason":"missing"}"""))
        ((RuntimeEnvironment.getApplication() as ValueProvider<*>).get() as AppComponent).navigationHandlerProvider.get().popBackStack()
        val back = app.waitFor { "Invia reclamo" in it }
        assertTrue("${app.route()}: $back", "Invia reclamo" in back)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() = StartScreenTest.startBackend()

        @JvmStatic
        @AfterClass
        fun stopBackend() = StartScreenTest.stopBackend()
    }
}
