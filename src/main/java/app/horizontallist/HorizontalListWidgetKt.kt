/*
 * Renders a promo section from a HorizontalList: a header row with a leading image or avatar,
 * title, subtitle, trailing text and icon, an optional PeldaRio block, then a horizontally
 * scrolling LazyRow of items and an optional button at the end side. horizontalListWidget turns
 * the model into a HorizontalListUIState held in Compose state and builds the click callbacks.
 * promoWidget unpacks that state into promoItem's parameters, and promoItem lays everything out.
 * The callbacks are remembered class instances chosen by a kind number, so they keep their
 * identity across recompositions while onUIAction stays the same.
 */
package app.horizontallist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import app.architecture.UiAction as UIAction
import it.rallenex.rallenex.R
import peldario.PeldaRioWidget as PeldaRioView
import app.button.ProductButton as ActionButton
import app.ui.icons.DynamicIconFactory
import app.components.LinkText
import app.ui.compose.AppIcon
import app.ui.modifier.thenIf
import app.util.screenDimensions
import app.ui.colors.AppColors.background as ColorBackground
import app.ui.colors.AppColors.textSecondary as ColorTextSecondary
import app.ui.theme.AppTypography as TextStyles
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.HorizontalList

@Composable
fun horizontalListWidget(horizontalList: HorizontalList, onUIAction: (UIAction) -> Unit) {
    // Seeded synchronously so the first frame already has content. The effect is keyed on
    // horizontalList, so it recomputes the state after first composition and again for each
    // later horizontalList.
    val uiState = remember { mutableStateOf(horizontalList.toUIState()) }
    LaunchedEffect(horizontalList) {
        uiState.value = horizontalList.toUIState()
    }

    AppTheme {
        promoWidget(
            uiState = uiState.value,
            onLinkClick = remember(onUIAction) { LinkActionLambda(onUIAction, 0) as (String, String) -> Unit },
            onActionClick = remember(onUIAction) { UiStateAction(onUIAction, uiState, 0) as () -> Unit },
            onUIAction = onUIAction
        )
    }
}

@Composable
fun promoWidget(
    uiState: HorizontalListUIState,
    onLinkClick: (String, String) -> Unit,
    onActionClick: () -> Unit,
    onUIAction: (UIAction) -> Unit
) {
    AppTheme {
        // Field and parameter names differ here: uiState.action feeds image, actionIcon feeds
        // actionTitle, avatarImage feeds actionIcon and peldaRio feeds progress.
        promoItem(
            title = uiState.title,
            subtitle = uiState.subtitle,
            onLinkClick = onLinkClick,
            image = uiState.action,
            actionTitle = uiState.actionIcon,
            onActionClick = onActionClick,
            isActionClickable = uiState.isActionContainerClickable,
            actionIcon = uiState.avatarImage,
            avatarColor = uiState.avatarColor,
            progress = uiState.peldaRio,
            list = uiState.list,
            button = uiState.seeAll,
            onUIAction = onUIAction
        )
    }
}

@Composable
fun promoItem(
    title: AnnotatedString?,
    subtitle: AnnotatedString?,
    onLinkClick: (String, String) -> Unit,
    image: AnnotatedString?,
    actionTitle: AppIcon?,
    onActionClick: () -> Unit,
    isActionClickable: Boolean,
    actionIcon: String?,
    avatarColor: Color?,
    progress: PeldaRio?,
    list: ArrayList<*>,
    button: Button?,
    onUIAction: (UIAction) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().background(ColorBackground, RectangleShape)) {
        // The header shows if any visual or text part exists, and empty AnnotatedStrings count as
        // absent. For example, a title with text "" and every other part null skips the header,
        // leaving only the row and the button.
        if (actionIcon != null || avatarColor != null ||
            (title != null && title.text.isNotEmpty() || subtitle != null && subtitle.text.isNotEmpty() ||
                image != null && image.text.isNotEmpty() || actionTitle != null || progress != null)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .thenIf(isActionClickable, Modifier.clickable { onActionClick() })
                    .padding(LocalAppTheme.current.spacing.medium)
            ) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The image URL wins over avatarColor, so at most one of them is drawn.
                    if (actionIcon != null) {
                        AsyncImage(model = actionIcon, contentDescription = null, contentScale = ContentScale.Crop)
                    } else if (avatarColor != null) {
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(R.dimen.horizontal_list_avatar_size))
                                .background(avatarColor, RoundedCornerShape(dimensionResource(R.dimen.horizontal_list_avatar_size)))
                        )
                    }

                    // The gap is added only when a leading element was drawn, so otherwise the
                    // text starts flush.
                    if (actionIcon != null || avatarColor != null) {
                        Spacer(modifier = Modifier.width(LocalAppTheme.current.dimens.gap))
                    }

                    // Weight with fill takes the width that is left over, pushing the trailing
                    // text and icon to the end of the row.
                    Column(modifier = Modifier.weight(1f, true)) {
                        LinkText(
                            modifier = Modifier.fillMaxWidth(),
                            text = title,
                            maxLines = Int.MAX_VALUE,
                            style = TextStyles.Title.large
                        )
                        // Only the subtitle gets onLinkClick; the title's LinkText is given none.
                        LinkText(
                            modifier = Modifier.fillMaxWidth(),
                            text = subtitle,
                            maxLines = Int.MAX_VALUE,
                            style = TextStyles.Body.medium,
                            onLinkClick = onLinkClick
                        )
                    }

                    LinkText(text = image, style = TextStyles.Body.medium.copy(color = ColorTextSecondary))

                    if (actionTitle != null) {
                        DynamicIconFactory.Render(icon = DynamicIconFactory.create(actionTitle))
                    }
                }

                if (progress != null) {
                    PeldaRioView(progress)
                }
            }
        }

        val screenDimension = screenDimensions().second.value
        // Starts null and survives recompositions. The same state object goes to both the position
        // callback and the item builder, which is why it is not a remember key.
        val measuredSize = remember { mutableStateOf<Dp?>(null) }
        val density = LocalDensity.current
        val contentPadding = PaddingValues(horizontal = LocalAppTheme.current.spacing.small)
        LazyRow(
            modifier = Modifier.onGloballyPositioned(
                remember(density) { LayoutSizeCallback(0, density, measuredSize) as (LayoutCoordinates) -> Unit }
            ),
            contentPadding = contentPadding,
            content = remember(list, screenDimension, onUIAction) {
                // The item content is rebuilt when the list, screen dimension or handler changes;
                // measuredSize is read through the shared state instead.
                HorizontalListItems(list, screenDimension, measuredSize, onUIAction) as LazyListScope.() -> Unit
            }
        )

        if (button != null) {
            // Aligned to the column's end, with end and bottom spacing so it sits below the row at
            // the end side.
            Box(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(
                        end = LocalAppTheme.current.spacing.medium,
                        bottom = LocalAppTheme.current.spacing.medium
                    )
            ) {
                ActionButton(button)
            }
        }
    }
}
