package app.ui.message

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each invoke passes the icon, tint, click handler and modifier to TopBarComponents.NavBarIcon
 * in that order.
 */
class MessageTextComposable(
    private val styledText: ImageVector,
    private val textColor: Color,
    private val onClick: () -> Unit,
    private val modifier: Modifier,
    private val changedFlags: Int
) {
    @Composable
    operator fun invoke() {
        NavBarIcon(
            styledText,
            textColor,
            onClick,
            modifier
        )
    }
}
