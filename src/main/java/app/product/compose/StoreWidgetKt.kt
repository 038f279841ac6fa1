/*
 * Renders one store entry in Jetpack Compose, either as a flat clickable row or as an elevated
 * card, depending on the style in its UI state. StoreWidget maps the Store to a StoreUIState held
 * in a remembered mutable state. It sends a GetFirstAvailability action carrying a
 * StoreUiStateUpdater built around that same holder, and turns clicks into OnStoreClick actions.
 * StoreWidgetContent picks the layout. Both layouts share StoreLabel, the name text,
 * InfoTextSection and InfoBoxes. Only the card adds TagRow, which measures its own width before
 * deciding how many preview images to draw.
 */
package app.product.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.ui.R
import app.ui.compose.AppIcon
import app.search.StyledTextField
import app.theme.LocalRadius
import app.ui.compose.AppIcon as AppIcons
import coil.compose.AsyncImage
import app.image.rememberUrlPainter as rememberNetworkPainter
import app.ui.modifier.thenIf
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.ui.theme.AppTypography as TextStyles
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import app.ui.widget.TextWidget
import ui.divider.DividerLine
import it.rallenex.rallenex.data.model.InfoBox
import it.rallenex.rallenex.data.model.Store
import it.rallenex.rallenex.data.model.Text
import kotlin.math.floor

@Composable
fun InfoTextSection(parentLoading: Boolean, message: Text?, onUIAction: (UiAction) -> Unit) {
    // While loading, the shimmer bar replaces the message entirely, even when a message is
    // present. When not loading and the message is null, nothing is emitted, not even the spacers.
    if (parentLoading) {
        Spacer(Modifier.height(LocalDimensions.current.elementSpacing.tiny))
        // Placeholder shown while the slot is loading
        Box(
            Modifier
                .size(dimensionResource(R.dimen.store_skeleton_line_width), LocalDimensions.current.spacing.smadium)
                .clip(RoundedCornerShape(LocalDimensions.current.spacing.smadium))
                .shimmer()
        )
    } else {
        if (message != null) {
            Spacer(Modifier.height(2.dp))
            TextWidget(Modifier, message, 14.dp, LocalDimensions.current.elementSpacing.tiny, onUIAction)
        }
    }
}

@Composable
fun TagRow(name: AnnotatedString?, tags: List<String>?) {
    // Without tags, the divider and the title are skipped too, even when a name is given.
    if (tags.isNullOrEmpty()) return

    // The width starts at 0.dp, so on the first pass the fit count is floor(spacing / (spacing +
    // image width)). That is 0 for any positive image width. The images appear only after
    // onGloballyPositioned stores the real width and triggers a recomposition.
    var containerWidthDp by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    VerticalSpacer()
    DividerLine(color = AppColors.divider)
    VerticalSpacer()
    StyledTextField(text = name, maxLines = Int.MAX_VALUE, style = TextStyles.Body.regular)
    VerticalSpacer()

    // The width is measured on the full-width row itself, so the count below follows the space
    // actually given to the tags.
    Row(
        modifier = Modifier.fillMaxWidth().onGloballyPositioned { layoutCoordinates ->
            containerWidthDp = with(density) { layoutCoordinates.size.width.toDp() }
        },
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.small)
    ) {
        val elSpace = dimensionResource(R.dimen.tinySpace)
        val spacerWidth = LocalDimensions.current.elementSpacing.small

        // Hard upper limit on previews, applied after the fit count, so a wide screen still shows
        // at most 8.
        val maxTagsCount = 8

        // Shows as many preview images as fit into the measured row width
        val tagsThatFitCount = minOf(
            floor((containerWidthDp + spacerWidth) / (spacerWidth + elSpace)).toInt(),
            tags.size
        )

        val finalMaxTags = minOf(maxTagsCount, tagsThatFitCount)

        // Only indices below finalMaxTags are read, and that value never exceeds tags.size, so the
        // list is never indexed out of range.
        for (index in 0 until finalMaxTags) {
            Image(
                painter = rememberNetworkPainter(tags[index]),
                contentDescription = null,
                modifier = Modifier.width(elSpace).aspectRatio(1f)
            )
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun InfoBoxes(boxes: List<InfoBox>?) {
    if (boxes.isNullOrEmpty()) return
    // FlowRow wraps boxes onto further lines instead of clipping them, and keeps the list order.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.elementSpacing.tiny)
    ) {
        for (box in boxes) {
            // The when covers both border types, ROUNDED as an outlined chip and EMPTY as plain
            // text on a rectangle. A new enum value would need a branch here.
            when (box.borderType) {
                InfoBox.BorderType.ROUNDED -> InfoBoxChip(box)
                InfoBox.BorderType.EMPTY -> InfoBoxText(box)
            }
        }
    }
}

@Composable
fun InfoBoxText(box: InfoBox) {
    val description = box.description.toAnnotatedString()
    // Modifier order matters here. The top padding comes before the background, so the gap above
    // stays unpainted. The horizontal padding comes after it, so it is filled with the box colour
    // around the text.
    StyledTextField(
        modifier = Modifier
            .paddingTop(LocalDimensions.current.elementSpacing.tiny)
            .background(box.backgroundColor.toColor(), RectangleShape)
            .paddingHorizontal(LocalDimensions.current.elementSpacing.tiny),
        text = description,
        maxLines = 2,
        style = TextStyles.Caption.bold
    )
}

@Composable
fun InfoBoxChip(box: InfoBox) {
    val description = box.description.toAnnotatedString()
    // Background and border use the same rounded shape so the outline follows the fill. The
    // padding is applied last, so it sits inside the border.
    StyledTextField(
        modifier = Modifier
            .paddingTop(LocalDimensions.current.elementSpacing.tiny)
            .background(box.backgroundColor.toColor(), RoundedCornerShape(LocalRadius.current.small))
            .border(
                LocalDimensions.current.border.width,
                box.borderColor.toColor(),
                RoundedCornerShape(LocalRadius.current.small)
            )
            .padding(
                horizontal = LocalDimensions.current.elementSpacing.small,
                vertical = LocalDimensions.current.elementSpacing.tiny
            ),
        text = description,
        maxLines = 2,
        style = TextStyles.Caption.bold
    )
}

/**
 * The padding default is read from the composition local at the call site, because default
 * expressions of a composable are evaluated during composition.
 */
@Composable
fun StoreLabel(
    style: Store.Style,
    size: DpSize,
    shape: Shape = RoundedCornerShape(5.dp),
    labelText: String?,
    backgroundColor: Color,
    padding: Dp = LocalDimensions.current.elementSpacing.small
) {
    val border = LocalDimensions.current.border
    // Flat labels without an image get an outline
    val showBorder = labelText.isNullOrEmpty() && style == Store.Style.FLAT
    val borderWidth = border.width
    Box(
        modifier = Modifier
            .size(size)
            .thenIf(showBorder) { border(borderWidth, Color.LightGray, shape) }
    ) {
        // A non-empty labelText is treated as an image model and scaled to fit the whole label
        // box. Otherwise a filled circle is drawn instead.
        if (!labelText.isNullOrEmpty()) {
            AsyncImage(model = labelText, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
        } else {
            // aspectRatio(1f) keeps the fallback square, so CircleShape gives a true circle,
            // centred and inset by the padding.
            Box(
                Modifier
                    .padding(padding)
                    .aspectRatio(1f)
                    .background(backgroundColor, CircleShape)
                    .align(Alignment.Center)
            )
        }
    }
}

@Composable
fun StoreWidgetContent(
    uiState: StoreUIState,
    onClick: () -> Unit,
    onUIAction: (UiAction) -> Unit
) {
    // The flat layout does not receive the cart preview fields. The card gets the preview images
    // with null entries removed.
    when (uiState.style) {
        Store.Style.FLAT -> {
            FlatStoreLayout(
                uiState.image,
                uiState.imageColor,
                uiState.name,
                uiState.isSlotLoading,
                uiState.slot,
                uiState.storeLabels,
                onClick,
                onUIAction
            )
        }
        Store.Style.CARD -> {
            StoreCard(
                uiState.image,
                uiState.imageColor,
                uiState.name,
                uiState.isSlotLoading,
                uiState.slot,
                uiState.storeLabels,
                uiState.cartPreviewTitle,
                uiState.cartPreviewImages?.filterNotNull(),
                onClick,
                onUIAction
            )
        }
    }
}

@Composable
fun StoreWidget(store: Store, onUIAction: (UiAction) -> Unit) {
    // remember and both effects are keyed on store, so a later different store argument rebuilds
    // this state and asks for its availability.
    val uiState = remember(store) { mutableStateOf(store.toStoreUiState()) }
    // This writes a freshly mapped state each time the effect runs for a new store.
    LaunchedEffect(store) {
        uiState.value = store.toStoreUiState()
    }
    // The action receives the current availability fields together with an updater wrapping this
    // same state holder. Anything the handler writes through the updater is therefore shown by
    // this widget.
    LaunchedEffect(store) {
        val state = uiState.value
        onUIAction.invoke(
            StoreUiAction.GetFirstAvailability(
                state.storeId,
                state.linkFirstAvailability,
                state.availability,
                StoreUiStateUpdater(uiState)
            )
        )
    }

    AppTheme {
        StoreWidgetContent(
            uiState = uiState.value,
            onClick = {
                val state = uiState.value
                onUIAction.invoke(StoreUiAction.OnStoreClick(state.link, state.tracking, state.storeId, state.imageStore, state.imageColor))
            },
            onUIAction = onUIAction
        )
    }
}

@Composable
fun StoreCard(
    link: String?,
    imageColor: Color,
    name: AnnotatedString,
    slotLoading: Boolean,
    slotText: Text?,
    infoBoxes: List<InfoBox>?,
    cartPreviewTitle: AnnotatedString?,
    cartPreviewImages: List<String>?,
    onClick: () -> Unit,
    onUIAction: (UiAction) -> Unit
) {
    // paddingVertical and then paddingBottom together leave extra space below the card. All of
    // these paddings lie outside the card surface.
    Card(
        modifier = Modifier
            .paddingVertical(LocalDimensions.current.padding.medium)
            .paddingHorizontal(LocalDimensions.current.elementSpacing.small)
            .paddingBottom(LocalDimensions.current.elementSpacing.tiny),
        shape = RoundedCornerShape(LocalRadius.current.medium),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalDimensions.current.elevation.small)
    ) {
        // clickable is placed before the inner padding, so taps on the padded margin inside the
        // card also trigger onClick.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick() }
                .padding(LocalDimensions.current.padding.medium)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // RoundedCornerShape(100) means 100 percent corners, which turns the 46dp square
                // label into a circle.
                StoreLabel(
                    style = Store.Style.CARD,
                    size = DpSize(46.dp, 46.dp),
                    shape = RoundedCornerShape(100),
                    labelText = link,
                    backgroundColor = imageColor,
                    padding = LocalDimensions.current.elementSpacing.tiny
                )
                HorizontalSpacer()
                // weight(1f) gives the text column all the width left over, which keeps the arrow
                // icon pinned to the end of the row.
                Column(Modifier.weight(1f)) {
                    StyledTextField(
                        text = name,
                        style = AppTypography.subtitle.regular.copy(color = AppColors.textPrimary)
                    )
                    InfoTextSection(parentLoading = slotLoading, message = slotText, onUIAction = onUIAction)
                    InfoBoxes(infoBoxes)
                }
                AppIcon(Modifier.size(15.dp), AppIcons.ICO_ARROW_RIGHT_BOLD, AppColors.textPrimary)
            }
            // The tag row sits below the header row and spans the full card width. It draws
            // nothing when there are no preview images.
            TagRow(cartPreviewTitle, cartPreviewImages)
        }
    }
}

@Composable
fun FlatStoreLayout(
    link: String?,
    imageColor: Color,
    name: AnnotatedString,
    slotLoading: Boolean,
    slotText: Text?,
    infoBoxes: List<InfoBox>?,
    onClick: () -> Unit,
    onUIAction: (UiAction) -> Unit
) {
    // As in the card, clickable comes before the padding, so the padded area around the content is
    // tappable as well.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .paddingHorizontal(LocalDimensions.current.padding.small)
            .paddingVertical(LocalDimensions.current.padding.medium)
    ) {
        // This call relies on StoreLabel's defaults, a 5dp rounded shape and small element spacing
        // as padding. The 72×52 box is not square, so an image label is letterboxed by
        // ContentScale.Fit.
        StoreLabel(
            style = Store.Style.FLAT,
            size = DpSize(72.dp, 52.dp),
            labelText = link,
            backgroundColor = imageColor
        )
        HorizontalSpacer()
        // Unlike the card's column, this one has no weight, so it takes only the width its content
        // needs.
        Column {
            StyledTextField(
                text = name,
                style = AppTypography.subtitle.regular.copy(color = AppColors.textPrimary)
            )
            InfoTextSection(parentLoading = slotLoading, message = slotText, onUIAction = onUIAction)
            InfoBoxes(infoBoxes)
        }
    }
}
