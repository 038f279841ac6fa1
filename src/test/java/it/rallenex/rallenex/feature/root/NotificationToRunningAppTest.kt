/*
 * Runs the app signed in on a store link against the backend started for the class, then sends a
 * push carrying a cart link through the messaging service the manifest declares. It then replays a
 * tap on the posted notification: RootActivity is launched with the notification's intent, while
 * the old activity is stepped through finish, pause, stop and destroy around that launch. The test
 * passes when the cart screen's text appears.
 */
package it.rallenex.rallenex.feature.root

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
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

/** A push notification tapped while the app runs, its intent delivered in Android's order for its flags, opens its link's screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class NotificationToRunningAppTest {

    @Test
    fun tappedNotificationOpensItsScreen() {
        // The store page's "Categorie" text shows that the app is running before the push arrives.
        val app = SignedInStart("rallenex://app/locations/1/stores/10", signedIn = true)
        app.waitFor { "Categorie" in it }
        val context = RuntimeEnvironment.getApplication()
        // A message handed to the manifest's push service as Firebase does (see PushMessagingServiceTest).
        FcmBroadcastProcessor(context).process(Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("category", "orders").putExtra("title", "Carrello").putExtra("link", "rallenex://app/locations/1/stores/10/cart"))
        // The service is resolved through its manifest intent filter rather than by class name, so
        // the test follows whichever class the manifest declares.
        val info = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)!!.serviceInfo
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, shadowOf(context).nextStartedService).create().startCommand(0, 1).get()
        // The service may finish its work off the main thread, so this waits up to 10 s of wall
        // time for it to stop itself; on timeout, single() below fails if nothing was posted.
        val deadline = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val posted = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()

        // Tapped: NEW_TASK | CLEAR_TASK, so the running activity is paused and finishing, the new one created, then the old stopped and destroyed.
        val old = app.controller
        old.get().finish()
        old.pause()
        // savedIntent is the intent wrapped in the notification's PendingIntent, so the new
        // activity receives the same link and flags a tap would deliver.
        app.takeOver(Robolectric.buildActivity(RootActivity::class.java, shadowOf(posted.contentIntent).savedIntent).setup())
        old.stop()
        old.destroy()

        val cart = app.waitFor { "Recupera l'ultimo carrello" in it }
        // The message carries the shown text and the current route, so a failure reports where the
        // app ended up.
        assertTrue("$cart ${app.route()}", "Recupera l'ultimo carrello" in cart)
    }

    companion object {
        /**
         * Shares StartScreenTest's backend lifecycle: it is started once before the class and
         * stopped after it.
         */
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
