/*
 * Renders a store header widget in Compose. StoreHeader parses the StoreHeader model's colour
 * strings into Colors with fallbacks, turns its texts into annotated strings, and writes them into
 * a StoreHeaderViewModel's state. HeaderContent reads that state and picks one of two layouts by
 * style. Both layouts make the label row clickable. A click sets a remembered flag in StoreHeader,
 * which then shows a message dialog holding the label description. The layouts never receive the
 * description; it reaches the dialog only through the view model state.
 */
@file:JvmName("StoreHeaderKt")

package app.storeheader

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.colors.ColorConverter
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.image.rememberUrlPainter
import app.ui.theme.Color2
import app.theme.ColorDefaults
import app.ui.theme.AppTypography as TextStyles
import app.theme.LocalRadius
import app.theme.LocalIcons
import app.ui.compose.AppIcon
import coil.compose.SubcomposeAsyncImage
import app.search.StyledTextField
import app.search.showMessageDialog
import app.search.spacerHeightB
import app.ui.compose.AppIcon as IconType
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.StoreHeader
import it.rallenex.rallenex.data.model.StoreHeader.HeaderStyle

@Composable
fun HeaderContent(
    uiState: StoreHeaderUIState,
    showDialog: () -> Unit,
) {
    // Only HeaderStyle.INLINE renders DefaultHeader, the one layout that shows the name. Every
    // other style, and any value added to the enum later, falls to InlineHeader, which takes no
    // name.
    when (uiState.style) {
        HeaderStyle.INLINE ->
            DefaultHeader(
                uiState.background,
                uiState.image,
                uiState.name,
                uiState.label,
                uiState.iconTint,
                showDialog,
            )

        else ->
            InlineHeader(
                uiState.background,
                uiState.image,
                uiState.label,
                uiState.iconTint,
                showDialog,
            )
    }
}

@Composable
fun StoreHeader(storeHeader: StoreHeader) {
    // Keying by widgetId gives each header widget its own view model instance, so two headers on
    // one screen do not share state.
    val listener =
        hiltViewModel<StoreHeaderViewModel>(
            key = storeHeader.widgetId,
        )

    // An unparsable or missing background colour falls back to white.
    val background =
        ColorConverter.parseColor(
            storeHeader.backgroundColor,
            Color2.WHITE.toColor(),
        )
    val image =
        storeHeader.image
    // The same foreground string feeds two fallbacks. Text without its own colour falls back to
    // BLACK_100, while the info icon falls back to GREEN_100. So with no foreground the text is
    // black and the icon green.
    val foreground = storeHeader.foregroundColor

    val name =
        storeHeader.name?.buildAnnotatedString(
            fallbackColor = ColorConverter.parseColor(foreground, Color2.BLACK_100.toColor()),
        )
    val label =
        storeHeader.label?.buildAnnotatedString(
            fallbackColor = ColorConverter.parseColor(foreground, Color2.BLACK_100.toColor()),
        )
    // Unlike name and label, the description gets no fallback colour from the foreground.
    val labelDescription =
        storeHeader.labelDescription?.buildAnnotatedString()
    val iconTint =
        ColorConverter.parseColor(
            foreground,
            Color2.GREEN_100.toColor(),
        )

    // This runs on every recomposition and replaces the style and content fields of the state
    // through copy. Any other fields of the state keep their values. The values therefore always
    // mirror the latest storeHeader passed in.
    listener.state.value =
        listener.state.value.copy(
            style = storeHeader.style,
            background = background,
            image = image,
            name = name,
            label = label,
            labelDescription = labelDescription,
            iconTint = iconTint,
        )

    // Held in composition rather than in the view model, so it resets to false when this header
    // leaves the composition.
    var showDialog by remember { mutableStateOf(false) }

    ThemeContent {
        // The trailing lambda is the showDialog callback that both layouts attach to their label
        // row.
        HeaderContent(
            listener.state.value,
        ) {
            showDialog = true
        }

        // The dialog is drawn only while the flag is true. With a null labelDescription, a tap on
        // the label sets the flag but no dialog appears.
        if (showDialog) {
            val uiState = listener.state.value
            // The same callback closes the dialog on dismiss and on confirm
            val hideDialog = { showDialog = false }
            uiState.labelDescription?.let {
                showMessageDialog(
                    null,
                    it,
                    stringResource(android.R.string.ok).toAnnotatedText(),
                    null,
                    hideDialog,
                    hideDialog,
                )
            }
        }
    }
}

@Composable
fun InlineHeader(
    background: Color,
    image: String?,
    label: AnnotatedString?,
    iconTint: Color,
    showDialog: () -> Unit,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .background(background, RectangleShape)
            .padding(ThemeLocals.dimensionsLocal.current.containerSpacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (image != null) {
            // FillHeight scales the logo to the fixed dimension height, so its width follows the
            // image's aspect ratio.
            Image(
                painter = rememberUrlPainter(image),
                contentDescription = null,
                modifier = Modifier.height(dimensionResource(R.dimen.store_header_logo_height)),
                contentScale = ContentScale.FillHeight,
            )
        }
        label?.let {
            Row(
                Modifier
                    .padding(vertical = ThemeLocals.dimensionsLocal.current.elementSpacing.small)
                    .clickable { showDialog() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f, fill = false) lets long text shrink to leave room for the spacer and
                // icon without stretching short text. Int.MAX_VALUE lets the label wrap onto as
                // many lines as it needs.
                StyledTextField(
                    modifier = Modifier.weight(1f, fill = false),
                    text = it,
                    maxLines = Int.MAX_VALUE,
                    style = TextStyles.Body.medium.copy(textAlign = TextAlign.Center),
                )

                Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.small))

                AppIcon(
                    icon = IconType.ICO_INFO_CIRCLE_OUTLINE,
                    tint = iconTint,
                )
            }
        }
    }
}

@Composable
fun DefaultHeader(
    background: Color,
    image: String?,
    name: AnnotatedString?,
    label: AnnotatedString?,
    iconTint: Color,
    showDialog: () -> Unit,
) {
    // The bottom padding uses the small container spacing while the other three sides use medium.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(background, RectangleShape)
                .padding(
                    top = ThemeLocals.dimensionsLocal.current.containerSpacing.medium,
                    start = ThemeLocals.dimensionsLocal.current.containerSpacing.medium,
                    end = ThemeLocals.dimensionsLocal.current.containerSpacing.medium,
                    bottom = ThemeLocals.dimensionsLocal.current.containerSpacing.small,
                ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Align Center inside the Box overrides the Box's TopStart default for this row.
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (image != null) {
                // The placeholder shares the image's theme2x_space size, so the row keeps its
                // layout while the image loads.
                SubcomposeAsyncImage(
                    modifier = Modifier.size(dimensionResource(R.dimen.theme2x_space)),
                    model = image,
                    contentDescription = null,
                    loading = { HeaderDivider() },
                )
            } else {
                // With no image URL, the placeholder takes the image's place permanently so the
                // text column stays aligned.
                HeaderDivider()
            }

            spacerHeightB()

            Column {
                // The name may be null here; it is passed through to StyledTextField as is.
                StyledTextField(
                    text = name,
                    maxLines = Int.MAX_VALUE,
                    style = TextStyles.Heading.regular,
                )

                if (label != null) {
                    Row(
                        modifier = Modifier.clickable { showDialog() },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Same sizing as in InlineHeader: the label shrinks for the icon but does
                        // not fill the row.
                        StyledTextField(
                            modifier = Modifier.weight(1f, fill = false),
                            text = label,
                            maxLines = Int.MAX_VALUE,
                            style = TextStyles.Body.medium.copy(textAlign = TextAlign.Center),
                        )

                        Spacer(Modifier.width(ThemeLocals.dimensionsLocal.current.elementSpacing.small))

                        // Here the icon gets an explicit small size from LocalIcons, unlike the
                        // InlineHeader icon, which uses AppIcon's own default.
                        AppIcon(
                            modifier = Modifier.size(LocalIcons.current.sizes.small),
                            icon = IconType.ICO_INFO_CIRCLE_OUTLINE,
                            tint = iconTint,
                        )
                    }
                }
            }
        }
    }
}

// Rounded placeholder shown where the store image would be
@Composable
fun HeaderDivider() {
    // Uses the same theme2x_space dimension as the DefaultHeader image, so swapping between
    // placeholder and image keeps the row's size.
    Box(
        Modifier
            .size(dimensionResource(R.dimen.theme2x_space))
            .clip(RoundedCornerShape(LocalRadius.current.small))
            .background(ColorDefaults.divider),
    )
}
