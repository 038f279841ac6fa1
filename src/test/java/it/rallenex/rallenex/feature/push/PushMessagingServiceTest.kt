package it.rallenex.rallenex.feature.push

import android.Manifest
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.google.firebase.messaging.FcmBroadcastProcessor
import feature.SignedInStart
import it.rallenex.rallenex.start.StartScreenTest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The push service as Android reaches it: the app started from the launcher on the hub asks for
 * notifications, the user allows what it asks (Android grants only what the manifest declares), and a
 * message of the backend, started as Firebase starts the service the manifest declares for its
 * MESSAGING_EVENT, becomes a notification with its title and text.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = it.rallenex.rallenex.app.Application::class)
class PushMessagingServiceTest {

    @Test
    fun aPushMessageBecomesANotification() {
        val app = RuntimeEnvironment.getApplication()
        // Notifications are a runtime permission: not granted until the user answers the app's request.
        val start = SignedInStart("rallenex://app/locations/2", signedIn = false) { shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS) }
        val activity = start.controller.get()
        start.waitFor { shadowOf(activity).lastRequestedPermission != null }
        val asked = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions.orEmpty()
        val allowed = asked.requestedPermissions.filter { it in declared }
        shadowOf(app).grantPermissions(*allowed.toTypedArray())
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { if (asked.requestedPermissions[it] in allowed) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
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

    companion object {
        @JvmStatic @BeforeClass fun startBackend() = StartScreenTest.startBackend()
        @JvmStatic @AfterClass fun stopBackend() = StartScreenTest.stopBackend()
    }
}
