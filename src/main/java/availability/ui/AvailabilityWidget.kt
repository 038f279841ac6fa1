/*
 * Shows a store's availability in one of three layouts picked by the UI state's style, and asks
 * the caller to fetch a first available slot when one is still missing. AvailabilityWidget turns
 * an Availability into an AvailabilityUIState kept in remembered Compose state. While the slot
 * text is still null it sends a GetFirstAvailability action. It then hands the state to
 * AvailabilityStatus, AvailabilityTextRow or AvailabilityLayout. While enabled with no slot text
 * yet, the TEXT and COLUMN layouts show a skeleton placeholder in its place.
 */
package availability.ui

import app.ui.widget.TextWidget
import app.architecture.OnLinkClick
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import app.zenviren.ZenviRenFieldLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.search.spacerWidthD as HorizontalSpacer
import app.search.StyledTextField
import app.architecture.UiAction as UIAction
import app.ui.icons.DynamicIconFactory
import app.ui.lambdas.SkeletonList
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.ui.theme.AppTypography
import app.theme.ColorDefaults.background as backgroundColor
import app.theme.ColorDefaults.divider as dividerColor
import app.theme.ColorDefaults.linkText as linkColor
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.Availability
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Text

/**
 * Draws the pickup row with its map link, then the title and detail text, then a divider at the
 * bottom. A tap anywhere on the box calls availabilityClickBlock. A tap on the pickup row calls
 * viewMapClickBlock instead, because the inner clickable takes the tap first.
 */
@Composable
fun AvailabilityLayout(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    title: AnnotatedString?,
    slotToShow: AnnotatedString?,
    content: AnnotatedString?,
    pickup: AnnotatedString?,
    viewMap: AnnotatedString?,
    availabilityClickBlock: () -> Unit,
    viewMapClickBlock: () -> Unit,
) {
    val dimensions = LocalDimensions.current
    // clickable comes before the top padding here, so the padded strip also counts as part of the
    // tap area.
    Column(
        modifier
            .background(
                color = backgroundColor,
                shape = RectangleShape
            )
            .fillMaxWidth()
            .clickable { availabilityClickBlock() }
            .padding(top = dimensions.containerSpacing.small)
    ) {
        // With no pickup text, the pickup row and its divider are both left out, and the title
        // sits right under the top padding.
        pickup?.let {
            // Padding comes before clickable, so the row's start and end padding does not respond
            // to taps.
            Row(
                modifier = Modifier
                    .padding(
                        start = dimensions.containerSpacing.small,
                        end = dimensions.containerSpacing.medium
                    )
                    .clickable { viewMapClickBlock() }
            ) {
                // weight(1f) makes the pickup text take all the width left over after the viewMap
                // text is measured. It wraps to at most two lines.
                StyledTextField(
                    modifier = Modifier.weight(1f),
                    text = it,
                    maxLines = 2,
                    style = AppTypography.Body.medium
                )
                StyledTextField(text = viewMap, style = AppTypography.Body.medium.copy(color = linkColor))
            }
            // This Spacer acts as a divider. Its horizontal padding comes before the background,
            // so the colored bar is inset from both edges.
            Spacer(
                modifier = Modifier.paddingHorizontal(dimensions.spacing.extraSmall)
                    .height(dimensions.elementSpacing.large)
                    .fillMaxWidth()
                    .background(dividerColor, RectangleShape)
            )
        }

        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // The detail is anchored to the bottom of the title and both share the parent's start
            // edge, so they stack left-aligned.
            val (titleRef, detailRef) = createRefs()
            StyledTextField(
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                text = title
            )
            // The slot replaces the content when it is enabled and present.
            StyledTextField(
                modifier = Modifier.constrainAs(detailRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                },
                text = if (enabled) slotToShow ?: content else content
            )
        }

        Spacer(
            modifier = Modifier.paddingHorizontal(dimensions.spacing.extraSmall)
                .fillMaxWidth()
                .height(dimensions.elementSpacing.large)
                .background(dividerColor, RectangleShape)
        )
    }
}

@Composable
fun AvailabilityWidget(
    availability: Availability,
    onUIAction: (UIAction) -> Unit,
) {
    // Remember is keyed on the availability, so a later availability passed to this call
    // rebuilds the state.
    val state = remember(availability) { mutableStateOf(availability.toAvailabilityUIState()) }
    // Keyed on Unit, this runs only on first composition. A new availability rebuilds the state
    // through remember but does not run this effect again.
    LaunchedEffect(Unit) {
        state.value = availability.toAvailabilityUIState()
    }

    // Once the fetched slot text lands in the state, this condition turns false. The effect below
    // then leaves composition and is not started again.
    if (availability.showFirstAvailability == true && state.value.slotToShowText == null) {
        // Keyed on the state object, so the request is sent once per remembered state. It is sent
        // again only after a new availability replaces that state. With no link, no action is
        // sent.
        LaunchedEffect(state) {
            state.value.linkFirstAvailability?.let {
                onUIAction(
                    AvailabilityUIAction.GetFirstAvailability(
                        state.value.storeId,
                        it,
                        // Stores the fetched Text and its message in the state (index 1).
                        @Suppress("UNCHECKED_CAST") ZenviRenFieldLambda(state as MutableState<Any?>, 1)
                    )
                )
            }
        }
    }

    ThemeContent {
        // Both parts must hold. For example, showFirstAvailability null or false gives false. A
        // link of "" also gives false, and so does a null link even with showFirstAvailability
        // true.
        val enabled = state.value.showFirstAvailability == true && !state.value.linkFirstAvailability.isNullOrEmpty()
        // Any style other than TEXT and COLUMN falls to the else branch and uses
        // AvailabilityLayout.
        when (state.value.style) {
            Availability.Style.TEXT -> {
                AvailabilityStatus(
                    enabled = enabled,
                    text = state.value.slotToShowText,
                    onUIAction = onUIAction
                )
            }

            Availability.Style.COLUMN -> {
                AvailabilityTextRow(
                    title = state.value.title,
                    enabled = enabled,
                    text = state.value.slotToShowText,
                    footerLabel = state.value.footerLabel,
                    footerIcon = state.value.footerIcon,
                    onAvailabilityClick = {
                        onUIAction(AvailabilityUIAction.SwitchToAvailabilityTab)
                    },
                    onUIAction = onUIAction
                )
            }

            else -> AvailabilityLayout(
                enabled = enabled,
                title = state.value.title,
                slotToShow = state.value.slotToShow,
                content = state.value.content,
                pickup = state.value.pickup,
                viewMap = state.value.viewMap,
                availabilityClickBlock = {
                    // The box opens the widget's link (the store's availability sheet).
                    state.value.emitNavigation(onUIAction)
                },
                viewMapClickBlock = {
                    // The pickup point opens on the map.
                    mapsLink(state.value)?.let { onUIAction(OnLinkClick(it)) }
                },
            )
        }
    }
}

/**
 * Shows a small title, then the slot text or a skeleton while enabled. Below that is a tappable
 * footer with its label and an optional icon.
 */
@Composable
fun AvailabilityTextRow(
    title: AnnotatedString?,
    enabled: Boolean,
    text: Text?,
    footerLabel: AnnotatedString?,
    footerIcon: DynamicIcon?,
    onAvailabilityClick: () -> Unit,
    onUIAction: (UIAction) -> Unit,
) {
    val dimensions = LocalDimensions.current
    Column(modifier = Modifier.paddingVertical(dimensions.containerSpacing.medium)) {
        StyledTextField(
            modifier = Modifier.paddingHorizontal(dimensions.containerSpacing.medium),
            text = title,
            style = AppTypography.Body.small
        )

        // When not enabled, neither the slot text nor the skeleton is drawn, so the footer sits
        // right under the title.
        if (enabled) {
            // A skeleton list stands in while the text is still null.
            text?.let { TextWidget(text = it, onUIAction = onUIAction) }
                ?: Box(
                    modifier = Modifier.paddingHorizontal(dimensions.containerSpacing.medium)
                        .paddingVertical(dimensions.containerSpacing.small)
                ) { SkeletonList() }
        }

        // clickable comes before the horizontal padding, so the padded edges are part of the
        // footer's tap area.
        Row(
            modifier = Modifier.clickable { onAvailabilityClick() }
                .paddingHorizontal(dimensions.containerSpacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            StyledTextField(text = footerLabel, style = AppTypography.Caption.medium)
            HorizontalSpacer()
            // The icon is fixed at 22dp and is left out when footerIcon is null.
            footerIcon?.let { DynamicIconFactory.Icon(modifier = Modifier.size(22.dp), icon = footerIcon) }
        }
    }
}

/**
 * Shows the slot text through TextWidget, or a padded skeleton while it is null. When not enabled,
 * nothing is drawn.
 */
@Composable
fun AvailabilityStatus(
    enabled: Boolean,
    text: Text?,
    onUIAction: (UIAction) -> Unit,
) {
    // The elvis belongs to the if branch. So the skeleton shows only when enabled is true and text
    // is null, and a false enabled skips both.
    if (enabled) text?.let {
        TextWidget(text = it, onUIAction = onUIAction)
    }
        ?: run {
            val dimensions = LocalDimensions.current
            Box(
                modifier = Modifier.paddingHorizontal(dimensions.containerSpacing.medium)
                    .paddingVertical(dimensions.containerSpacing.small)
            ) {
                SkeletonList()
            }
        }
}

/**
 * The map search link of the pickup point, or null without coordinates.
 */
private fun mapsLink(state: AvailabilityUIState): String? {
    // Returns null if either coordinate is missing, and the caller then sends no link action.
    val latitude = state.latitude ?: return null
    val longitude = state.longitude ?: return null
    // For example, latitude 45.1 and longitude 9.2 give query=45.1,9.2. This is a Google Maps
    // search on that point.
    return "https://www.google.com/maps/search/?api=1&query=$latitude,$longitude"
}
