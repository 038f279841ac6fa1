/*
 * Flow collector that reads each emitted list of notification permissions and tells the activity's
 * permission handler it was granted when POST_NOTIFICATIONS is present on API 33 or higher.
 */
package conversations.screen

import android.os.Build
import kotlinx.coroutines.flow.FlowCollector
import permission.NotificationPermission
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

internal class NotificationPermissionCollector(
    private val activity: ConversationsListActivity
) : FlowCollector<List<NotificationPermission>> {
    override suspend fun emit(value: List<NotificationPermission>) {
        // The required permission is looked up per element, so an empty list never indexes into it
        val match = value.find {
            it.name == (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    listOf("android.permission.POST_NOTIFICATIONS")
                } else {
                    emptyList()
                }
                ).firstOrNull()
        }
        // Below API 33 the lookup compares names against null, so this check fails and the handler
        // is never called. At most one call is made per emitted list.
        if (match?.name == "android.permission.POST_NOTIFICATIONS")
            activity.notificationPermissionHandler
                .onPermissionGranted()
    }
}
