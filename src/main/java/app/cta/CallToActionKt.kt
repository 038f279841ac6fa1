/*
 * Renders a call-to-action model as Compose UI. CallToActionContent copies the model's texts, its
 * first button, its icon and its background color into a view model keyed by widget id. It then
 * builds the card and button click handlers and picks a layout from the format's enum position and
 * the FLAT or CARD variant. Message layouts come as an icon-beside-text row or a centered column,
 * each either on a plain background or inside an elevated rounded Surface; other branches draw a
 * single button or a label with a button. setCallToAction hosts the whole thing in a ComposeView,
 * and the private helpers at the end derive paddings and underline from icon names and button
 * styles.
 */
package app.cta

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.button.ProductButton
import app.buttonui.ButtonSize
import app.buttonui.IconSide
import app.cta.ExpandableDescriptionViewModel.ExpandState
import app.ui.colors.AppColors
import app.ui.theme.AppTypography as AppTextStyles
import app.ui.theme.Color2 as ColorToken
import app.ui.theme.toColorOr
import app.ui.theme.LocalAppTheme
import app.dynamictext.buildAnnotatedString
import app.ui.compose.AppIcon as IconName
import app.search.StyledTextField
import app.ui.compose.AppIcon
import app.ui.icons.DynamicIconFactory
import app.ui.icons.iconPainter
import app.ui.modifier.thenIf
import app.ui.padding.paddingBottom
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingTop
import app.ui.padding.paddingVertical
import app.theme.AppTheme
import app.ui.theme.LocalDimensions
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.Button.ButtonStyle
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CallToAction.CallToActionFormat
import it.rallenex.rallenex.data.model.CallToAction.CallToActionVariant
import it.rallenex.rallenex.data.model.DynamicIcon

/**
 * Draws the text over the given background, limited to iconColor lines (one by default), and below
 * it the button when one is present. The Int named iconColor is used only as StyledTextField's
 * maxLines. The button's top gap, underline and content padding all come from its style, through
 * the helpers at the end of the file.
 */
@Composable
private fun LabelWithButton(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    button: Button?,
    backgroundColor: Color = AppColors.background,
    iconColor: Int = 1,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
            .background(backgroundColor)
    ) {
        StyledTextField(
            text = text,
            maxLines = iconColor,
            style = AppTextStyles.Body.regular
        )
        // The button is always drawn enabled and not loading; onClick is passed as is and may be
        // null.
        if (button != null) {
            ProductButton(
                button = button,
                modifier = Modifier.paddingTop(buttonTopPadding(button)),
                isDisabled = false,
                textDecoration = buttonTextDecoration(button),
                onClick = onClick,
                contentPadding = buttonPadding(button),
                isLoading = false
            )
        }
    }
}

/**
 * Same content as LabelWithButton, placed inside an elevated rounded Surface with an xSmall outer
 * inset. The background color is set on both the Surface and the inner column, so the text area
 * and the card share one color.
 */
@Composable
private fun CardContainer(
    modifier: Modifier,
    text: AnnotatedString,
    button: Button?,
    backgroundColor: Color,
    iconColor: Int,
    onClick: (() -> Unit)?
) {
    // Elevation, corner radius and spacing come from the LocalDimensions composition local, so the
    // card follows whatever dimensions the surrounding theme provides.
    val dimensions = LocalDimensions.current
    val elevation = dimensions.elevation.card
    val shape = RoundedCornerShape(dimensions.cornerRadius)
    Surface(
        modifier = modifier.padding(dimensions.spacing.xSmall),
        shape = shape,
        color = backgroundColor,
        elevation = elevation
    ) {
        LabelWithButton(
            text = text,
            button = button,
            backgroundColor = backgroundColor,
            iconColor = iconColor,
            onClick = onClick
        )
    }
}

/**
 * Fills the view model from callToAction, builds the click handlers and then draws one layout. The
 * view-model assignments below run in the composable body, so they run again on every
 * recomposition of this function. The layouts read the view model only after all of them.
 */
@Composable
fun CallToActionContent(
    modifier: Modifier = Modifier,
    callToAction: CallToAction,
    index: Int = 1,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = onClick,
) {
    // The view model is keyed by widgetId, so calls with the same widget id under the same owner
    // share one instance, while different ids get separate state.
    val viewModel: ExpandableDescriptionViewModel = hiltViewModel(
        key = callToAction.widgetId
    )

    // The message starts collapsed only when both the readMore and the readLess texts exist. For
    // example, readMore set with readLess null gives EXPANDED.
    viewModel.expandState.value = if (callToAction.readMore != null && callToAction.readLess != null)
        ExpandState.COLLAPSED
    else
        ExpandState.EXPANDED

    viewModel.titleState.value = callToAction.title?.buildAnnotatedString()

    viewModel.loading = callToAction.message.mapNotNull { it.link }.isNotEmpty()

    viewModel.textStyleState.value = callToAction.message.buildAnnotatedString()

    viewModel.collapsedStyle = callToAction.readMore?.buildAnnotatedString()

    viewModel.expandedStyle = callToAction.readLess?.buildAnnotatedString()

    // Only the first button is used. A null or empty list leaves card null, and then
    // ButtonWithIcon and ButtonWithIconPosition return without drawing anything.
    viewModel.dataSource.card = callToAction.buttons?.firstOrNull()

    // priceState holds the first button's icon. In the FLAT button branch it takes priority over
    // the call-to-action's own icon.
    viewModel.priceState.value = callToAction.buttons?.firstOrNull()?.icon

    viewModel.iconState.value = callToAction.icon

    // An explicit backgroundColor always wins. Otherwise TEXT_ICON_CENTERED and
    // SATISFACTION_GUARANTEE get WHITE, and every other format gets WHITE for CARD and TRANSPARENT
    // for FLAT.
    viewModel.selectedItem.value = callToAction.backgroundColor
        ?: when (callToAction.format) {
            CallToActionFormat.TEXT_ICON_CENTERED,
            CallToActionFormat.SATISFACTION_GUARANTEE -> ColorToken.WHITE
            else -> when (callToAction.variant) {
                CallToActionVariant.CARD -> ColorToken.WHITE
                CallToActionVariant.FLAT -> ColorToken.TRANSPARENT
            }
        }

    val link = callToAction.buttons?.firstOrNull()?.link ?: callToAction.link
    val modal = callToAction.buttons?.firstOrNull()?.modal
    val modalWithContent = callToAction.buttons?.firstOrNull()?.modalWithContent
    val anchor = callToAction.buttons?.firstOrNull()?.anchor
    if (!link.isNullOrEmpty()
        || modal != null
        || modalWithContent != null
        || !anchor.isNullOrEmpty()
    ) {
        viewModel.onLink = { viewModel.onCallToActionClick(callToAction) }
    } else {
        viewModel.onLink = null
    }

    // When neither callback was supplied, the card click falls back to viewModel.onLink, wrapped
    // in a lambda remembered per onLink instance. Otherwise onClick passes through, which is null
    // when only onLongClick was given.
    val cardClick = if (onClick == null && onLongClick == null) {
        viewModel.onLink?.let { onLink -> remember(onLink) { { onLink() } } }
    } else {
        onClick
    }
    // onLongClick defaults to onClick. A caller that passes only onClick therefore gets that same
    // handler on both the card and the button, and a caller that passes neither gets cardClick on
    // both.
    val buttonClick = onLongClick ?: cardClick
    // With no linked message parts, onLinkClick is null and link annotations in the message do
    // nothing.
    val onLinkClick: ((String, String) -> Unit)? = if (viewModel.loading) viewModel::openLink else null

    // AppTheme wraps every layout. Ordinals 0 to 5 each have a branch, and any other ordinal
    // throws NoWhenBranchMatchedException.
    AppTheme {
        // The layout is picked by the position of the format in its declaration.
        when (callToAction.format.ordinal) {
            // These three formats draw a single button. enabled is true only for
            // TEXT_ICON_CENTERED, and it centers the button in both button layouts.
            2, 4, 3 -> {
                when (callToAction.variant) {
                    CallToActionVariant.FLAT -> {
                        val centered = callToAction.format == CallToActionFormat.TEXT_ICON_CENTERED
                        // In FLAT the first button's icon name and tint take priority over the
                        // call-to-action's icon, and each falls back separately. Tint is null when
                        // neither icon has one.
                        val painter = viewModel.priceState.value?.name?.let { iconPainter(it) }
                            ?: iconPainter(viewModel.icon?.name)
                        val tint = viewModel.priceState.value?.tint?.toColor()
                            ?: viewModel.icon?.tint?.toColor()
                        ButtonWithIconPosition(
                            modifier = modifier,
                            enabled = centered,
                            icon = painter,
                            iconTint = tint,
                            backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                            button = viewModel.dataSource.card,
                            onClick = cardClick,
                            onLongClick = buttonClick,
                            buttonIconPosition = callToAction.buttonIconPosition(),
                            textStyle = callToAction.textStyleForFormat(),
                            textDecoration = callToAction.textDecorationForFormat(),
                        )
                    }

                    // The CARD branch draws only the call-to-action's icon with no tint, inside an
                    // elevated Surface.
                    CallToActionVariant.CARD -> {
                        val centered = callToAction.format == CallToActionFormat.TEXT_ICON_CENTERED
                        val painter = iconPainter(viewModel.icon?.name)
                        ButtonWithIcon(
                            modifier = modifier,
                            enabled = centered,
                            icon = painter,
                            backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                            button = viewModel.dataSource.card,
                            onClick = cardClick,
                            onLongClick = buttonClick,
                            buttonIconPosition = callToAction.buttonIconPosition(),
                            textStyle = callToAction.textStyleForFormat(),
                            textDecoration = callToAction.textDecorationForFormat(),
                        )
                    }
                }
            }

            // Ordinal 0 uses the centered column layout: MessageBox on a plain background for
            // FLAT, MessageWithIcon inside an elevated Surface for CARD.
            0 -> {
                when (callToAction.variant) {
                    CallToActionVariant.FLAT -> MessageBox(
                        modifier = modifier,
                        icon = viewModel.icon,
                        title = viewModel.titleState.value,
                        message = viewModel.message,
                        messageState = viewModel.messageState,
                        toggleText = viewModel.toggleText,
                        backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                        button = viewModel.dataSource.card,
                        onLinkClick = onLinkClick,
                        changeMessageState = viewModel::changeMessageState,
                        onClick = cardClick,
                        onButtonClick = buttonClick,
                    )

                    CallToActionVariant.CARD -> MessageWithIcon(
                        modifier = modifier,
                        icon = viewModel.icon,
                        title = viewModel.titleState.value,
                        message = viewModel.message,
                        messageState = viewModel.messageState,
                        toggleText = viewModel.toggleText,
                        backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                        button = viewModel.dataSource.card,
                        onLinkClick = onLinkClick,
                        changeMessageState = viewModel::changeMessageState,
                        onClick = cardClick,
                        onButtonClick = buttonClick,
                    )
                }
            }

            // Ordinal 1 uses the icon-beside-text row layout: MessageContainer on a plain
            // background for FLAT, MessageSurface inside an elevated Surface for CARD.
            1 -> {
                when (callToAction.variant) {
                    CallToActionVariant.FLAT -> MessageContainer(
                        modifier = modifier,
                        icon = viewModel.icon,
                        title = viewModel.titleState.value,
                        message = viewModel.message,
                        messageState = viewModel.messageState,
                        toggleText = viewModel.toggleText,
                        backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                        button = viewModel.dataSource.card,
                        onLinkClick = onLinkClick,
                        changeMessageState = viewModel::changeMessageState,
                        onClick = cardClick,
                        onButtonClick = buttonClick,
                    )

                    CallToActionVariant.CARD -> MessageSurface(
                        modifier = modifier,
                        icon = viewModel.icon,
                        title = viewModel.titleState.value,
                        message = viewModel.message,
                        messageState = viewModel.messageState,
                        toggleText = viewModel.toggleText,
                        backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                        button = viewModel.dataSource.card,
                        onLinkClick = onLinkClick,
                        changeMessageState = viewModel::changeMessageState,
                        onClick = cardClick,
                        onButtonClick = buttonClick,
                    )
                }
            }

            // Ordinal 5 draws a label with a button. index is passed as iconColor, so it becomes
            // the text's maxLines; only buttonClick is wired, and the label itself is not
            // clickable.
            5 -> {
                when (callToAction.variant) {
                    CallToActionVariant.FLAT -> LabelWithButton(
                        modifier = modifier,
                        text = viewModel.message,
                        button = viewModel.dataSource.card,
                        backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                        iconColor = index,
                        onClick = buttonClick
                    )

                    CallToActionVariant.CARD -> CardContainer(
                        modifier = modifier,
                        text = viewModel.message,
                        button = viewModel.dataSource.card,
                        backgroundColor = viewModel.background.toColorOr(AppColors.backgroundFallback),
                        iconColor = index,
                        onClick = buttonClick
                    )
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * Lays out the icon on the left and a column to its right holding the title, the message, an
 * optional read-more/read-less toggle and an optional button. Callers that wrap the row in a
 * clickable Surface pass a null onClick, so a tap is handled only once.
 */
@Composable
fun MessageRow(
    modifier: Modifier = Modifier,
    icon: DynamicIcon?,
    title: AnnotatedString?,
    message: AnnotatedString,
    messageState: ExpandState,
    toggleText: AnnotatedString?,
    button: Button?,
    onLinkClick: ((String, String) -> Unit)?,
    changeMessageState: () -> Unit,
    onClick: (() -> Unit)?,
    onButtonClick: (() -> Unit)?,
) {
    // Only one specific logo icon centers the row vertically; every other icon, and no icon at
    // all, aligns content to the top.
    val verticalAlignment = if (icon?.name == IconName.LOGO_EDENRED)
        Alignment.CenterVertically
    else
        Alignment.Top
    val dimensions = LocalDimensions.current
    // The row is clickable only when onClick is not null. remember is keyed on onClick, so the
    // wrapper lambda is rebuilt only when the handler instance changes.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .paddingVertical(dimensions.paddings.container)
            .paddingHorizontal(iconHorizontalPadding(icon?.name))
            .thenIf(
                onClick != null,
                Modifier.clickable(onClick = remember(onClick) { { onClick?.invoke() } })
            ),
        verticalAlignment = verticalAlignment
    ) {
        if (icon != null) {
            // The end padding keeps the text away from the icon. The top padding depends on the
            // icon name, through iconTopPadding.
            var iconModifier = Modifier.padding(
                top = iconTopPadding(icon.name),
                end = dimensions.spacing.xLarge,
                bottom = dimensions.spacing.medium
            )
            // That same logo icon gets a fixed width of 90dp; other icons keep their own size.
            if (icon.name == IconName.LOGO_EDENRED) {
                iconModifier = iconModifier.width(90.dp)
            }
            DynamicIconFactory.Render(modifier = iconModifier, icon = icon)
        }
        Column {
            // The title has no line limit; a null title is passed on to StyledTextField as is.
            StyledTextField(
                modifier = Modifier.paddingBottom(dimensions.spacing.medium),
                text = title,
                maxLines = Int.MAX_VALUE,
                style = AppTextStyles.Heading.small
            )
            // The line limit comes from messageState, so changeMessageState toggling between
            // collapsed and expanded is what shortens or grows the message.
            StyledTextField(
                modifier = Modifier.paddingBottom(dimensions.spacing.medium),
                text = message,
                maxLines = messageState.maxLines,
                style = AppTextStyles.Body.regular,
                onAnnotationClick = onLinkClick
            )
            // The toggle appears only when toggle text exists, and tapping it calls
            // changeMessageState.
            if (toggleText != null) {
                StyledTextField(
                    modifier = Modifier
                        .paddingTop(dimensions.spacing.xSmall)
                        .clickable(onClick = remember(changeMessageState) { { changeMessageState() } }),
                    text = toggleText,
                    style = AppTextStyles.Body.regular
                )
            }
            if (button != null) {
                ProductButton(
                    button = button,
                    modifier = Modifier.paddingTop(buttonTopPadding(button)),
                    isDisabled = false,
                    textDecoration = buttonTextDecoration(button),
                    onClick = onButtonClick,
                    contentPadding = buttonPadding(button),
                    isLoading = false
                )
            }
        }
    }
}

/**
 * Card form of the row: an elevated rounded Surface with horizontal inset chosen by the icon. The
 * click is attached to the Surface, and MessageRow gets onClick = null so it does not add a second
 * clickable.
 */
@Composable
fun MessageSurface(
    modifier: Modifier = Modifier,
    icon: DynamicIcon?,
    title: AnnotatedString?,
    message: AnnotatedString,
    messageState: ExpandState,
    toggleText: AnnotatedString?,
    backgroundColor: Color,
    button: Button?,
    onLinkClick: ((String, String) -> Unit)?,
    changeMessageState: () -> Unit,
    onClick: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)?,
) {
    val dimensions = LocalDimensions.current
    val elevation = dimensions.elevation.card
    val shape = RoundedCornerShape(dimensions.cornerRadius)
    Surface(
        modifier = modifier
            .paddingVertical(dimensions.spacing.xSmall)
            .paddingHorizontal(iconHorizontalPadding(icon?.name))
            .thenIf(
                onClick != null,
                Modifier.clickable(onClick = remember(onClick) { { onClick?.invoke() } })
            ),
        shape = shape,
        color = backgroundColor,
        elevation = elevation
    ) {
        MessageRow(
            icon = icon,
            title = title,
            message = message,
            messageState = messageState,
            toggleText = toggleText,
            button = button,
            onLinkClick = onLinkClick,
            changeMessageState = changeMessageState,
            onClick = null,
            onButtonClick = onButtonClick
        )
    }
}

/**
 * Flat form of the row. The background goes onto the row's own modifier, and MessageRow handles
 * the click itself.
 */
@Composable
fun MessageContainer(
    modifier: Modifier,
    icon: DynamicIcon?,
    title: AnnotatedString?,
    message: AnnotatedString,
    messageState: ExpandState,
    toggleText: AnnotatedString?,
    backgroundColor: Color,
    button: Button?,
    onLinkClick: ((String, String) -> Unit)?,
    changeMessageState: () -> Unit,
    onClick: (() -> Unit)?,
    onButtonClick: (() -> Unit)?,
) {
    MessageRow(
        modifier = modifier.background(backgroundColor),
        icon = icon,
        title = title,
        message = message,
        messageState = messageState,
        toggleText = toggleText,
        button = button,
        onLinkClick = onLinkClick,
        changeMessageState = changeMessageState,
        onClick = onClick,
        onButtonClick = onButtonClick
    )
}

/**
 * Centered counterpart of MessageRow: the icon sits above the text and all text is center-aligned.
 * Unlike the row, the button always gets an xLarge top gap whatever its style, and no
 * contentPadding is passed.
 */
@Composable
private fun MessageColumn(
    modifier: Modifier = Modifier,
    icon: DynamicIcon?,
    title: AnnotatedString?,
    message: AnnotatedString,
    messageState: ExpandState,
    toggleText: AnnotatedString?,
    button: Button?,
    onLinkClick: ((String, String) -> Unit)?,
    changeMessageState: () -> Unit,
    onClick: (() -> Unit)?,
    onButtonClick: (() -> Unit)?,
) {
    val dimensions = LocalDimensions.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .paddingHorizontal(iconHorizontalPadding(icon?.name))
            .paddingVertical(dimensions.paddings.container)
            .thenIf(
                onClick != null,
                Modifier.clickable(onClick = remember(onClick) { { onClick?.invoke() } })
            )
    ) {
        if (icon != null) {
            DynamicIconFactory.Render(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = iconTopPadding(icon.name), bottom = dimensions.spacing.medium),
                icon = icon
            )
        }
        StyledTextField(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .paddingBottom(dimensions.spacing.medium),
            text = title,
            maxLines = Int.MAX_VALUE,
            style = AppTextStyles.Heading.small.copy(textAlign = TextAlign.Center)
        )
        StyledTextField(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .paddingBottom(dimensions.spacing.medium),
            text = message,
            maxLines = messageState.maxLines,
            style = AppTextStyles.Body.regular.copy(textAlign = TextAlign.Center),
            onAnnotationClick = onLinkClick
        )
        if (toggleText != null) {
            StyledTextField(
                modifier = Modifier
                    .paddingTop(dimensions.spacing.xSmall)
                    .align(Alignment.CenterHorizontally)
                    .clickable(onClick = remember(changeMessageState) { { changeMessageState() } }),
                text = toggleText,
                style = AppTextStyles.Body.regular.copy(textAlign = TextAlign.Center)
            )
        }
        if (button != null) {
            ProductButton(
                button = button,
                modifier = Modifier
                    .paddingTop(dimensions.spacing.xLarge)
                    .align(Alignment.CenterHorizontally),
                isDisabled = false,
                textDecoration = buttonTextDecoration(button),
                onClick = onButtonClick
            )
        }
    }
}

/**
 * Card form of the column, built the same way as MessageSurface: the Surface owns the click, and
 * the inner column receives onClick = null.
 */
@Composable
fun MessageWithIcon(
    modifier: Modifier,
    icon: DynamicIcon?,
    title: AnnotatedString?,
    message: AnnotatedString,
    messageState: ExpandState,
    toggleText: AnnotatedString?,
    backgroundColor: Color,
    button: Button?,
    onLinkClick: ((String, String) -> Unit)?,
    changeMessageState: () -> Unit,
    onClick: (() -> Unit)?,
    onButtonClick: (() -> Unit)?,
) {
    val dimensions = LocalDimensions.current
    val elevation = dimensions.elevation.card
    val shape = RoundedCornerShape(dimensions.cornerRadius)
    Surface(
        modifier = modifier
            .paddingVertical(dimensions.spacing.xSmall)
            .paddingHorizontal(iconHorizontalPadding(icon?.name))
            .thenIf(
                onClick != null,
                Modifier.clickable(onClick = remember(onClick) { { onClick?.invoke() } })
            ),
        shape = shape,
        color = backgroundColor,
        elevation = elevation
    ) {
        MessageColumn(
            icon = icon,
            title = title,
            message = message,
            messageState = messageState,
            toggleText = toggleText,
            button = button,
            onLinkClick = onLinkClick,
            changeMessageState = changeMessageState,
            onClick = null,
            onButtonClick = onButtonClick
        )
    }
}

/**
 * Flat form of the column, with the background on its modifier and the click handled by
 * MessageColumn.
 */
@Composable
fun MessageBox(
    modifier: Modifier,
    icon: DynamicIcon?,
    title: AnnotatedString?,
    message: AnnotatedString,
    messageState: ExpandState,
    toggleText: AnnotatedString?,
    backgroundColor: Color,
    button: Button?,
    onLinkClick: ((String, String) -> Unit)?,
    changeMessageState: () -> Unit,
    onClick: (() -> Unit)?,
    onButtonClick: (() -> Unit)?,
) {
    MessageColumn(
        modifier = modifier.background(backgroundColor),
        icon = icon,
        title = title,
        message = message,
        messageState = messageState,
        toggleText = toggleText,
        button = button,
        onLinkClick = onLinkClick,
        changeMessageState = changeMessageState,
        onClick = onClick,
        onButtonClick = onButtonClick
    )
}

/**
 * Button layout inside an elevated card. It draws nothing when button is null. onClick makes the
 * whole outer Box clickable, while the button itself fires onLongClick, so a tap on the button and
 * a tap elsewhere on the card can run different handlers.
 */
@Composable
fun ButtonWithIcon(
    modifier: Modifier,
    enabled: Boolean,
    icon: Painter?,
    backgroundColor: Color,
    button: Button?,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    buttonIconPosition: IconSide,
    textStyle: TextStyle?,
    textDecoration: TextDecoration?
) {
    if (button == null)
        return
    Box(
        modifier = modifier
            .fillMaxWidth()
            .thenIf(
                onClick != null,
                Modifier.clickable(onClick = remember(onClick) { { onClick?.invoke() } })
            )
    ) {
        val dimensions = LocalDimensions.current
        val elevation = dimensions.elevation.card
        val shape = RoundedCornerShape(dimensions.cornerRadius)
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .paddingVertical(dimensions.spacing.xSmall)
                .paddingHorizontal(dimensions.spacing.xLarge),
            shape = shape,
            color = backgroundColor,
            elevation = elevation
        ) {
            // enabled centers the button; when false it sits at the top start of the card.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = if (enabled) Alignment.Center else Alignment.TopStart
            ) {
                // The button is rebuilt with its icon on the requested side. The painter goes to
                // leadingIcon for LEFT and to trailingIcon for RIGHT, and the other slot stays
                // null. An explicit textDecoration overrides the style-based underline.
                ProductButton(
                    button = button.withIconPosition(buttonIconPosition),
                    isDisabled = false,
                    textStyle = textStyle,
                    textDecoration = textDecoration ?: buttonTextDecoration(button),
                    onClick = onLongClick,
                    leadingIcon = if (buttonIconPosition == IconSide.LEFT) icon else null,
                    trailingIcon = if (buttonIconPosition == IconSide.RIGHT) icon else null,
                    buttonSize = ButtonSize.TINY
                )
            }
        }
    }
}

/**
 * Flat button layout with no Surface: the background is painted on the outer Box. The icon can be
 * tinted and is drawn at the theme's small size. The click split matches ButtonWithIcon: the Box
 * uses onClick and the button uses onLongClick.
 */
@Composable
fun ButtonWithIconPosition(
    modifier: Modifier,
    enabled: Boolean,
    icon: Painter?,
    iconTint: Color?,
    backgroundColor: Color,
    button: Button?,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    buttonIconPosition: IconSide,
    textStyle: TextStyle?,
    textDecoration: TextDecoration?
) {
    if (button == null)
        return

    // enabled also sets the vertical content padding. For example, enabled gives spacing.large top
    // and bottom and disabled gives spacing.medium; horizontal padding is 0 in both cases.
    val contentPadding = if (enabled) {
        PaddingValues(horizontal = 0.dp, vertical = LocalDimensions.current.spacing.large)
    } else {
        PaddingValues(horizontal = 0.dp, vertical = LocalDimensions.current.spacing.medium)
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .thenIf(
                onClick != null,
                Modifier.clickable(onClick = remember(onClick) { { onClick?.invoke() } })
            )
    ) {
        val dimensions = LocalDimensions.current
        // The button is centered only when enabled; otherwise it keeps the Box's default top-start
        // position. The text is start-aligned in both cases.
        ProductButton(
            button = button.withIconPosition(buttonIconPosition),
            modifier = Modifier
                .thenIf(enabled, Modifier.align(Alignment.Center))
                .paddingHorizontal(dimensions.spacing.xLarge),
            isDisabled = false,
            textStyle = textStyle,
            textAlign = TextAlign.Start,
            textDecoration = textDecoration ?: buttonTextDecoration(button),
            onClick = onLongClick,
            leadingIcon = if (buttonIconPosition == IconSide.LEFT) icon else null,
            trailingIcon = if (buttonIconPosition == IconSide.RIGHT) icon else null,
            iconTint = iconTint,
            iconSize = LocalAppTheme.current.sizes.small,
            iconSpacing = dimensions.spacing.xSmall,
            buttonSize = ButtonSize.TINY,
            contentPadding = contentPadding,
            isCompact = true
        )
    }
}

/**
 * Hosts the call-to-action in a ComposeView. The composition is disposed when the view tree's
 * lifecycle is destroyed. Without a listener, onClick is null and the onLongClick default is null
 * as well, so clicks fall back to viewModel.onLink.
 */
fun ComposeView.setCallToAction(
    callToAction: CallToAction,
    clickListener: CallToActionClickListener? = null
) {
    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    setContent {
        CallToActionContent(
            callToAction = callToAction,
            onClick = clickListener?.let { listener -> { listener.onCallToActionClick(callToAction) } }
        )
    }
}

/**
 * Both icon formats get an explicit TextDecoration.None, which wins over a style-based underline
 * because the layouts use textDecoration ?: buttonTextDecoration. Other formats return null and
 * fall back to the button style.
 */
@Composable
fun CallToAction.textDecorationForFormat(): TextDecoration? =
    when (format) {
        CallToActionFormat.TEXT_ICON_CENTERED,
        CallToActionFormat.TEXT_ICON -> TextDecoration.None

        else -> null
    }

/**
 * Both icon formats use the small label style; any other format returns null, which is passed to
 * ProductButton as is.
 */
@Composable
fun CallToAction.textStyleForFormat(): TextStyle? =
    when (format) {
        CallToActionFormat.TEXT_ICON,
        CallToActionFormat.TEXT_ICON_CENTERED -> AppTextStyles.Label.small

        else -> null
    }

/**
 * TEXT_NAVY_100 buttons get zero content padding. Any other style, or a null button, returns null,
 * which is passed to ProductButton as is.
 */
private fun buttonPadding(button: Button?): PaddingValues? {
    return if (button?.style == ButtonStyle.TEXT_NAVY_100)
        PaddingValues(0.dp)
    else null
}

/**
 * For RIGHT, returns a copy with the icon moved into iconRight and icon cleared. For any other
 * side, the same instance is returned unchanged.
 */
fun Button.withIconPosition(iconPosition: IconSide): Button =
    when (iconPosition) {
        IconSide.RIGHT -> copy(
            icon = null,
            iconRight = icon
        )

        else -> this
    }

/**
 * The listed fee and delivery icons get the small xxSmall horizontal inset. Every other icon, and
 * a null name, gets the container padding.
 */
@Composable
private fun iconHorizontalPadding(iconName: IconName?): Dp {
    return when (iconName) {
        IconName.IMG_FEE_DELIVERY,
        IconName.IMG_FEE_SERVICE,
        IconName.IMG_FEE_DELIVERY_SAVING_HOUR,
        IconName.IMG_FEE_CASH,
        IconName.IMG_FEE_HEAVY_BASKET,
        IconName.IMG_FEE_DELIVERY_RUSH_HOUR,
        IconName.FEE_SURCHARGE,
        IconName.FEE_SERVICE,
        IconName.FEE_CASH,
        IconName.FEE_DELIVERY,
        IconName.FEE_DELIVERY_FAST,
        IconName.IMG_FEE_DELIVERY_FAST,
        IconName.DELIVER_STANDARD,
        IconName.DELIVERY_PLUS,
        IconName.FEE_DELIVERY_RUSH_HOUR -> LocalDimensions.current.spacing.xxSmall

        else -> LocalDimensions.current.paddings.container
    }
}

/**
 * Both icon formats put the icon on the right and all others on the left. This value drives both
 * withIconPosition and the choice between the leading and trailing icon slots.
 */
fun CallToAction.buttonIconPosition(): IconSide =
    when (format) {
        CallToActionFormat.TEXT_ICON,
        CallToActionFormat.TEXT_ICON_CENTERED -> IconSide.RIGHT

        else -> IconSide.LEFT
    }

/**
 * The four text-like styles are underlined. Any other style, or a null button, gives None.
 */
@Composable
private fun buttonTextDecoration(button: Button?): TextDecoration {
    return when (button?.style) {
        ButtonStyle.TEXT,
        ButtonStyle.TEXT_GREEN_100,
        ButtonStyle.TEXT_VIOLET,
        ButtonStyle.TEXT_BLACK_100 -> TextDecoration.Underline

        else -> TextDecoration.None
    }
}

/**
 * A single horizontal logo icon gets medium top padding; every other name, including null, gets
 * xxSmall.
 */
@Composable
private fun iconTopPadding(iconName: IconName?): Dp {
    return if (iconName == IconName.LOGO_EVERLI_PLUS_HORIZONTAL) {
        LocalDimensions.current.spacing.medium
    } else {
        LocalDimensions.current.spacing.xxSmall
    }
}

/**
 * Filled and outlined styles get an xLarge gap above the button. Every other style, or a null
 * button, gets xxSmall.
 */
@Composable
private fun buttonTopPadding(button: Button?): Dp {
    return when (button?.style) {
        ButtonStyle.PRIMARY,
        ButtonStyle.DEFAULT,
        ButtonStyle.GREEN_100,
        ButtonStyle.RED_100,
        ButtonStyle.OUTLINE,
        ButtonStyle.RED_100_OUTLINE,
        ButtonStyle.GREEN_100_OUTLINE -> LocalDimensions.current.spacing.xLarge

        else -> LocalDimensions.current.spacing.xxSmall
    }
}
