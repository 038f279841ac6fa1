package app.ui.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.ui.compose.AppIcon

/** The drawable of a backend icon name; null for no icon. */
@Composable
fun iconPainter(icon: AppIcon?): Painter? = icon?.let { painterResource(it.drawableRes) }
