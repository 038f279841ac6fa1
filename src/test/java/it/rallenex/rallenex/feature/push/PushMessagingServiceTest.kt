package it.rallenex.rallenex.feature.push

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push service as Android reaches it: the service the manifest declares for Firebase's
 * MESSAGING_EVENT, started as Firebase starts it, turns a message of the backend into a
 * notification with its title and text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushMessagingServiceTest.UnstartedApplication::class)
class PushMessagingServiceTest {

    /** The app's Application class (the services' component comes from it) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    @Test
    fun aPushMessageBecomesANotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.POST_NOTIFICATIONS)
        // What the manifest's FirebaseInitProvider does when the process starts.
        com.google.firebase.FirebaseApp.initializeApp(app)
        val info = app.packageManager
            .resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)!!.serviceInfo

        // As Firebase's receiver hands a message over: queued for the service, which it starts with MESSAGING_EVENT.
        FcmBroadcastProcessor(app).process(
            Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra("category", "orders")
                .putExtra("title", "Ordine in consegna")
                .putExtra("body", "Il tuo ordine arriva tra 10 minuti")
        )
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.name) as Class<Service>, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1).get()
        // The service handles the message on its own thread and stops itself when done.
        val deadline = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(10)

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Ordine in consegna", shadowOf(posted[0]).contentTitle)
        assertEquals("Il tuo ordine arriva tra 10 minuti", shadowOf(posted[0]).contentText)
    }
}
