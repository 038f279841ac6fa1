/*
 * Draws a collapsible section: a header with an optional circular badge, a title and a rotating
 * chevron, above a list of widgets that animates in and out. JalveFen copies its model into a view
 * model on every recomposition and passes those values through SectionWithWidgets into
 * ClickableSection, which draws the header and the content. The expanded flag comes from the model
 * only the first time; after that the view model's expandedState drives it. A header click runs a
 * JalveFenAction built from the view model and the model.
 */
package app.jalvefen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import app.architecture.UiAction
import app.ui.icons.DynamicIconFactory
import app.ui.theme.LocalAppTheme
import app.ui.theme.LocalTypography
import app.dynamictext.buildAnnotatedString
import app.ui.theme.Color2 as ColorToken
import app.ui.compose.AppIcon
import app.ui.padding.paddingStart
import app.ui.modifier.thenIf
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.JalveFen
import it.rallenex.rallenex.data.model.Widget

@Composable
fun ChevronIcon(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    tint: ColorToken
) {
    // The angle animates between 0 and 180 degrees, so the down-pointing chevron points up while
    // the section is expanded.
    val rotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f)
    val icon = DynamicIconFactory.tinted(AppIcon.ICO_CHEVRON_DOWN, tint)
    DynamicIconFactory.DynamicIconImage(
        modifier = modifier.rotate(rotation),
        icon = icon,
    )
}

@Composable
fun JalveFen(
    jalveFen: JalveFen,
    onUIAction: (UiAction) -> Unit,
){

    // The key gives each widgetId its own view model instance, so two sections with the same
    // widgetId would share state.
    val jalveFenViewModel:JalveFenViewModel = hiltViewModel(key = jalveFen.widgetId)
    val annotatedString = jalveFen.sectionTitle.buildAnnotatedString()


    // These values are reassigned on every recomposition, so they always follow the latest
    // jalveFen passed in.
    jalveFenViewModel.selectedState.value = jalveFen.sectionIcon?.number?.buildAnnotatedString()
    // Holds the raw icon color, which is turned into a Color only when passed down as tint; it is
    // null when there is no sectionIcon.
    jalveFenViewModel.listState.value = jalveFen.sectionIcon?.color
    jalveFenViewModel.widgets.value = annotatedString
    // The initial expanded flag is applied only once; later changes live in the view model.
    if ( jalveFenViewModel.expanded == null){
        jalveFenViewModel.expandedState.value = jalveFen.expanded
        jalveFenViewModel.expanded = jalveFen.expanded
    }

    // The widget list and tracking data are reassigned on every recomposition, as the values above
    // are.
    jalveFenViewModel.collapsibleLists.value = jalveFen.list
    jalveFenViewModel.trackings = jalveFen.tracking



    AppTheme{
        SectionWithWidgets(
            title =  jalveFenViewModel.selectedState.value,
            tint =  jalveFenViewModel.listState.value?.toColor()  ,
            sectionTitle = jalveFenViewModel.widgets.value,
            expanded =  jalveFenViewModel.expandedState.value ,
            widgets = jalveFenViewModel.collapsibleLists.value,
            onClick = {
                JalveFenAction(0, jalveFenViewModel, jalveFen)()
            } ,
            onUIAction = onUIAction
        )

    }

}

// Header row (or custom header) followed by content that is shown while expanded,
// or always when the section is not collapsible.
@Composable
fun ClickableSection(
    title: AnnotatedString? = null,
    tint: Color? = null,
    subtitle: AnnotatedString? = null,
    expanded: Boolean,
    onClick: () -> Unit,
    enabled: Boolean =true,
    border: ColorToken = ColorToken.BLACK_100,
    textStyle: TextStyle = LocalTypography.current.body.medium,
    content: (@Composable () -> Unit)? = null,
    expandedContent: @Composable () -> Unit,
) {
    Column {
        // With no custom content the default header row is built; otherwise the custom content
        // goes in a row that is clickable when enabled.
        if (content == null) {
            Row(
                modifier = Modifier
                    .thenIf(enabled, Modifier.clickable { onClick() })
                    .padding(LocalDimensions.current.padding.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The badge appears only when both title and tint are non-null; if either is
                // missing, only the subtitle shows.
                if (title != null && tint != null) {

                    TextComponent(
                        modifier = Modifier
                            .size(LocalAppTheme.current.sizes.small)
                            .background(tint, CircleShape)
                            .wrapContentHeight(Alignment.CenterVertically),
                        annotatedString = title,
                        style = LocalTypography.current.body.medium.copy(textAlign = TextAlign.Center),
                    )

                }


                // weight(1f) makes the subtitle fill the free width, which pushes the chevron to
                // the row's end; the start padding is added only when the badge is shown.
                TextComponent(
                    modifier = Modifier
                        .thenIf(
                            title != null && tint != null,
                            Modifier.paddingStart(LocalDimensions.current.spacing.small)
                        )
                        .weight(1f),
                    annotatedString = subtitle ,
                    style = textStyle,
                )

                if (enabled) {
                    ChevronIcon(
                        expanded = expanded,
                        tint = border ,
                    )

                }
            }
        } else {
            Row(
                modifier = Modifier.thenIf(enabled, Modifier.clickable { onClick() }),
            ) {
                content()
            }
        }


        // Example: enabled = false with expanded = false still shows the content, while enabled =
        // true shows it only when expanded is true.
        AnimatedVisibility(
            visible = !enabled || expanded,
        ) {
            expandedContent()
        }
    }

}



@Composable
fun SectionWithWidgets(
    title: AnnotatedString?,
    tint: Color?,
    sectionTitle: AnnotatedString,
    expanded: Boolean,
    widgets: List<Widget>,
    onClick: () -> Unit,
    enabled: Boolean =true,
    border: ColorToken = ColorToken.BLACK_100,
    textStyle: TextStyle = LocalTypography.current.body.medium,
    onUIAction: (UiAction) -> Unit,
) {
    // No custom content is passed, so the default header row is always used; sectionTitle becomes
    // the subtitle and title becomes the badge text.
    ClickableSection(
        title = title,
        tint = tint,
        subtitle = sectionTitle,
        expanded = expanded,
        onClick = onClick,
        enabled = enabled,
        border = border ,
        textStyle = textStyle,
        expandedContent = { WidgetListContent(
            widgets = widgets,
            onUIAction = onUIAction
        ) },
    )
}
