package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import graphics.rememberIconPainter
import app.ui.compose.AppIcon
import palette.toColor
import app.ui.theme.Color2
import app.theme.ColorDefaults

/**
 * The title slot renders nothing when text is null, so the bar then holds only the icon button.
 */
@Composable
fun IconAction(
    text: AnnotatedString? = null,
    icon: AppIcon,
    color: Color2 = Color2.BLACK,
    onClick: () -> Unit
) = TopAppBar(
    {
        if (text != null) Title(text)
    },
    null,
    {
        IconButton(rememberIconPainter(icon), color.toColor(), { onClick() })
    },
    null,
    ColorDefaults.primary,
    Color.Transparent,
    0,
)
