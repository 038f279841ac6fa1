/*
 * Composable label for a button inside a Row that shows the localized start-conversation text in
 * the color the caller passes in.
 */
package conversations.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import it.rallenex.rallenex.R

@Composable
internal fun RowScope.ButtonLabelContent(color: Color) {
    // The text is looked up through the current composition's Android context.
    val context = LocalContext.current
    Text(text = context.getString(R.string.zma_compose_conversation_list_start_conversation), color = color)
}
