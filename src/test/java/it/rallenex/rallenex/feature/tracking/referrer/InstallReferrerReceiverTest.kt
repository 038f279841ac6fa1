package it.rallenex.rallenex.feature.tracking.referrer

import android.content.Intent
import android.os.Looper
import com.appsflyer.AppsFlyerProperties
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Play Store's install referrer reaches the app's receiver through the manifest: it is
 * injected through the app's component and hands the referrer on to AppsFlyer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = InstallReferrerReceiverTest.UnstartedApplication::class)
class InstallReferrerReceiverTest {

    /** The app's Application class (the receiver's component comes from it) without its start. */
    class UnstartedApplication : it.rallenex.rallenex.app.Application() {
        override fun onCreate() {}
    }

    @Test
    fun theReferrerIsHandedToAppsFlyer() {
        val app = RuntimeEnvironment.getApplication()
        val referrer = "utm_source=google-play&utm_medium=organic"

        app.sendBroadcast(
            Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.packageName)
                .putExtra("referrer", referrer)
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(referrer, AppsFlyerProperties.getInstance().getString("AF_REFERRER"))
    }
}
