/*
 * Opens a delivered order's deep link while signed in and taps "Scarica ricevuta". Through
 * Robolectric's DownloadManager shadow, it inspects the one request enqueued. It checks the
 * request's URI on the local backend with the session token, its Authorization and User-Session
 * headers, and the file name it is saved under.
 */
package feature.profile.orders

import android.app.DownloadManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A delivered order's receipt from the start, signed in: its button hands the receipt's link to DownloadManager. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class OrderReceiptFromStartTest {

    @Test
    fun theReceiptButtonDownloadsTheReceipt() {
        val app = SignedInStart("rallenex://app/profile/orders/9001", signedIn = true)
        app.waitFor { "Scarica ricevuta" in it }
        assertTrue(app.tap("Scarica ricevuta"))
        val downloads = shadowOf(RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java))
        // The wait ends as soon as any request is enqueued; the next line then requires exactly
        // one.
        app.waitFor { downloads.requestCount > 0 }
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        // The token appears twice: as a query parameter in the URI and as the Bearer value checked
        // below.
        val link = "http://127.0.0.1:${StartScreenTest.Backend.port}/sm/file/v3/9001?token=${app.token}"
        // Headers come as name-value pairs; associate keeps the last value if a name repeats.
        val headers = request.requestHeaders.associate { it.first to it.second }
        assertEquals(link, request.uri.toString())
        assertEquals("Bearer ${app.token}", headers["Authorization"])
        assertTrue(headers.toString(), !headers["User-Session"].isNullOrEmpty())
        // Only the end of the destination is checked, so the directory before /Download is left
        // open.
        assertTrue(request.destination.toString(), request.destination.toString().endsWith("/Download/receipt-9001.pdf"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
