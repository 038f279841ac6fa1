// Stand-in for zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity
// of the Zendesk messaging SDK (not served by any registry here): only the members called. The
// stand-in screen draws nothing.
package zendesk.messaging.android.internal.conversationslistscreen

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ConversationsListComposeActivity : ComponentActivity() {
    val conversationsListScreenViewModel: ConversationsListScreenViewModel = ConversationsListScreenViewModel()

    @Composable
    fun ComposeScreen(textColor: Long, containerColor: Long, modifier: Modifier) {
    }
}
