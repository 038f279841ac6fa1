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
import theme.ThemeLocals
import app.ui.padding.paddingHorizontal
import badges.BadgeContent
import badges.badgeShape
import icons.iconPainter
import image.AsyncImage
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.theme.AppTheme
import modifiers.conditional
import dynamicstring.buildAnnotatedString

@Composable
fun VelbeViaContent(
    modifier: Modifier = Modifier,
    width: BannerWidth,
    thumbnailUrl: String?,
    badge: InfoBadge?,
    onBannerClicked: () -> Unit
) {
    val dimensions = ThemeLocals.dimensionsLocal.current
    val horizontalSpanWidth = when (width) {
        BannerWidth.NORMAL -> dimensions.widgetGrid.horizontalSpanWidth
        BannerWidth.LARGE -> dimensions.widgetGrid.horizontalSpanWidthLarge
    }
    Column(
        modifier = modifier
            .width(horizontalSpanWidth)
            .fillMaxHeight()
            .paddingHorizontal(ThemeLocals.dimensionsLocal.current.containerSpacing.elementSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge row sits above the image and appears only for a non-null badge; its text may
        // be null.
        badge?.let { badge ->
            BadgeContent(
                backgroundColor = Color.Transparent,
                badgeShape = InfoBadge.BackgroundStyle.ROUNDED.badgeShape(),
                badgeIcon = iconPainter(badge.iconName),
                badgeBackgroundColor = null,
                badgeSize = AppTheme.currentIcons().sizes.badge.toInt(),
                textColor = AppColors.badgeText,
                text = badge.text?.buildAnnotatedString(),
                textStyle = AppTypography.Label.small
            )
        }
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // Fit keeps the whole image visible inside the filled height; FillWidth scales the
            // image to the column width instead.
            val contentScale = when (width) {
                BannerWidth.NORMAL -> ContentScale.Fit
                BannerWidth.LARGE -> ContentScale.FillWidth
            }
            AsyncImage(
                modifier = Modifier
                    .fillMaxWidth()
                    // only normal-width banners get the extra sizing
                    .conditional(width == BannerWidth.NORMAL) { fillMaxHeight() }
                    .clip(RoundedCornerShape(AppTheme.currentShapes().cornerRadius))
                    .background(AppColors.bannerBackground, RoundedCornerShape(AppTheme.currentShapes().cornerRadius))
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

@Composable
fun VelbeViaWidget(
    velbeVia: VelbeVia,
    onUIAction: (UiAction) -> Unit
) {
    // Seeded synchronously so the first frame already has the image and badge. Without a key, a
    // later velbeVia argument does not replace this state.
    val viewState = remember {
        mutableStateOf(velbeVia.toUiState())
    }
    // Keyed on Unit, so it runs once when the widget enters composition, not when velbeVia
    // changes.
    LaunchedEffect(key1 = Unit) {
        viewState.value = velbeVia.toUiState()
    }
    // Tracking is dispatched once per entry into composition; null trackings send nothing.
    LaunchedEffect(key1 = Unit) {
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
                        onUIAction(
                            it
                        )
                    }
            }
        )
    }
}
