/*
 * Shows an Image model either as a remote picture or as a themed icon, inside a coloured box that
 * can be clicked. ImageView copies the model into a per-widget ImageViewModel state, then reads
 * that state back to choose between UrlImageView and IconView. Both draw their content in a Box
 * with the background colour, and any click handler calls the view model's onClick. The shared
 * modifier classes add padding, height and rounded clipping in a fixed order.
 */
package app.components2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.rememberAsyncImagePainter
import app.ui.compose.AppIcon
import app.ui.theme.ThemeLocals
import app.theme.ColorDefaults
import app.ui.theme.Color2
import app.ui.icons.DynamicIconFactory
import app.ui.modifier.thenIf
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Image

@Composable
fun ImageView(image: Image, size: Float = 1.875f, buttonStyle: PaddingValues? = null) {
    // The widget id keys the view model, so each widget gets its own instance and state.
    val viewModel = hiltViewModel<ImageViewModel>(key = image.widgetId)
    // The state is overwritten from the model on every composition. A missing icon falls back to
    // the NONE icon, and rounding is set only for the ROUNDED style.
    viewModel.uiState.value = viewModel.getUiStateValue().copy(
        link = image.externalUrl,
        accessibilityDescription = image.accessibilityText,
        background = image.backgroundColor,
        url = image.mobileImageUrl,
        icon = image.image ?: DynamicIconFactory.create(AppIcon.NONE),
        isRounded = image.style == Image.ImageStyle.ROUNDED
    )

    ThemeLocals.ThemeContent {
        viewModel.getUiStateValue().let {
            // A non-null URL takes priority, so the icon is shown only when there is no image URL.
            when {
                it.url != null -> {
                    UrlImageView(
                        buttonStyle = buttonStyle,
                        accessibilityDescription = it.accessibilityDescription,
                        imageUrl = it.url,
                        color = it.background?.toColor() ?: ColorDefaults.fallback,
                        isRounded = it.isRounded,
                        size = size,
                        // Clickable only when the link resolves to a destination
                        onClick = it.link?.let { link -> runCatching { java.net.URI(link) }.getOrNull() }?.let { _ -> viewModel::onClick }
                    )
                }

                else -> {
                    // In both branches, a null link, or one the URI constructor rejects, leaves
                    // onClick null, so no click handler is passed.
                    IconView(
                        buttonStyle = buttonStyle,
                        accessibilityDescription = it.accessibilityDescription,
                        icon = it.icon,
                        color = it.background?.toColor() ?: ColorDefaults.fallback,
                        isRounded = it.isRounded,
                        onClick = it.link?.let { link -> runCatching { java.net.URI(link) }.getOrNull() }?.let { _ -> viewModel::onClick }
                    )
                }
            }
        }
    }
}

@Composable
fun IconView(
    modifier: Modifier = Modifier,
    buttonStyle: PaddingValues?,
    accessibilityDescription: String?,
    icon: DynamicIcon,
    color: Color,
    isRounded: Boolean,
    onClick: (() -> Unit)?
) {
    // Satisfaction icons without their own tint are drawn in navy
    val tintedIcon = icon.takeIf {
        icon.tint != null || icon.name != AppIcon.ICO_SATISFACTION
    } ?: icon.copy(tint = Color2.NAVY_100)

    Box(modifier = modifier
        .background(color)
        .thenIf(onClick != null, Modifier.clickable { onClick?.invoke() }),
        contentAlignment = Alignment.Center,
        content = {
            DynamicIconFactory.Render(
                modifier = with(BackgroundModifier(isRounded)) {
                    // The modifier is built from the inside out: fillMaxSize, then padding, then
                    // height, then the rounded clip. This way the clip covers the area left inside
                    // the padding.
                    with(HeightModifier(tintedIcon)) {
                        with(IconPaddingModifier(tintedIcon, buttonStyle, isRounded)) {
                            Modifier
                                .fillMaxSize(1f)
                                .applyPadding()
                        }.applyHeight()
                    }.applyBackground()
                },
                icon = tintedIcon,
                contentDescription = accessibilityDescription
            )
        }
    )
}

@Composable
fun UrlImageView(
    modifier: Modifier = Modifier,
    buttonStyle: PaddingValues?,
    accessibilityDescription: String?,
    imageUrl: String,
    color: Color,
    isRounded: Boolean,
    size: Float,
    onClick: (() -> Unit)?
) {
    // Coil's painter loads the image asynchronously, so its intrinsic size may change once loading
    // finishes.
    val painter = rememberAsyncImagePainter(
        model = imageUrl
    )
    // Falls back to the given ratio while the image size is not known
    val aspectRatio = try {
        // The ratio is width over height, so an 800 by 400 image gives 2.0; ImageView's default
        // for the fallback is 1.875.
        painter.intrinsicSize.width / painter.intrinsicSize.height
    } catch (_: Exception) {
        size
    }

    Box(modifier = modifier
        .background(color)
        .thenIf(onClick != null, Modifier.clickable { onClick?.invoke() }),
        contentAlignment = Alignment.Center,
        content = {
            androidx.compose.foundation.Image(
                modifier = with(BackgroundModifier(isRounded)) {
                    // Passing a null icon lets IconPaddingModifier use buttonStyle when it is
                    // given. aspectRatio is applied after the padding and the clip.
                    with(IconPaddingModifier(null, buttonStyle, isRounded)) {
                        Modifier
                            .fillMaxSize(1f)
                            .applyPadding()
                    }.applyBackground()
                }
                    .aspectRatio(aspectRatio),
                contentDescription = accessibilityDescription,
                contentScale = ContentScale.Fit,
                painter = painter
            )
        }
    )
}
