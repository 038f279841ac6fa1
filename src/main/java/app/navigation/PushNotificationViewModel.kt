package app.navigation

import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel

import app.actions.NoOpAction
import app.actions.PushNotificationHandler
import app.data.init.InitRepository
import app.remoteconfig.RemoteConfigSource
import app.resource.Resource
import app.resource.Success

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging

class PushNotificationViewModel(
    val pushNotificationHandler: PushNotificationHandler,
    val initRepository: InitRepository,
    val firebaseMessaging: FirebaseMessaging,
    val notificationManager: NotificationManagerCompat,
    val remoteConfig: RemoteConfigSource
) : ViewModel() {

    /**
     * Registers PushTokenCallback, which saves the fetched token.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncPushToken(): Resource<*> {
        // The init result is returned unchanged. A token is requested only when init succeeds.
        val result = initRepository.initialize()
        if (result is Success<*>) {
            // This only registers the listener. The token may be saved after this method returns.
            firebaseMessaging.token.addOnCompleteListener(PushTokenCallback(this))
            checkNotificationsEnabled()
        }
        return result
    }

    /**
     * Applies the remote config's fetch settings, then fetches and activates its values. A failed
     * fetch is logged; the values stay empty until a later fetch succeeds.
     */
    fun fetchValues() {
        remoteConfig.reset()
        remoteConfig.fetchConfig({ timber.log.Timber.d("Remote config fetched and activated") }, { timber.log.Timber.w(it, "Remote config fetch failed") })
    }

    suspend fun checkNotificationsEnabled() {
        // Below API 26 the value passed on equals `areNotificationsEnabled()`.
        val enabled = notificationManager.areNotificationsEnabled()
        // On API 26+ a single channel with importance NONE counts as disabled
        val invisible: Boolean = if (!enabled) {
            false
        } else if (Build.VERSION.SDK_INT >= 26) {
            val channels = notificationManager.getNotificationChannels()
            channels.firstOrNull { it.getImportance() == 0 } == null
        } else {
            true
        }

        // The value is true only when notifications are enabled and no channel has importance 0.
        pushNotificationHandler.updateStatus(invisible) {}
    }
}
