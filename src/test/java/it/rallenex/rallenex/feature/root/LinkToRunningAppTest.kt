/*
 * Starts signed in on the shopping lists, then sends a cart link to RootActivity while it runs.
 * The launch mode read from the manifest decides how the link arrives. Either it goes to the
 * running activity, which starts a next one, or it opens a new activity on top. The old activity
 * is paused, the new one is set up and handed to app, then the old one is stopped and destroyed if
 * it is finishing.
 */
package it.rallenex.rallenex.feature.root

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A link that arrives while the app runs, delivered as Android does for the launcher's launch mode in the manifest, opens its screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class LinkToRunningAppTest {

    @Test
    fun secondLinkOpensItsScreen() {
        val app = SignedInStart("rallenex://app/profile/shopping-lists", signedIn = true)
        app.waitFor { "Spesa settimanale" in it }
        // Kept so the old activity's lifecycle can still be driven after the new one takes over.
        val old = app.controller
        val context = RuntimeEnvironment.getApplication()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("rallenex://app/locations/1/stores/10/cart")).setComponent(ComponentName(context, RootActivity::class.java))
        // singleTask: the running activity's onNewIntent, then what it starts; standard: a second activity over the first.
        val next = if (context.packageManager.getActivityInfo(link.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            old.newIntent(link)
            shadowOf(old.get()).nextStartedActivity
        } else link
        // Pausing before the new activity is set up and stopping after follows the order Android
        // uses when one activity covers another.
        old.pause()
        app.takeOver(Robolectric.buildActivity(RootActivity::class.java, next).setup())
        old.stop()
        // Only a finishing activity is destroyed; otherwise it stays stopped beneath the new one.
        if (old.get().isFinishing) old.destroy()

        val cart = app.waitFor { "Recupera l'ultimo carrello" in it }
        assertTrue("$cart ${app.route()}", "Recupera l'ultimo carrello" in cart)
    }

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
