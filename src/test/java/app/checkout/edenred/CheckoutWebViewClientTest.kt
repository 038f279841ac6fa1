/*
 * Feeds URLs to CheckoutWebViewClient.shouldOverrideUrlLoading and checks its Boolean result. It
 * also checks the first event list emitted by the EdenredAuthViewModel the client was given. A
 * true result with a CheckoutReached event marks the redirect back to the checkout. A false result
 * with an empty list leaves loading to the web view.
 */
package app.checkout.edenred

import android.webkit.WebView
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * In the Edenred authorisation web page, a redirect back to the checkout ends the page (the
 * screen closes on CheckoutReached); any other page is loaded by the web view.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutWebViewClientTest {

    /**
     * Built with a null first argument and an empty SavedStateHandle; only its events flow is
     * read.
     */
    private val viewModel = EdenredAuthViewModel(null, SavedStateHandle())
    private val client = CheckoutWebViewClient(viewModel)
    private val webView = WebView(RuntimeEnvironment.getApplication())

    @Test
    fun redirectToTheCheckoutClosesThePage() = runBlocking {
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://shop.example/checkout?edenred=ok"))

        // A checkout URL carrying a query is still recognised, and it yields exactly one event.
        assertEquals(listOf(CheckoutReached), viewModel.events.first())
    }

    @Test
    fun otherPagesStayInTheWebView() = runBlocking {
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://auth.edenred.example/login"))

        assertEquals(emptyList<Any>(), viewModel.events.first())
    }

    @Test
    fun anAuthorisationPageCarryingTheCheckoutAddressStaysInTheWebView() = runBlocking {
        // The checkout address appearing only inside the redirect_uri query does not count as a
        // redirect. Matching the address somewhere in the URL is therefore not enough.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://auth.edenred.example/authorize?redirect_uri=https://shop.example/checkout"))

        assertEquals(emptyList<Any>(), viewModel.events.first())
    }
}
