/*
 * Lets the base receiver handle each broadcast first, then passes the same context and intent to
 * every receiver in a fixed list, which holds one AppsFlyer SingleInstallBroadcastReceiver.
 */
package it.rallenex.rallenex.feature.tracking.referrer

import receiver.BaseReceiver
import android.content.Context
import android.content.Intent
import com.appsflyer.SingleInstallBroadcastReceiver

class InstallReferrerReceiver : BaseReceiver() {

    private val receivers = listOf(
        SingleInstallBroadcastReceiver()
    )

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        receivers.forEach { it.onReceive(context, intent) }
    }
}
