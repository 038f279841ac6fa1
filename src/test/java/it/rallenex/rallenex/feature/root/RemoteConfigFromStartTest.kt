/*
 * Starts the app signed out with no link, waits until any text is on screen, then expects
 * EverliRemoteConfig.initialized to be set. The backend is started before the class and stopped
 * after it through StartScreenTest's helpers.
 */
package it.rallenex.rallenex.feature.root

import app.remoteconfig.EverliRemoteConfig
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

/** At the start the root view model fetches the remote config: its settings are applied before the fetch is asked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class RemoteConfigFromStartTest {

    @Test
    fun theStartFetchesTheRemoteConfig() {
        val app = SignedInStart("", signedIn = false)
        // Any non-empty screen text is taken as the point by which the start has reached the
        // remote-config step.
        app.waitFor { it.isNotEmpty() }
        assertTrue(EverliRemoteConfig.initialized)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
