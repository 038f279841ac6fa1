/*
 * Opens the profile-updated confirmation through its deep link and waits for its title, then its
 * description. The test backend is started once for the class and stopped after it.
 */
package it.rallenex.rallenex.feature.profile.brivarel.confirmation

import app.login.AppFromStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The profile-updated confirmation from the start: its view model loads the screen's title and description, which the page shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class ProfileUpdatedFromStartTest {

    @Test
    fun showsTheScreensTitleAndDescription() {
        val app = AppFromStart("rallenex://app/profile/information-updated")
        app.waitFor("Profilo aggiornato")
        app.waitFor("I tuoi dati sono stati salvati")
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
