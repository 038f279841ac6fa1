package app.ui.kit

import androidx.compose.material3.CardColors
import androidx.compose.ui.graphics.Color
import app.ui.theme.Palette

/**
 * Card colours that stay [color] (and [contentColor]) in every state. A card shown as a tile that
 * is not enabled keeps its own colour instead of Material's grey disabled container.
 */
fun cardColors(color: Color, contentColor: Color = Palette.Navy): CardColors =
    CardColors(
        containerColor = color,
        contentColor = contentColor,
        disabledContainerColor = color,
        disabledContentColor = contentColor,
    )
