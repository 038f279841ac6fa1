package app.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import app.architecture.BaseWidgetScreenViewModel
import app.architecture.ErrorResponseEvent
import app.architecture.FailureEvent
import app.architecture.MutableStateViewModel
import app.architecture.ObserveWidgetActions
import app.layout.renderItem
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import app.architecture.ScreenLayout
import app.navigation2.BottomBarNavigation
import app.screendata.logWithDefaults
import app.ui.alert.AlertView
import app.ui.compose.AppIcon
import app.ui.compose.toPainter
import app.ui.composables.UiEvents
import app.ui.icons.DynamicIconFactory
import app.ui.theme.AppDimensions
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.DynamicIcon

// The frame and the small drawing helpers of the hub screen (HomeScreen, HubPlaceholders).

/** The theme's dimensions, as the hub's composables read them. */
internal val dimensions: AppDimensions
    @Composable
    @ReadOnlyComposable
    get() = LocalDimensions.current

@Composable
internal fun HorizontalSpacerSmall() {
    Spacer(modifier = Modifier.width(LocalDimensions.current.spacing.small))
}

@Composable
internal fun HorizontalSpacerMedium() {
    Spacer(modifier = Modifier.width(LocalDimensions.current.spacing.medium))
}

/** The small gap between two placeholder shapes, in a row or in a column. */
@Composable
internal fun spacerWidthD() {
    Spacer(modifier = Modifier.size(LocalDimensions.current.spacing.small))
}

internal fun Modifier.paddingAll(size: Dp): Modifier = padding(size)

/**
 * Draws an icon sent by the backend (or one of the app's own) in its tint; AppIcon.NONE draws
 * nothing.
 */
@Composable
internal fun AppImage(
    modifier: Modifier = Modifier,
    image: DynamicIcon,
    contentScale: ContentScale = ContentScale.Fit,
) {
    if (image.name == AppIcon.NONE) return
    val tint = DynamicIconFactory.tintOf(image)
    Image(
        painter = image.name.toPainter(),
        contentDescription = image.accessibility,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = if (tint == Color.Unspecified) null else ColorFilter.tint(tint),
    )
}

/**
 * Makes the element clickable when it has an event link: a click hands the link and this modifier
 * to onEvent. Without a link the element is not clickable.
 */
internal fun Modifier.clickableEvent(
    event: String?,
    onEvent: (event: String, modifier: Modifier) -> Unit,
): Modifier {
    if (event.isNullOrEmpty()) return this
    return LinkClickModifier { link -> onEvent(link, this) }.invoke(this, event)
}

/**
 * The hub's screen frame: the background colour, the top bar, the header content, the screen's
 * widgets, the bottom bar and an overlay. While the first load runs (full-screen layout) the hub placeholder replaces
 * everything; a reload keeps the header and shows the products placeholder under it. Pending
 * screen events of the state are consumed one at a time through eventHandler and shown by
 * screenView, and messages of the shared channel likewise.
 */
@Composable
internal fun <T : ScreenLayout> BaseScreen(
    contentPadding: PaddingValues,
    screenView: AlertView,
    viewModel: BaseWidgetScreenViewModel<T>,
    eventHandler: MutableStateViewModel<T>,
    navController: NavController,
    bottomSheet: BottomBarNavigation?,
    backgroundColor: Color,
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    overlay: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val state = viewModel.state
    val widgets by viewModel.getItems().observeAsState(emptyList())
    viewModel.ObserveWidgetActions()
    LaunchedEffect(state.items) {
        when (val event = eventHandler.consumeEvent(state.items)) {
            is FailureEvent.ThrowableFailure -> screenView.showError(event.error)
            is ErrorResponseEvent.ErrorResponseFailure ->
                screenView.showMessage(event.errorModel.error.orEmpty())
            else -> Unit
        }
    }
    LaunchedEffect(viewModel) {
        viewModel.sharedMessageFlow.collect { event ->
            when (event) {
                is UiEvents.UiEvent.Message -> screenView.showMessage(event.message)
                is UiEvents.UiEvent.Alert -> screenView.showInfoAlert(event.infoAlert)
                is UiEvents.UiEvent.ModalWithContent -> viewModel.navigationHandler.logWithDefaults(event.link)
                else -> Unit
            }
        }
    }
    if (state.loading && state.getLayoutMode() == ScreenLayout.LayoutMode.FULL_SCREEN) {
        HubPlaceholder()
        return
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
    ) {
        Column(modifier = Modifier.padding(contentPadding)) {
            topBar()
            content()
            if (state.loading) {
                ProductsPlaceholder()
            } else {
                // The screen's widgets, drawn by the app's widget renderer; their actions go to the
                // view model, which resolves them (ObserveWidgetActions below).
                LazyColumn(modifier = Modifier.weight(1f)) {
                    items(widgets) { widget ->
                        widget.renderItem(onUIAction = viewModel::register)
                    }
                }
            }
            bottomBar()
        }
        overlay()
    }
}
