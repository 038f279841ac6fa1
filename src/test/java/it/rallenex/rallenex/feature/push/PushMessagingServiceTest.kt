package it.rallenex.rallenex.feature.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push service as Firebase starts it: it gets the app's push handler from the service
 * component, and a message of the backend becomes a notification with its title and text.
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
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()

        service.onMessageReceived(
            RemoteMessage(Bundle().apply {
                putString("category", "orders")
                putString("title", "Ordine in consegna")
                putString("body", "Il tuo ordine arriva tra 10 minuti")
            })
        )

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Ordine in consegna", shadowOf(posted[0]).contentTitle)
        assertEquals("Il tuo ordine arriva tra 10 minuti", shadowOf(posted[0]).contentText)
    }
}
