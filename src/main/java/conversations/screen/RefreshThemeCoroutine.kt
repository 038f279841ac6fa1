/*
 * Rebuilds the list screen theme from the activity's messaging settings and its user light and
 * dark colors, then passes it to the screen's view model.
 */
package conversations.screen

import tracking.ThemeMapper
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

internal class RefreshThemeCoroutine(
    private val activity: ConversationsListComposeActivity
) {

    /**
     * Declared suspend, so callers must invoke it from a coroutine.
     */
    internal suspend fun invoke() {
        activity.conversationsListScreenViewModel.setTheme(
            ThemeMapper.map(
                context = activity,
                messagingSettings = activity.messagingSettings,
                userLightColors = activity.userLightColors,
                userDarkColors = activity.userDarkColors
            )
        )
    }
}
