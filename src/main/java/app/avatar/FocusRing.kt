/*
 * Wraps message bubble content in a Surface whose corner radii depend on the message direction and
 * its position in a group. A one-dp border in the secondary colour appears only while the bubble
 * holds focus. Focus changes write to remembered state, which recomposes the bubble and swaps the
 * border in or out. horizontalPadding serves as the full corner radius, and verticalPadding as the
 * tighter radius on corners that meet a neighbouring bubble.
 */
package app.avatar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import app.message.MessageDirection
import app.message.MessageShape
import it.rallenex.rallenex.R

@Composable
internal fun FocusRing(
    direction: MessageDirection,
    shape: MessageShape,
    primaryColor: Color,
    secondaryColor: Color,
    horizontalPadding: Dp,
    verticalPadding: Dp,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }
    // Only the sender's side shrinks. Inbound bubbles use verticalPadding on start corners and
    // outbound bubbles on end corners, and whether the top or bottom corner shrinks depends on
    // whether the bubble has neighbours above or below it in its group.
    val customShape: RoundedCornerShape = when (direction) {
        MessageDirection.INBOUND -> when (shape) {
            MessageShape.STANDALONE -> RoundedCornerShape(horizontalPadding)
            MessageShape.GROUP_TOP -> RoundedCornerShape(
                topStart = horizontalPadding,
                topEnd = horizontalPadding,
                bottomEnd = horizontalPadding,
                bottomStart = verticalPadding
            )
            // With horizontalPadding 16.dp and verticalPadding 4.dp this gives topStart 4, topEnd
            // 16, bottomEnd 16 and bottomStart 4, so both start corners meet the neighbours above
            // and below.
            MessageShape.GROUP_MIDDLE -> RoundedCornerShape(
                topStart = verticalPadding,
                topEnd = horizontalPadding,
                bottomEnd = horizontalPadding,
                bottomStart = verticalPadding
            )
            MessageShape.GROUP_BOTTOM -> RoundedCornerShape(
                topStart = verticalPadding,
                topEnd = horizontalPadding,
                bottomEnd = horizontalPadding,
                bottomStart = horizontalPadding
            )
        }
        MessageDirection.OUTBOUND -> when (shape) {
            MessageShape.STANDALONE -> RoundedCornerShape(horizontalPadding)
            MessageShape.GROUP_TOP -> RoundedCornerShape(
                topStart = horizontalPadding,
                topEnd = horizontalPadding,
                bottomEnd = verticalPadding,
                bottomStart = horizontalPadding
            )
            MessageShape.GROUP_MIDDLE -> RoundedCornerShape(
                topStart = horizontalPadding,
                topEnd = verticalPadding,
                bottomEnd = verticalPadding,
                bottomStart = horizontalPadding
            )
            MessageShape.GROUP_BOTTOM -> RoundedCornerShape(
                topStart = horizontalPadding,
                topEnd = verticalPadding,
                bottomEnd = horizontalPadding,
                bottomStart = horizontalPadding
            )
        }
    }
    // The border is only drawn while the bubble has focus
    val focusBorder: BorderStroke? = if (isFocused) BorderStroke(1.dp, secondaryColor) else null
    // The shape goes both to clip and to Surface, so the content, the fill colour and the focus
    // border all follow the same corners, and the minimum width comes from a dimension resource.
    Surface(
        modifier =
        modifier.sizeIn(minWidth = dimensionResource(R.dimen.zma_message_bubble_min_width))
            .clip(customShape)
            .focusable(true)
            .onFocusChanged { state ->
                isFocused = state.isFocused
            },
        shape = customShape,
        color = primaryColor,
        border = focusBorder,
        content = content,
    )
}
