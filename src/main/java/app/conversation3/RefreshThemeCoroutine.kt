/*
 * Recomputes the conversation theme from the activity's messaging settings and its light and dark
 * user colors, then passes the result to U on the view model returned by activity.A().
 */
package app.conversation3

import kotlinx.coroutines.CoroutineScope
import tracking.ThemeMapper
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

internal class RefreshThemeCoroutine(
    val activity: ConversationComposeActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val conversationScreenViewModel = activity.A()
        val messagingSettings = activity.messagingSettings
        val paint = activity.userLightColors
        val userDarkColors = activity.userDarkColors

        val data = ThemeMapper.map(activity, messagingSettings, paint, userDarkColors)
        conversationScreenViewModel.U(data)
    }
}
