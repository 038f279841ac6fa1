/*
 * Renders a server-described card as one of several Compose layouts and hosts it inside a
 * ComposeView for view-based screens. CardWidget turns the Card into a UI state and resolves its
 * icon to a Painter from a remote URL, a bundled icon name or a fallback. It then picks a layout
 * by the state's resource type. Buttons are drawn by ButtonList, and a click there calls
 * showDeleteDialog, which sends a navigation action carrying a confirmation dialog back through
 * the caller's onUIAction callback.
 */
@file:JvmName("CardWidgetKt")

package app.card

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.constraintlayout.compose.ConstraintLayout

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter

import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.model.dialog.GenericDialogData
import it.rallenex.rallenex.feature.widget.card.CardUIAction
import it.rallenex.rallenex.feature.widget.card.toCardUIState

import app.architecture.NavigateToDestination
import app.architecture.UiAction
import app.button.ProductButton
import app.search.GenericAlertDialogData
import app.search.StyledTextField as TextComposable
import app.ui.compose.toPainter
import app.image.rememberUrlPainter
import app.navigation2.AppRoute
import app.ui.theme.ThemeLocals
import app.theme.cornerRadii as currentRadius
import app.ui.compose.AppIcon
import app.ui.padding.paddingStart
import app.ui.padding.paddingVertical
import app.ui.theme.AppTypography
import app.theme.AppTheme
import app.ui.colors.AppColors

import app.ui.padding.paddingEnd

/**
 * Lays out a card with the icon at the start, a column with the title and any of subtitle, body
 * and footer, and the content slot at the end. The column has weight 1, so it takes the width left
 * after the icon and content are measured, which keeps the content at the right edge. Null texts
 * are skipped rather than drawn empty.
 */
@Composable
fun IconTitleBlock(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    body: AnnotatedString?,
    footer: AnnotatedString?,
    content: @Composable () -> Unit
) {
    val elementSpacing = ThemeLocals.dimensionsLocal.current.elementSpacing
    val elevation = ThemeLocals.dimensionsLocal.current.elevation
    val shape = RoundedCornerShape(currentRadius().small)

    // The padding is part of the modifier passed to Card, so it sits outside the card's shape and
    // spaces cards apart: medium on the sides, small on top and bottom.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = elementSpacing.medium,
                top = elementSpacing.small,
                end = elementSpacing.medium,
                bottom = elementSpacing.small
            ),
        shape = shape,
        elevation = elevation.small
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = icon, contentDescription = null)
            Column(modifier = Modifier.weight(1f)) {
                TextComposable(text = title)
                subtitle?.let { TextComposable(text = it) }
                body?.let { TextComposable(text = it) }
                footer?.let { TextComposable(text = it) }
            }
            content()
        }
    }
}

/**
 * Holds one card's UI state, resolves its icon and hands both to the layout chosen for its
 * resource type.
 */
@Composable
fun CardWidget(
    card: Card,
    onUIAction: (UiAction) -> Unit
) {
    // The state is built once from the incoming card, and remember has no key, so when a different
    // card arrives the old state stays until the effect below overwrites it.
    val state = remember { mutableStateOf(toCardUIState(card)) }

    // Keyed on the card, this runs when CardWidget enters composition and again when another card
    // takes this place in the list (a card above it deleted), so the place shows the card it holds.
    LaunchedEffect(card) {
        state.value = toCardUIState(card)
    }

    // The lambda reads state.value only when a click happens, so the dialog is built from the
    // state current at click time, not the state at composition.
    val buttons: @Composable () -> Unit = {
        ButtonList(
            list = state.value.buttons,
            onDeleteClick = { showDeleteDialog(state.value, onUIAction) }
        )
    }

    AppTheme {
        // The icon is either missing, a remote image URL or the name of a bundled icon
        val iconUrl = state.value.icon
        // Example: a null value gives the NONE painter, a value starting with "https" loads
        // remotely, and any other string is parsed as an AppIcon name.
        val icon = if (iconUrl == null) {
            AppIcon.NONE.toPainter()
        } else if (iconUrl.startsWith("http", false)) {
            rememberUrlPainter(iconUrl)
        } else {
            val appIcon = try {
                // Lenient reading lets a bare, unquoted name parse as a JSON string, and the
                // unknown fallback maps a name that matches no AppIcon constant to NONE instead of
                // throwing.
                Moshi.Builder()
                    .add(
                        AppIcon::class.java,
                        EnumJsonAdapter.create(AppIcon::class.java).withUnknownFallback(AppIcon.NONE)
                    )
                    .build()
                    .adapter(AppIcon::class.java)
                    .lenient()
                    .fromJson(iconUrl)
            } catch (e: Exception) {
                // Any parse failure, such as malformed text, is logged and replaced by NONE so the
                // card still renders; the elvis below also turns a null result into NONE.
                e.printStackTrace()
                AppIcon.NONE
            }
            (appIcon ?: AppIcon.NONE).toPainter()
        }

        // Each listed resource type has its own layout; any other type falls back to
        // IconTitleBlock with all texts and the buttons.
        when (state.value.resourceType) {
            Card.ResourceType.CREDIT_CARD -> IconColumn(
                icon = icon,
                title = state.value.title,
                subtitle = state.value.subtitle,
                content = buttons
            )
            // Addresses show no icon; their slot builds the same ButtonList as buttons, with the
            // same delete handler.
            Card.ResourceType.ADDRESS -> SectionWithTitle(
                title = state.value.title,
                subtitle = state.value.subtitle,
                content = {
                    ButtonList(
                        list = state.value.buttons,
                        onDeleteClick = { showDeleteDialog(state.value, onUIAction) }
                    )
                }
            )
            // SELECTED_STORE and FLAT_CENTERED cards take no content slot, so no buttons are shown
            // for them.
            Card.ResourceType.SELECTED_STORE -> TitleRow(
                icon = icon,
                title = state.value.title,
                subtitle = state.value.subtitle
            )
            Card.ResourceType.ORDER_INFO -> IconTitleDetailBlock(
                icon = icon,
                title = state.value.title,
                subtitle = state.value.subtitle,
                body = state.value.body,
                footer = state.value.footer,
                content = buttons
            )
            Card.ResourceType.FLAT_CENTERED -> IconTextRow(
                icon = icon,
                title = state.value.title
            )
            else -> IconTitleBlock(
                icon = icon,
                title = state.value.title,
                subtitle = state.value.subtitle,
                body = state.value.body,
                footer = state.value.footer,
                content = buttons
            )
        }
    }
}

/**
 * Places the title at the top-start with the optional subtitle chained under it, and pins the
 * content box to the top-end corner, with no link to the texts.
 */
@Composable
fun SectionWithTitle(
    modifier: Modifier = Modifier,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    content: @Composable () -> Unit
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .paddingVertical(ThemeLocals.dimensionsLocal.current.elementSpacing.tiny)
            .paddingStart(ThemeLocals.dimensionsLocal.current.containerSpacing.small)
            .paddingEnd(ThemeLocals.dimensionsLocal.current.containerSpacing.extraSmall)
    ) {
        // Three refs are created even when the subtitle is null; the unused one then constrains
        // nothing.
        val (titleRef, subtitleRef, contentRef) = createRefs()
        TextComposable(
            modifier = Modifier.constrainAs(titleRef) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            text = title
        )
        subtitle?.let {
            TextComposable(
                modifier = Modifier.constrainAs(subtitleRef) {
                    top.linkTo(titleRef.bottom)
                    start.linkTo(parent.start)
                },
                text = it
            )
        }
        Box(
            modifier = Modifier.constrainAs(contentRef) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            content()
        }
    }
}

/**
 * Stacks the icon, title, optional subtitle and content, centred, in a card drawn over a rectangle
 * filled with the app background colour.
 */
@Composable
fun IconColumn(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.background(AppColors.background, RectangleShape)) {
        val elevation = ThemeLocals.dimensionsLocal.current.elevation
        val shape = RoundedCornerShape(currentRadius().small)
        Card(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = ThemeLocals.dimensionsLocal.current.elementSpacing.medium,
                    top = ThemeLocals.dimensionsLocal.current.elementSpacing.small,
                    end = ThemeLocals.dimensionsLocal.current.elementSpacing.medium,
                    bottom = ThemeLocals.dimensionsLocal.current.elementSpacing.small
                ),
            shape = shape,
            elevation = elevation.small
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Image(painter = icon, contentDescription = null)
                TextComposable(text = title)
                subtitle?.let { TextComposable(text = it) }
                content()
            }
        }
    }
}

/**
 * Draws a single row with a square icon and a title, with no card surface and no buttons.
 */
@Composable
fun IconTextRow(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: AnnotatedString
) {
    val containerSpacing = ThemeLocals.dimensionsLocal.current.containerSpacing
    Row(
        modifier
            .fillMaxWidth()
            .padding(
                start = containerSpacing.medium,
                top = containerSpacing.small,
                end = containerSpacing.medium,
                bottom = containerSpacing.small
            )
    ) {
        // The width comes from a dimension resource, and aspectRatio 1 makes the height equal to
        // it.
        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(R.dimen.replacement_product_image_width))
                .aspectRatio(1.0f)
                .align(Alignment.CenterVertically)
        )
        // A maxLines of Int.MAX_VALUE lets the title wrap onto as many lines as it needs.
        TextComposable(
            modifier = Modifier
                .paddingStart(ThemeLocals.dimensionsLocal.current.elementSpacing.medium)
                .align(Alignment.CenterVertically),
            text = title,
            maxLines = Int.MAX_VALUE,
            style = AppTypography.Body.regular
        )
    }
}

/**
 * Has the same structure as IconTitleBlock, but the outer padding uses containerSpacing, small on
 * the sides and extraSmall above and below, instead of elementSpacing.
 */
@Composable
fun IconTitleDetailBlock(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: AnnotatedString,
    subtitle: AnnotatedString?,
    body: AnnotatedString?,
    footer: AnnotatedString?,
    content: @Composable () -> Unit
) {
    val containerSpacing = ThemeLocals.dimensionsLocal.current.containerSpacing
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = containerSpacing.small,
                top = containerSpacing.extraSmall,
                end = containerSpacing.small,
                bottom = containerSpacing.extraSmall
            ),
        shape = RoundedCornerShape(currentRadius().small),
        elevation = ThemeLocals.dimensionsLocal.current.elevation.small
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = icon, contentDescription = null)
            Column(modifier = Modifier.weight(1f)) {
                TextComposable(text = title)
                subtitle?.let { TextComposable(text = it) }
                body?.let { TextComposable(text = it) }
                footer?.let { TextComposable(text = it) }
            }
            content()
        }
    }
}

/**
 * Draws an outlined card with zero elevation showing the icon, title and optional subtitle; the
 * text column has no weight and there is no content slot.
 */
@Composable
fun TitleRow(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: AnnotatedString,
    subtitle: AnnotatedString?
) {
    val elementSpacing = ThemeLocals.dimensionsLocal.current.elementSpacing
    val shape = RoundedCornerShape(currentRadius().small)
    // The border takes the theme's small border width and is drawn in the surface colour.
    val border = BorderStroke(ThemeLocals.dimensionsLocal.current.border.small, AppColors.surface)

    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = elementSpacing.medium,
                top = elementSpacing.small,
                end = elementSpacing.medium,
                bottom = elementSpacing.small
            ),
        shape = shape,
        border = border,
        elevation = ThemeLocals.dimensionsLocal.current.elevation.zero
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(painter = icon, contentDescription = null)
            Column {
                TextComposable(text = title)
                subtitle?.let { TextComposable(text = it) }
            }
        }
    }
}

/**
 * Draws up to two buttons from a list that may be null; a null or empty list draws nothing, and
 * contentPadding, null by default, is passed on unchanged.
 */
@Composable
fun ButtonList(
    list: List<Button>?,
    onDeleteClick: () -> Unit,
    contentPadding: PaddingValues? = null
) {
    if (!list.isNullOrEmpty()) {
        list.forEachIndexed { index, button ->
            // Only the first two buttons are shown
            if (index < 2) {
                // Every button shown gets onDeleteClick as its click handler. Example: with three
                // buttons, indexes 0 and 1 become ProductButtons and index 2 is skipped.
                ProductButton(
                    button = button,
                    onClick = onDeleteClick,
                    contentPadding = contentPadding
                )
            }
        }
    }
}

/**
 * Builds a delete confirmation from the state and hands it to the caller as a navigation action;
 * the dialog carries the action to emit on confirm.
 */
fun showDeleteDialog(state: CardUIState, onUIAction: (UiAction) -> Unit) {
    // When the state has no delete form, nothing is sent and the click has no effect.
    state.deleteForm?.let { delete ->
        val modalBox = GenericAlertDialogData(
            title = null,
            message = delete.message,
            buttonPositive = delete.buttonConfirm,
            buttonNegative = delete.buttonCancel
        )
        // The confirm action carries the resource type, resource, delete form and origin, all read
        // from the same state.
        val modalData = GenericDialogData(
            genericAlertDialog = modalBox,
            onConfirm = CardUIAction.OnDeleteClick(state.resourceType, state.resource, state.deleteForm, state.origin)
        )
        // The dialog is not shown here; it is sent through onUIAction, so the host decides how to
        // route to GenericDialogRoute.
        onUIAction(NavigateToDestination(AppRoute.GenericDialogRoute(modalData)))
    }
}

/**
 * Hosts CardWidget inside a ComposeView for screens built from views.
 */
fun ComposeView.setCardContent(card: Card, onUIAction: (UiAction) -> Unit) {
    // With this strategy the composition is disposed when the view tree's lifecycle owner is
    // destroyed, not when the view detaches, so the card survives being detached and reattached.
    // It is set before setContent so it governs the composition created there.
    setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    // Calling this function again replaces the content with a new CardWidget for the given card.
    setContent {
        CardWidget(card, onUIAction)
    }
}
