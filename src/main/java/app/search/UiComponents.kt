/*
 * Provides small composables for app bars: a tinted icon button, a title text with theme defaults,
 * and two TopAppBar variants. One variant takes its navigation icon from a drawable resource, and
 * the other takes optional navigation content.
 */
package app.search

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.colors.AppColors
import app.ui.theme.Color2 as IconTint
import app.ui.compose.AppIcon as NavigationType
import app.ui.theme.LocalTypography as LocalAppTypography

@Composable
fun IconButton(icon: Painter, color: Color, onClick: () -> Unit) {
    // The qualified name calls Material's IconButton, because this file defines its own
    // IconButton.
    androidx.compose.material.IconButton(onClick = onClick) {
        Icon(painter = icon, contentDescription = null, tint = color)
    }
}

@Composable
fun Title(
    title: AnnotatedString,
    style: TextStyle = LocalAppTypography.current.titleStyles.default,
    color: Color = AppColors.titleText,
) {
    Text(
        text = title,
        color = color,
        style = style,
    )
}

@Composable
fun Section(title: AnnotatedString, navigationType: NavigationType, tint: IconTint, action: () -> Unit) {
    TopAppBar(
        title = { Title(title) },
        navigationIcon = {
            IconButton(
                icon = painterResource(navigationType.drawableRes),
                color = tint.toColor(),
                onClick = action,
            )
        },
        backgroundColor = AppColors.sectionBarBackground,
    )
}

@Composable
fun TitleBar(title: AnnotatedString, content: (@Composable () -> Unit)? = null) {
    TopAppBar(
        title = { Title(title) },
        navigationIcon = content,
        backgroundColor = AppColors.titleBarBackground,
    )
}
