/*
 * Checks the URL flow of the Edenred authorisation view model against its saved-state arguments: a
 * JSON "commonArgs" entry with a link makes that link the first emitted URL, and an empty
 * SavedStateHandle makes the first URL an empty string.
 */
package app.checkout.edenred

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Edenred meal-voucher authorisation page opens the link the checkout passed in its route.
 */
@RunWith(RobolectricTestRunner::class)
class EdenredAuthViewModelTest {

    @Test
    fun pageOpensTheLinkFromTheRoute() = runBlocking {
        val handle = SavedStateHandle(mapOf("commonArgs" to """{"link":"https://pay.example/edenred/auth"}"""))

        // The first constructor argument is null, so only the SavedStateHandle supplies the URL.
        val viewModel = EdenredAuthViewModel(null, handle)

        assertEquals("https://pay.example/edenred/auth", viewModel.urlFlow.first())
    }

    @Test
    fun withoutALinkThePageStaysEmpty() = runBlocking {
        val viewModel = EdenredAuthViewModel(null, SavedStateHandle())

        assertEquals("", viewModel.urlFlow.first())
    }
}
