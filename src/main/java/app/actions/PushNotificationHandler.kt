package app.actions

import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Push token and message handling (replaces the compiled form PushNotificationHandler.java).
 */
interface PushNotificationHandler {
    /**
     * Each received push message; the root view model raises its notification flag on each.
     */
    val notificationEvents: Flow<RemoteMessage>
        get() = emptyFlow()

    suspend fun deleteInstanceToken()

    fun onMessageReceived(message: RemoteMessage)

    fun saveToken(token: String)

    suspend fun updateStatus(status: Boolean, onChangeAccepted: () -> Unit)
}
