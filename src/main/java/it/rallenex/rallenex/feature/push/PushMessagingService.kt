/*
 * Routes incoming Firebase push messages and token refreshes: Braze gets first claim on each
 * message, only messages it does not handle reach the injected handler, and every new token is
 * passed to that handler for saving.
 */
package it.rallenex.rallenex.feature.push

import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.actions.PushMessagingServiceBase
import app.actions.PushNotificationHandler
import timber.log.Timber

class PushMessagingService : PushMessagingServiceBase() {

    lateinit var pushNotificationHandler: PushNotificationHandler

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Braze's helper returns false for messages it does not treat as its own, so each message
        // is handled exactly once.
        if (!BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            pushNotificationHandler.onMessageReceived(remoteMessage)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken")
        pushNotificationHandler.saveToken(token)
    }
}
