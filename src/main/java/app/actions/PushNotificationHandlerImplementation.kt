/*
 * Turns incoming Firebase data messages into system notifications and keeps the backend's record
 * of this device's push token and push on/off status in step. onMessageReceived first publishes
 * every message on notificationEvents. It then reads string keys from the data map and builds a
 * notification with an optional tap target and up to two deep-link buttons, which it posts only
 * when a category is given and POST_NOTIFICATIONS is granted. saveToken and updateStatus do
 * nothing without a logged-in user, and they move to the main thread before calling the API.
 * updateStatus reads the last stored status and hands it to syncPushStatus, which calls the
 * backend and stores the new value only on success.
 */
package app.actions

import android.Manifest
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.livedata.observeResourceLiveDataOnce
import it.rallenex.rallenex.data.source.network.PushNotificationApiService
import it.rallenex.rallenex.data.source.network.request.PushInstanceRequest
import it.rallenex.rallenex.data.source.network.request.PushStatusRequest
import app.dynamictext.resourceApiCall
import app.resource.ErrorResource
import app.resource.Loading
import app.resource.Success
import account.AccountSession
import app.storage.StorageViewModel
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.root.RootActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The storage and API client are internal, and PushUiCallback reaches apiClient through them;
 * clock decides what "today" means in syncPushStatus.
 */
class PushNotificationHandlerImplementation(
        internal val storageViewModel: StorageViewModel,
        internal val apiClient: PushNotificationApiService,
        private val userSession: AccountSession,
        private val context: Context,
        private val clock: org.threeten.bp.Clock
) : PushNotificationHandler {
    /**
     * There is no replay and there are eight extra buffer slots, so tryEmit never suspends. With
     * no subscriber the message is not kept. When a slow subscriber leaves all eight slots full,
     * tryEmit returns false and the message is dropped from the flow, while the notification is
     * still built.
     */
    override val notificationEvents = kotlinx.coroutines.flow.MutableSharedFlow<RemoteMessage>(extraBufferCapacity = 8)

    override fun onMessageReceived(message: RemoteMessage) {
        // This runs before any check, so collectors also see messages that end with no
        // notification, such as ones without a category.
        notificationEvents.tryEmit(message)
        val data = message.data

        // Each button opens RootActivity in a new task with the URI as intent data. Every
        // PendingIntent here uses request code 0, but intents with different data do not match, so
        // buttons with different URIs keep separate targets; two with the same URI resolve to one
        // PendingIntent.
        fun addDeepLinkAction(r: NotificationCompat.Builder, title: String, uri: Uri) {
            r.addAction(
                    0, title,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        PendingIntent.getActivity(
                                context,
                                0,
                                Intent(context, RootActivity::class.java).apply {
                                    // CLEAR_TASK together with NEW_TASK clears any existing task
                                    // of the app before RootActivity starts, so the link opens on
                                    // a fresh stack.
                                    flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    this.data = uri
                                },
                                FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
                        )
                    } else {
                        PendingIntent.getActivity(
                                context,
                                0,
                                Intent(context, RootActivity::class.java).apply {
                                    flags =
                                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    this.data = uri
                                },
                                FLAG_UPDATE_CURRENT
                        )
                    }
            )
        }

        // Every field is an optional string from the data map. Links are parsed only when present,
        // and Uri.parse does not validate, so a malformed link still becomes a Uri.
        val notificationChannel = data["category"]
        val title = data["title"]
        val body = data["body"]
        val positiveAction = data["action_positive"]
        val negativeAction = data["action_negative"]
        val link = data["link"]?.let(Uri::parse)
        val positiveLink = data["positive_link"]?.let(Uri::parse)
        val negativeLink = data["negative_link"]?.let(Uri::parse)

        // The category is used as the channel id, so without it no builder is made. By this point
        // the message has already reached notificationEvents.
        if (notificationChannel == null) {
            timber.log.Timber.e(
                    "Received firebase push without a notification channel defined!"
            )
            return
        }

        val r =
                NotificationCompat.Builder(context, notificationChannel).apply {
                    // If we have a title, use it.
                    title?.also { setContentTitle(it) }

                    body?.let { _body ->
                        // Make sure that big expanded notifications have as much space as possible.
                        setContentText(_body)
                        setStyle(
                                NotificationCompat.BigTextStyle().bigText(_body)
                        )
                    }

                    // Without a link the notification body gets no tap target.
                    if (link != null) {
                        setContentIntent(
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PendingIntent.getActivity(
                                            context,
                                            0,
                                            Intent(context, RootActivity::class.java).apply {
                                                flags =
                                                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                this.data = link
                                            },
                                            FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT
                                    )
                                } else {
                                    PendingIntent.getActivity(
                                            context,
                                            0,
                                            Intent(context, RootActivity::class.java).apply {
                                                flags =
                                                        Intent.FLAG_ACTIVITY_NEW_TASK or
                                                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                this.data = link
                                            },
                                            FLAG_UPDATE_CURRENT
                                    )
                                }
                        )
                    }

                    // A button needs both its label and its link; a label without a link, or a
                    // link without a label, is dropped silently. The positive button is added
                    // first, so it comes before the negative one.
                    if (positiveAction != null && positiveLink != null) {
                        addDeepLinkAction(this, positiveAction, positiveLink)
                    }

                    if (negativeAction != null && negativeLink != null) {
                        addDeepLinkAction(this, negativeAction, negativeLink)
                    }

                    setSmallIcon(R.drawable.notification)

                    priority = NotificationCompat.PRIORITY_DEFAULT
                    setAutoCancel(true)
                }

        // When the permission is not granted, the built notification is discarded and only the log
        // line remains.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) !=
                        PackageManager.PERMISSION_GRANTED
        ) {
            timber.log.Timber.e(
                    "Missing permission to post notifications! We should probably ask for it."
            )
            return
        }

        NotificationManagerCompat.from(context).apply {
            // The tag is the current time in milliseconds and the id is always 0, so each message
            // gets its own notification. Tags "1000" and "1450" never replace each other, but two
            // messages posted in the same millisecond share a tag, and the later one replaces the
            // first.
            notify(System.currentTimeMillis().toString(), 0, r.build())
        }
    }

    /**
     * The delete request is sent from the success listener of the token lookup, so a failed lookup
     * sends and logs nothing. The function returns once the listener is registered, not when the
     * backend answers.
     */
    override suspend fun deleteInstanceToken() {
        withContext(Dispatchers.Main) {
            // Unregisters the current instance token from the backend.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                // Fire-and-forget: a failure is only logged.
                apiClient.deletePushInstance(token).observeResourceLiveDataOnce {
                    onError = { timber.log.Timber.e("Push instance has not been deleted!") }
                }
            }
        }
    }

    override fun saveToken(token: String) {
        // A token that arrives while logged out is dropped and not kept for later.
        if (userSession.getUser() == null) return

        // Passing "" as id means an empty token is never sent.
        // savePushInstance answers with LiveData, which is observed on the main thread.
        android.os.Handler(android.os.Looper.getMainLooper()).post { updatePushInstance(token, "") }
    }

    override suspend fun updateStatus(status: Boolean, onChangeAccepted: () -> Unit) {
        // When logged out, the function returns here and onChangeAccepted is never called.
        if (userSession.getUser() == null) return
        withContext(Dispatchers.Main) {
            // Fetch current push status from storage
            when (val pushStatus = storageViewModel.storage.fetchItem(PUSH_NOTIFICATIONS_STATUS)) {
                is Success -> {
                    // The stored text reads as true only when it is "true" in any letter case;
                    // anything else reads as false. lastUpdate goes along for the same-day check.
                    syncPushStatus(status, pushStatus.data.value.toBoolean(), pushStatus.data.lastUpdate)
                    // The callback runs after a storage read, also when nothing is stored yet
                    // (a storage error syncs with no stored state); Loading does nothing.
                    onChangeAccepted()
                }

                is ErrorResource -> {
                    // Null for both values makes the skip test in syncPushStatus fail, so the
                    // backend always receives the status in this case.
                    syncPushStatus(status, null, null)
                    onChangeAccepted()
                }
                is Loading -> Unit
            }
        }
    }

    /**
     * This must run where the LiveData from savePushInstance can be observed, which saveToken
     * ensures by posting to the main looper. Both outcomes are only logged, so callers never learn
     * about a failure.
     */
    fun updatePushInstance(token: String, id: String?) {
        if (token == id) return

        apiClient.savePushInstance(PushInstanceRequest(token, id)).observeResourceLiveDataOnce {
            onChanged = { timber.log.Timber.d("Push instance id has been saved successfully") }
            onError = { timber.log.Timber.e("Push instance id has not been saved!") }
        }
    }

    /**
     * The request is skipped only when all three hold: the wanted status equals the stored one, a
     * stored time exists, and that time's date equals today by the clock. For example, wanting
     * true with true stored today returns at once, while true stored yesterday, or false stored
     * today, sends the request. toLocalDate keeps the stored offset's date, while today comes from
     * the clock's zone.
     */
    suspend fun syncPushStatus(
            status: Boolean,
            newStatus: Boolean?,
            updatedAt: org.threeten.bp.OffsetDateTime?
    ) {
        // If the status hasn't really changed since the stored update, skip any additional actions
        if (status == newStatus && updatedAt != null &&
                updatedAt.toLocalDate() == org.threeten.bp.LocalDate.now(clock)
        ) return

        // The status is saved only after the backend accepts it. A failed call leaves the stored
        // value as it was, so the next call compares against the old value again.
        when (val response = resourceApiCall { apiClient.sendPushStatus(PushStatusRequest(status)) }) {
            // Store changed status.
            is Success -> storageViewModel.storage.saveItem(PUSH_NOTIFICATIONS_STATUS, status.toString())
            is ErrorResource -> timber.log.Timber.e(response.error)
            is Loading -> Unit
        }
    }

    companion object {
        /**
         * This storage key is shared by the read in updateStatus and the write in syncPushStatus;
         * changing it orphans values already stored.
         */
        private const val PUSH_NOTIFICATIONS_STATUS = "push_notifications_status"
    }
}
