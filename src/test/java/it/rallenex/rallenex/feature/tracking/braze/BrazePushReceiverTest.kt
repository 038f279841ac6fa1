/*
 * Sends the push-received broadcast, with a Bundle extra, to the app's own package and drains the
 * main looper so the receiver declared in the manifest runs. It then checks that a planted Timber
 * tree caught the message marking the push as handled. The tree is uprooted after each test so it
 * stops collecting other tests' logs.
 */
package it.rallenex.rallenex.feature.tracking.braze

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

/** Braze's push broadcast reaches the app's receiver through the manifest. */
@RunWith(RobolectricTestRunner::class)
class BrazePushReceiverTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun aReceivedPushIsHandled() {
        val logged = mutableListOf<String>()
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                logged += message
            }
        })
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(
            Intent("com.braze.push.intent.NOTIFICATION_RECEIVED").setPackage(app.packageName)
                .putExtra("extra", Bundle().apply {
                    putString("IS_SERVER_EVENT", "true")
                    putString("CAMPAIGN_NAME", "spring_sale")
                })
        )
        // Under Robolectric the broadcast is only queued; this idle is what runs the receiver.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(logged.toString(), "Received push notification." in logged)
    }
}
