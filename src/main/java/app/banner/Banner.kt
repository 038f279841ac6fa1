/*
 * Renders a promotional banner card with an optional cropped image, a rich-text description, a
 * disclaimer that can collapse to three lines with a more/less toggle, and a footer link. Banner
 * copies fields from the data model into a view model on every recomposition, then passes plain
 * values and callbacks to the stateless BannerContent. The disclaimer's expanded flag is the only
 * value the code reads back from the view model rather than rewriting each time. The card and
 * footer become clickable only when a link is present.
 */
package app.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.hilt.navigation.compose.hiltViewModel
import app.dynamictext.buildAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import app.image.rememberUrlPainter as rememberRemoteImagePainter
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.Color2
import app.ui.modifier.thenIfNotNull as ifNotNull
import app.ui.modifier.thenIf
import app.search.StyledTextField as RichText
import app.theme.AppTheme
import it.rallenex.rallenex.data.model.Banner

@Composable
fun Banner(banner: Banner) {
    // Keying by widgetId gives each banner its own view model, so banners shown together do not
    // share disclaimer state.
    val viewModel = hiltViewModel<BannerViewModel>(key = banner.widgetId)
    // Despite its name, title holds the image URL. The details image is tried first, then the
    // slider image, each skipped if null or blank, and then the thumbnail, which is taken even if
    // blank or null. For example, details "" and slider "x" yield "x".
    viewModel.title = banner.imageAppDetailsUrl?.takeIf { it.isNotBlank() } ?: banner.imageAppSliderUrl?.takeIf { it.isNotBlank() } ?: banner.thumbnailUrl
    // Cashback banners get the wider 2.2 ratio, while all others, including a null flag, get
    // 1.875.
    viewModel.aspectRatio = if (banner.isCashback == true) 2.2f else 1.875f
    viewModel.mainText = banner.description?.buildAnnotatedString()
    // The more, less and link labels are built with Color2.GREEN_110 passed as their fallback.
    viewModel.secondaryText = banner.buttonShowMore?.buildAnnotatedStringWithFallback(Color2.GREEN_110)
    viewModel.tertiaryText = banner.buttonShowLess?.buildAnnotatedStringWithFallback(Color2.GREEN_110)
    viewModel.footerText = banner.linkText?.buildAnnotatedStringWithFallback(Color2.GREEN_110)
    viewModel.url = banner.link
    viewModel.expandableText = banner.disclaimer?.buildAnnotatedString()
    // Long disclaimers start collapsed
    if ((viewModel.expandableText?.text?.length ?: 0) >= 200 && viewModel.isDisclaimerExpanded.value == null) {
        viewModel.isDisclaimerExpanded.value = false
    }
    ThemeContent {
        BannerContent(
            title = viewModel.title,
            mainText = viewModel.mainText,
            expandableText = viewModel.expandableText,
            isDisclaimerExpanded = viewModel.isDisclaimerExpanded.value,
            secondaryText = viewModel.secondaryText,
            tertiaryText = viewModel.tertiaryText,
            footerText = viewModel.footerText,
            aspectRatio = viewModel.aspectRatio,
            onClick = if (!viewModel.url.isNullOrEmpty()) viewModel::onClick else null,
            onExpandClick = viewModel::switchDisclaimerState,
        )
    }
}

@Composable
fun BannerContent(
    title: String?,
    mainText: AnnotatedString?,
    expandableText: AnnotatedString?,
    isDisclaimerExpanded: Boolean?,
    secondaryText: AnnotatedString?,
    tertiaryText: AnnotatedString?,
    footerText: AnnotatedString?,
    aspectRatio: Float?,
    onClick: (() -> Unit)?,
    onExpandClick: () -> Unit,
) {
    // Clickable comes before background and padding, so the padded area also responds to taps.
    Column(
        modifier = Modifier.fillMaxWidth()
            .thenIf(onClick != null, Modifier.clickable { onClick?.invoke() })
            .background(AppColors.surface)
            .padding(LocalDimensions.current.padding.large)
    ) {
        // The image is skipped when no URL resolved, and a null aspectRatio leaves the image
        // height to the painter.
        title?.let {
            Image(
                painter = rememberRemoteImagePainter(title),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
                    .ifNotNull(aspectRatio, Modifier::aspectRatio)
                    .clip(RoundedCornerShape(AppTheme.radius.medium)),
                contentScale = ContentScale.Crop,
            )
        }
        RichText(
            modifier = Modifier.fillMaxWidth().padding(top = LocalDimensions.current.spacing.medium),
            text = mainText,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Body.regular,
        )
        // Only an explicit false truncates the text; null and true both show every line.
        RichText(
            modifier = Modifier.fillMaxWidth().padding(top = LocalDimensions.current.spacing.medium),
            text = expandableText,
            maxLines = if (isDisclaimerExpanded == false) 3 else Int.MAX_VALUE,
            style = AppTypography.Body.regular,
        )
        // Expanded shows the "less" label, collapsed the "more" label
        val toggleText = when (isDisclaimerExpanded) {
            true -> tertiaryText
            false -> secondaryText
            // Null marks a short disclaimer, which gets no toggle.
            null -> null
        }
        // The toggle is also hidden when the matching label is absent from the banner data.
        if (toggleText != null) {
            Text(
                text = toggleText,
                modifier = Modifier.wrapContentWidth().align(Alignment.End).clickable { onExpandClick() },
                style = AppTypography.Body.regular.copy(color = AppColors.link),
            )
        }
        // The footer repeats the column's click callback, so tapping the link navigates the same
        // way as tapping the card.
        RichText(
            modifier = Modifier.fillMaxWidth()
                .thenIf(onClick != null, Modifier.clickable { onClick?.invoke() })
                .padding(top = LocalDimensions.current.spacing.medium),
            text = footerText,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Body.regular.copy(color = AppColors.link),
        )
    }
}
