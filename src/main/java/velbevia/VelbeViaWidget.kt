/*
 * Renders a banner widget. VelbeViaWidget turns the VelbeVia model into VelbeViaUIState held in
 * Compose state, sends that state's tracking events when it enters composition, and draws
 * VelbeViaContent inside ThemeContent. VelbeViaContent sizes a column from the banner width and
 * shows an optional badge above an asynchronously loaded image. It reports taps only through a
 * callback, which the widget maps to the state's link action, so a banner without a link ignores
 * taps.
 */
package velbevia

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.VelbeVia
import it.rallenex.rallenex.data.model.VelbeVia.BannerWidth
import app.architecture.SendEventsIfNotConsumed
import app.architecture.UiAction
import app.ui.theme.ThemeContent
import app.ui.theme.ThemeLocals
import app.ui.theme.LocalDimensions
import app.ui.padding.paddingHorizontal
import app.infobadge.Badge
import app.infobadge.getShape
import coil.compose.AsyncImage
import app.ui.compose.toPainter
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.theme.AppTheme
import app.ui.modifier.thenIf
import app.dynamictext.buildAnnotatedString

/**
 * Pure layout: the width value picks both the column width from the theme's widget grid and the
 * image's scaling, and a tap is forwarded without being interpreted.
 */
@Composable
fun VelbeViaContent(
    modifier: Modifier = Modifier,
    width: BannerWidth,
    thumbnailUrl: String?,
    badge: InfoBadge?,
    onBannerClicked: () -> Unit
) {
    val dimensions = ThemeLocals.dimensionsLocal.current
    // This when is used as a value, so it must cover every BannerWidth; a new width needs a branch
    // here and in the contentScale choice below.
    val horizontalSpanWidth = when (width) {
        BannerWidth.NORMAL -> dimensions.widgetGrid.horizontalSpanWidth
        BannerWidth.LARGE -> dimensions.widgetGrid.horizontalSpanWidthLarge
    }
    Column(
        modifier = modifier
            .width(horizontalSpanWidth)
            .fillMaxHeight()
            .paddingHorizontal(LocalDimensions.current.containerSpacing.elementSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge row appears only when a badge is given. Its left icon and its text are each
        // optional, drawn with a transparent background and a rounded shape.
        badge?.let { badge ->
            Badge(
                backgroundColor = Color.Transparent,
                shape = getShape(InfoBadge.BackgroundStyle.ROUNDED),
                iconLeft = badge.iconName?.toPainter(),
                iconRight = null,
                iconsWidth = AppTheme.sizes.sizes.small.value.toInt(),
                iconsTint = null,
                text = badge.text?.buildAnnotatedString(),
                defaultTextStyle = AppTypography.Label.small.copy(color = AppColors.badgeText)
            )
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // NORMAL fits the whole image inside its bounds with its aspect ratio kept; LARGE
            // scales it to the full width and lets the height follow the ratio.
            val contentScale = when (width) {
                BannerWidth.NORMAL -> ContentScale.Fit
                BannerWidth.LARGE -> ContentScale.FillWidth
            }
            // clip comes before background and clickable, so the rounded corners bound the fill
            // and the tap area as well as the image.
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    // only normal-width banners get the extra sizing
                    .thenIf(width == BannerWidth.NORMAL) { fillMaxHeight() }
                    .clip(RoundedCornerShape(AppTheme.radius.medium))
                    .background(AppColors.bannerBackground, RoundedCornerShape(AppTheme.radius.medium))
                    .clickable(onClick = {
                        onBannerClicked()
                    })
                    .align(Alignment.Center),
                model = thumbnailUrl,
                contentScale = contentScale,
                contentDescription = null
            )
        }
    }
}

/**
 * Both tracking sends and link taps leave through onUIAction; this widget holds no other outputs.
 */
@Composable
fun VelbeViaWidget(
    velbeVia: VelbeVia,
    onUIAction: (UiAction) -> Unit
) {
    // Seeded synchronously so the first frame already has the image and badge. Keyed on velbeVia,
    // so a later velbeVia argument replaces this state.
    val viewState = remember(velbeVia) {
        mutableStateOf(velbeVia.toUiState())
    }
    // Keyed on Unit, so it runs once when the widget enters composition, not when velbeVia
    // changes.
    LaunchedEffect(key1 = Unit) {
        // Rebuilds the state from the velbeVia captured at first composition, which gives the same
        // values as the remember seed.
        viewState.value = velbeVia.toUiState()
    }
    LaunchedEffect(key1 = Unit) {
        // Runs once per entry into composition; null tracking sends nothing, and a later velbeVia
        // argument does not resend.
        viewState.value.getTrackings()?.let { tracking ->
            onUIAction(SendEventsIfNotConsumed(tracking))
        }
    }
    ThemeContent {
        VelbeViaContent(
            width = viewState.value.width,
            thumbnailUrl = viewState.value.banner,
            badge = viewState.value.badge,
            onBannerClicked = {
                viewState.value
                    .getUiLinkAction()
                    ?.let {
                        // Reached only when the state has a link, because getUiLinkAction returns
                        // null otherwise.
                        onUIAction(
                            it
                        )
                    }
            }
        )
    }
}
