/*
 * Starts the app signed in directly on the profile information link and waits for the form's
 * title. It then checks that the interests section is part of the same page.
 */
package app.navigation2

import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile information link (profile/information) opens the information form (GET profile/information-form). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ProfileInformationFromStartTest {

    @Test
    fun theProfileInformationLinkShowsItsForm() {
        val app = SignedInStart("rallenex://app/profile/information", signedIn = true)
        val page = app.waitFor { "Raccontaci di te" in it }
        // Asserting both texts from one snapshot shows that the whole form loaded, not only its
        // header.
        assertTrue("$page ${app.route()}", "Raccontaci di te" in page && "Scegli i tuoi interessi" in page)
    }

    companion object {
        /**
         * One backend serves every test in the class: it is started before the first and stopped
         * after the last.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
