@file:JvmName("TitleUiKt")

package app.feature.widget

import addtocart.LinkActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString
import app.ui.colors.ColorConverter
import app.ui.theme.AppTypography
import app.ui.theme.Color2
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.Title

// The Kotlin form of the title widget (TitleWidget.kt; the compiled form TitleUiKt.kt is left out).

/** The link annotation tag of the dynamic texts (app.dynamictext.buildAnnotatedString). */
private const val LINK_TAG = "dynamic_text_tag"

/**
 * The title widget: its texts and background are built from the Title once and again whenever
 * the Title changes; a link tapped in the subtitle goes to onUIAction as an OnLinkClick.
 */
@Composable
fun TitleSection(
    title: Title,
    onUIAction: (UiAction) -> Unit,
) {
    ThemeContent {
        val titleStyle = remember { mutableStateOf(title.toTitleStyle()) }
        LaunchedEffect(title) { titleStyle.value = title.toTitleStyle() }
        val onSubTitleClick = remember(onUIAction) { LinkActionHandler(onUIAction, 1) }
        TitleBackground(
            null,
            titleStyle.value.title,
            titleStyle.value.subtitle,
            titleStyle.value.backgroundColor,
            onSubTitleClick,
        )
    }
}

/**
 * The title above the subtitle on the background colour, full width.
 */
@Composable
fun TitleBackground(
    modifier: Modifier?,
    mainTitle: AnnotatedString?,
    subTitle: AnnotatedString?,
    backgroundColor: Color,
    onSubTitleClick: (String, String) -> Unit,
) {
    val dimensions = LocalDimensions.current
    Column(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(
                start = dimensions.containerSpacing.medium,
                top = dimensions.containerSpacing.small,
                end = dimensions.containerSpacing.small,
                bottom = dimensions.containerSpacing.small,
            ),
    ) {
        TitleText(null, mainTitle, AppTypography.Heading.regular, null)
        TitleText(
            Modifier.padding(top = dimensions.elementSpacing.small),
            subTitle,
            AppTypography.Body.regular,
            onSubTitleClick,
        )
    }
}

/**
 * A text of the title widget; a tap on a link of the text hands the link (and the tapped text) to
 * onLinkClick. A null text draws nothing.
 */
@Composable
private fun TitleText(
    modifier: Modifier?,
    text: AnnotatedString?,
    style: TextStyle,
    onLinkClick: ((String, String) -> Unit)?,
) {
    if (text == null) return
    ClickableText(
        text = text,
        modifier = modifier ?: Modifier,
        style = style,
    ) { offset ->
        text.getStringAnnotations(LINK_TAG, offset, offset).firstOrNull()?.let { link ->
            onLinkClick?.invoke(link.item, text.substring(link.start, link.end))
        }
    }
}

/**
 * The title's texts and background: the background is the named section colour, or the hex colour
 * when the title has one, white otherwise.
 */
fun Title.toTitleStyle(): TitleUiState {
    val named = ColorConverter.parseColor(backgroundName, Color2.WHITE.toColor())
    return TitleUiState(
        title?.buildAnnotatedString(),
        subtitle?.buildAnnotatedString(),
        ColorConverter.parseColor(backgroundColor, named),
    )
}
