/*
 * Opens the survey popup over the signed-in profile screen, taps Rispondi and waits until a
 * WebView appears anywhere in the view tree. It then gives the WebView's client a URL ending in
 * #/survey-thanks. The test expects the profile greeting to return and the route to no longer
 * contain profile-web-view.
 */
package survey.popup

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A survey answered from its invitation: the web page's end (#/survey-thanks) closes the page and shows the screen below. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class SurveyWebPageFromStartTest {

    @Test
    fun theSurveysEndClosesItsWebPage() {
        val app = SignedInStart("rallenex://app/profile", signedIn = true)
        app.waitFor { "Ciao Mario!" in it }
        app.open("rallenex://app/survey/1/popup-invitation")
        app.waitFor { "Rispondi" in it }
        assertTrue(app.tap("Rispondi"))
        app.waitFor { webView(app.root) != null }
        val web = webView(app.root)!!
        // The client's override hook is called directly, with the page's current URL plus the end
        // fragment as the URL being loaded.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, web.url + "#/survey-thanks")
        val texts = app.waitFor(30) { "Ciao Mario!" in it }
        assertTrue("$texts ${app.route()}", "Ciao Mario!" in texts && "profile-web-view" !in app.route().orEmpty())
    }

    /**
     * A depth-first search that returns the first WebView found, or null when the tree holds none.
     */
    private fun webView(view: View): WebView? =
        view as? WebView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
