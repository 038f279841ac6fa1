/*
 * Shows a flat top bar in the primary color with a clickable icon as its navigation element and an
 * optional title.
 */
package app.search

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.material.TopAppBar
import androidx.compose.ui.unit.dp
import app.ui.compose.toPainter
import app.ui.compose.AppIcon
import app.ui.theme.Color2
import app.theme.ColorDefaults

/**
 * The icon's tint comes from color after conversion by toColor. A null text leaves the title slot
 * empty.
 */
@Composable
fun IconAction(
    text: AnnotatedString? = null,
    icon: AppIcon,
    color: Color2 = Color2.BLACK,
    onClick: () -> Unit
) = TopAppBar(
    title = {
        if (text != null) Title(text)
    },
    navigationIcon = {
        IconButton(icon.toPainter(), color.toColor(), { onClick() })
    },
    backgroundColor = ColorDefaults.primary,
    contentColor = Color.Transparent,
    elevation = 0.dp,
)
