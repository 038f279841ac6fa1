package app.support

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.architecture.EventSource
import app.compose.menu.MenuEvent
import app.theme.ColorDefaults

/**
 * The help pages' support button: a floating button that opens the support chat. The tap goes to
 * [viewModel] as the menu's chat event (MenuEvent.OnChatClicked), which the screen's action
 * delegate resolves by opening the chat; without a view model there is nothing to send it to, so
 * no button is drawn.
 */
@Composable
fun SupportWidget(viewModel: EventSource?) {
    if (viewModel == null) return
    val context = LocalContext.current
    FloatingActionButton(
        onClick = { viewModel.register(MenuEvent.OnChatClicked(context, null)) },
        containerColor = ColorDefaults.primary,
        contentColor = ColorDefaults.onAccent,
    ) {
        Icon(imageVector = Icons.Filled.Email, contentDescription = null)
    }
}
