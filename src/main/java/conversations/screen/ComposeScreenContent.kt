/*
 * Thin composable bridge that hands the activity's ComposeScreen extension the two colors, given
 * as Long values, plus the modifier.
 */
package conversations.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

@Composable
internal fun ComposeScreenContent(
    activity: ConversationsListComposeActivity,
    textColor: Long,
    containerColor: Long,
    modifier: Modifier
) {
    activity.ComposeScreen(textColor, containerColor, modifier)
}
