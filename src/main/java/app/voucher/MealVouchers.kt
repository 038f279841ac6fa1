/*
 * Draws a collapsible checkout section for meal vouchers from a header state and a section state,
 * and turns user taps into caller-supplied callbacks without holding any state of its own.
 * MealVouchersSection draws the header and, only while the header is expanded, an optional
 * description, an optional error row, content for the sign-in state and a continue button.
 * NotSignedInContent offers a login button, and SignedInContent shows a banner followed by a
 * three-column table whose rows come from VoucherRow. Each quantity change is passed up as the
 * whole Voucher, so the caller must supply new state for the counts to change on screen.
 */
package app.voucher

import android.view.HapticFeedbackConstants
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buttonui.AppButton
import app.buttonui.ButtonShape
import app.buttonui.EverliButtonContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import app.theme.LocalIcons
import app.buttonui.ButtonSize
import app.buttonui.ButtonVariant
import checkout.ui.CheckoutExpandableHeader
import checkout.ui.CheckoutExpandableHeaderUIState
import app.ui.colors.ColorConverter.parseColor
import app.cta.CallToActionContent
import app.cta.ExpandableDescriptionViewModel.ExpandState
import app.cta.MessageWithIcon
import app.ui.theme.LocalDimensions
import androidx.compose.material.Divider
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.ui.padding.paddingEnd
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingVertical
import app.theme.cornerRadii
import app.search.StyledTextField
import app.theme.ColorDefaults
import app.ui.theme.AppTypography
import it.rallenex.rallenex.R

/**
 * Top-level entry point. Expansion is not tracked here: onHeaderClick only reports the tap, and
 * whatever header.isExpanded the caller passes back decides whether the body is drawn.
 */
@Composable
fun MealVouchersSection(
    header: CheckoutExpandableHeaderUIState,
    state: CheckoutMealVoucherSectionUIState,
    onHeaderClick: () -> Unit,
    onLoginClick: () -> Unit,
    onActionClick: () -> Unit,
    onContinueClick: () -> Unit,
    onDecrease: (Voucher) -> Unit,
    onIncrease: (Voucher) -> Unit,
) {
    Column(
        modifier = Modifier.sectionBackground(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        // The header is drawn in both states, so a collapsed section is just this header plus the
        // closing divider.
        CheckoutExpandableHeader(
            modifier = Modifier.testTag("meal_vouchers_header"),
            uiState = header,
            onHeaderClick = onHeaderClick
        )

        // Everything from the description to the trailing spacer is composed only while expanded,
        // so no callback other than onHeaderClick can fire while the section is collapsed.
        if (header.isExpanded) {
            // With no description, nothing is drawn here, but the spacer below still adds one
            // vertical gap.
            state.description?.let { description ->
                CallToActionContent(
                    modifier = Modifier
                        .testTag("description_cta")
                        .paddingHorizontal(LocalDimensions.current.containerSpacing.horizontal),
                    callToAction = description
                )
            }
            Spacer(
                modifier = Modifier.height(
                    LocalDimensions.current.elementSpacing.vertical
                )
            )
            // The icon, the text and their trailing spacer appear only for a non-null error, so
            // the layout is no taller when there is no error.
            if (state.error != null) {
                Row(
                    modifier = Modifier
                        .testTag("error")
                        .paddingHorizontal(LocalDimensions.current.containerSpacing.horizontal),
                ) {
                    // The icon is decorative (null content description), so screen readers
                    // announce only the error text beside it.
                    Icon(
                        painter = painterResource(R.drawable.ic_meal_voucher_error),
                        contentDescription = null,
                        modifier = Modifier.paddingEnd(LocalDimensions.current.elementSpacing.small),
                        tint = ColorDefaults.error
                    )
                    // Int.MAX_VALUE lines means an error message of any length wraps in full
                    // instead of being cut off.
                    StyledTextField(
                        text = state.error,
                        maxLines = Int.MAX_VALUE,
                        style = AppTypography.Caption.small
                    )
                }
                Spacer(
                    modifier = Modifier.height(
                        LocalDimensions.current.elementSpacing.vertical
                    )
                )
            }
            Column {
                // The when has no else branch, so NotSignedIn and SignedIn are expected to be the
                // only forms state.content can take; another subtype would need a branch here.
                when (val content = state.content) {
                    is NotSignedIn ->
                        NotSignedInContent(
                            state = content,
                            onLoginClick = onLoginClick
                        )
                    is SignedIn ->
                        SignedInContent(
                            state = content,
                            onActionClick = onActionClick,
                            onDecrease = onDecrease,
                            onIncrease = onIncrease
                        )
                }
                Spacer(
                    modifier = Modifier.height(
                        LocalDimensions.current.elementSpacing.vertical
                    )
                )
                // The continue button follows the content in both sign-in states, with padding
                // applied before fillMaxWidth so it spans the width inside the horizontal margins.
                ActionButton(
                    onClick = { onContinueClick() },
                    modifier = Modifier
                        .paddingHorizontal(LocalDimensions.current.containerSpacing.horizontal)
                        .fillMaxWidth(),
                    variant = ButtonVariant.PRIMARY,
                    text = state.continueButton,
                )
                Spacer(
                    modifier = Modifier.height(
                        LocalDimensions.current.elementSpacing.vertical
                    )
                )
            }
        }
        // The divider sits outside the isExpanded check, so it closes the section whether it is
        // collapsed or expanded.
        Divider(color = ColorDefaults.divider)
    }
}

/**
 * Login prompt for a shopper who is not signed in; a tap anywhere on the bordered surface calls
 * onLoginClick.
 */
@Composable
fun NotSignedInContent(
    state: NotSignedIn,
    onLoginClick: () -> Unit
) {

    Column(
        modifier = Modifier
            .testTag("not_signed_in_content")
            .paddingHorizontal(LocalDimensions.current.containerSpacing.horizontal),
        horizontalAlignment = Alignment.Start
    ) {

        val loginButton = state.loginButton
        // The login button is shown only when loginButton is present; without one this
        // renders just the spacer. The icon itself is not drawn.
        if (loginButton != null) {
            // The modifier order matters: clickable comes before border and padding, so the whole
            // bordered area including its padding reacts to the tap.
            Surface(
                modifier = Modifier
                    .testTag("login_button")
                    .clickable { onLoginClick() }
                    .border(2.dp, ColorDefaults.border, RoundedCornerShape(cornerRadii().medium))
                    .paddingVertical(LocalDimensions.current.elementSpacing.small)
                    .paddingHorizontal(LocalDimensions.current.elementSpacing.vertical)
            ) {
                // The title is preferred; when it is null the message is used, so the button
                // always has a label.
                StyledTextField(
                    text = (loginButton.title ?: loginButton.message).toAnnotatedString()
                )
            }
        }
        Spacer(modifier = Modifier.height(LocalDimensions.current.elementSpacing.vertical))
    }
}

/**
 * Signed-in body. Both the banner and the voucher table live inside the logoutButton let block, so
 * when logoutButton is null this column is empty and no voucher rows are drawn.
 */
@Composable
fun SignedInContent(
    state: SignedIn,
    onActionClick: () -> Unit,
    onDecrease: (Voucher) -> Unit,
    onIncrease: (Voucher) -> Unit
) {
    Column(
        modifier = Modifier.testTag("signed_in_content"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The banner's message is fixed at EXPANDED with a no-op changeMessageState and no toggle
        // text, so it never collapses. Only the first entry of buttons is used, and it is null
        // when the list is null or empty.
        state.logoutButton?.let { button ->
            MessageWithIcon(
                modifier = Modifier,
                icon = button.icon,
                title = button.title?.toAnnotatedString(),
                message = button.message.toAnnotatedString(),
                messageState = ExpandState.EXPANDED,
                toggleText = null,
                backgroundColor = parseColor(button.backgroundColor, ColorDefaults.surface),
                button = button.buttons?.firstOrNull(),
                onLinkClick = null,
                changeMessageState = {},
                onClick = null,
                onButtonClick = onActionClick
            )
            // One labels object supplies both the column titles and the accessibility labels
            // passed to every row.
            val labels = state.labels
            Column(
                modifier = Modifier.paddingHorizontal(LocalDimensions.current.elementSpacing.vertical)
            ) {
                // Column headers, laid out like the voucher rows below
                Row(
                    modifier = Modifier
                        .paddingVertical(LocalDimensions.current.containerSpacing.horizontal)
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each header cell has weight 1f, so the three titles split the width into
                    // thirds to line up with the amount, quantity and total cells in VoucherRow.
                    StyledTextField(
                        modifier = Modifier.weight(1f),
                        text = labels.amount,
                        style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)
                    )
                    StyledTextField(
                        modifier = Modifier.weight(1f),
                        text = labels.quantity,
                        style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)
                    )
                    StyledTextField(
                        modifier = Modifier.weight(1f),
                        text = labels.total,
                        style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)
                    )
                }
                // This divider separates the titles from the first row; each VoucherRow then ends
                // with its own divider.
                Divider(color = ColorDefaults.divider)
                // Rows are drawn in list order with no keys or lazy loading, so every voucher is
                // composed at once; an empty list leaves only the title row and its divider.
                state.vouchers.forEach { voucher ->
                    VoucherRow(
                        voucher = voucher,
                        decreaseLabel = labels.decreaseLabel,
                        increaseLabel = labels.increaseLabel,
                        onDecrease = onDecrease,
                        onIncrease = onIncrease
                    )
                }
            }
        }
    }
}

/**
 * One table row: amount, an optional quantity stepper and the total. Taps report the Voucher
 * captured at composition, so the row shows the new quantity only after the caller passes in
 * updated state.
 */
@Composable
fun VoucherRow(
    modifier: Modifier = Modifier,
    voucher: Voucher,
    decreaseLabel: String?,
    increaseLabel: String?,
    onDecrease: (Voucher) -> Unit,
    onIncrease: (Voucher) -> Unit
) {
    // The view is read during composition because LocalView is a CompositionLocal and cannot be
    // read inside the non-composable onClick lambdas that trigger haptic feedback.
    val view = LocalView.current
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier is applied to the inner Row, not the outer Column, so it does not
        // cover the row's divider.
        Row(
            modifier = modifier
                .sectionBackground()
                .paddingVertical(LocalDimensions.current.containerSpacing.horizontal)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Amount and total each take weight 1f. With a quantity present the three cells get a
            // third each. Without one only two weighted cells remain, each taking half the width,
            // so they no longer line up under the three header titles.
            StyledTextField(
                modifier = Modifier.weight(1f),
                text = voucher.amount,
                style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)
            )
            // A null quantity removes the whole stepper, both buttons and the count, rather than
            // showing zero.
            voucher.quantity?.let { quantity ->
                Row(
                    modifier = Modifier.testTag("voucher_quantity_row").weight(1f),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The haptic tap fires before the callback, even if the caller then ignores
                    // the change; a disabled button fires neither.
                    ActionButton(
                        size = ButtonSize.SMALL,
                        contentPadding = quantityButtonPadding(),
                        icon = painterResource(R.drawable.ic_add_to_cart_decrease),
                        iconSize = quantityIconSize(),
                        onClick = {
                            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                            onDecrease(voucher)
                        },
                        iconTint = ColorDefaults.surface,
                        buttonEnabled = voucher.decreaseButtonEnabled,
                        contentDescription = decreaseLabel
                    )
                    // The count shows the raw Int as given, so any limits on its value must be
                    // enforced by the caller through the enabled flags.
                    StyledTextField(
                        modifier = Modifier
                            .testTag("quantity_text")
                            .paddingHorizontal(LocalDimensions.current.elementSpacing.medium),
                        text = AnnotatedString(quantity.toString()),
                        style = AppTypography.Body.regular
                    )
                    // Mirrors the decrease button. Both callbacks receive the whole
                    // Voucher, so the caller decides which voucher changes and by how much.
                    ActionButton(
                        size = ButtonSize.SMALL,
                        contentPadding = quantityButtonPadding(),
                        icon = painterResource(R.drawable.ic_add_to_cart_increase),
                        iconSize = quantityIconSize(),
                        modifier = Modifier.testTag("increase_button"),
                        onClick = {
                            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                            onIncrease(voucher)
                        },
                        iconTint = ColorDefaults.surface,
                        buttonEnabled = voucher.increaseButtonEnabled,
                        contentDescription = increaseLabel
                    )
                }
            }
            StyledTextField(
                modifier = Modifier.weight(1f),
                text = voucher.total,
                style = AppTypography.Body.regular.copy(textAlign = TextAlign.Center)
            )
        }
        // Each row's divider lies below its background-filled Row, giving a line between rows and
        // after the last one.
        Divider(color = ColorDefaults.divider)
    }
}

/** The white background of a checkout section. */
private fun Modifier.sectionBackground(): Modifier = background(ColorDefaults.surface)

/** The inner padding of the small quantity buttons. */
@Composable
private fun quantityButtonPadding(): PaddingValues = PaddingValues(LocalDimensions.current.spacing.xSmall)

/** The icon size of the small quantity buttons. */
@Composable
private fun quantityIconSize(): Dp = LocalIcons.current.size.small

/** The section's full-width text button (the continue button). */
@Composable
private fun ActionButton(onClick: () -> Unit, modifier: Modifier, variant: ButtonVariant, text: AnnotatedString?) =
    AppButton(onClick = onClick, modifier = modifier, variant = variant, text = text)

/** A small icon-only button (the quantity steppers). */
@Composable
private fun ActionButton(
    size: ButtonSize,
    contentPadding: PaddingValues,
    icon: Painter,
    iconSize: Dp,
    onClick: () -> Unit,
    iconTint: Color,
    buttonEnabled: Boolean,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    // The Box carries the modifier so that a test tag such as increase_button attaches to a
    // wrapper around the button content.
    Box(modifier) {
        // Arguments are positional, so their order has to match EverliButtonContent's parameter
        // list exactly; the variant is always PRIMARY and the shape always NORMAL, while only the
        // enabled state, icon, tint, size, label and padding change.
        EverliButtonContent(
            onClick, ButtonVariant.PRIMARY, size, ButtonShape.NORMAL, buttonEnabled, null, null,
            icon, iconTint, iconSize, contentDescription, null, null, null, contentPadding,
        )
    }
}
