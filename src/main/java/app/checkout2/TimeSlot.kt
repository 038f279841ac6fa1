/*
 * Compose pieces for checkout rows that show a label, an optional badge and, in some rows, a price
 * and a star icon. TimeSlotItem copies the data of one Hour into a CheckoutHourViewModel and draws
 * a LabelWithBadge from the label that view model then holds. PriceColumn stacks a full-width
 * badge above a PriceWithBadges row. Each clickable composable attaches its click modifier through
 * thenIf, with onClick != null as the condition.
 */
package app.checkout2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.availabilities.Hour
import app.colors.ItemBackground
import app.ui.modifier.thenIf
import app.dynamictext.toAnnotatedString
import app.dynamictext.toPlainText
import app.infobadge.BadgeView
import app.text.AppText
import app.theme.AppTheme
import app.ui.theme.LocalAppTheme
import app.typography.textStyles
import app.ui.padding.paddingEnd

@Composable
fun TimeSlotItem(
    modifier: Modifier,
    hourAvailability: Hour,
    enabled: Boolean,
    onHourSelected: ((Hour) -> Unit)?
){
    val timeSlotModifier = modifier.testTag("time_slot_item")

    // ViewModel je klíčovaný textem labelu hodiny
    val checkoutViewModel = hiltViewModel<CheckoutHourViewModel>(key = hourAvailability.label.toPlainText())

    // S callbackem se zobrazuje časový label, jinak hlavní label
    val hourToLabel = if (onHourSelected != null) hourAvailability.timeLabel else hourAvailability.label
    // These four writes run on every composition, and the label passed to LabelWithBadge is read
    // back from inputState, so this assignment must come before that read.
    checkoutViewModel.inputState.value = hourToLabel.toAnnotatedString()
    checkoutViewModel.selectedItemState.value = hourAvailability.valid
    // The price string is wrapped as a plain AnnotatedString into errorState, and the style name
    // is mapped through Hour.Style.fromStyleName into hourState.
    checkoutViewModel.errorState.value = AnnotatedString(hourAvailability.price)
    checkoutViewModel.hourState.value = Hour.Style.fromStyleName(hourAvailability.style)

    AppTheme {
        // A click action exists only when enabled is true and a callback was given. For example,
        // enabled false with a callback still yields null, so the row gets no clickable modifier.
        LabelWithBadge(
            modifier = timeSlotModifier,
            label = checkoutViewModel.inputState.value,
            badge = hourAvailability.uiBadge,
            onClick = if (enabled && onHourSelected != null) {{ onHourSelected(hourAvailability) }} else null
        )
    }

}

@Composable
fun PriceWithBadges(
    label: AnnotatedString,
    badge: InfoBadge?,
    price: AnnotatedString,
    showIcon: Boolean,
    highlighted: Boolean,
    onClick: (() -> Unit)? = null,
    modifier: Modifier
) {
    // Keyed on onClick, so the wrapper lambda is rebuilt only when the callback changes; a null
    // onClick makes the wrapper invoke nothing.
    val clickHandler = remember(onClick) { { onClick?.invoke() } }

    Row(
        modifier = modifier.thenIf(onClick != null, Modifier.clickable(onClick = clickHandler))
    ) {
        // Label, badge, price and icon all align by baseline, so text of different sizes sits on
        // one line.
        AppText(
            text = label,
            modifier = Modifier
                .alignByBaseline()
                .paddingEnd(LocalAppTheme.current.spacing.small),
            style = textStyles().body.medium
        )
        badge?.let {
            BadgeView(
                badge = it,
                modifier = Modifier
                    .alignByBaseline()
                    .padding(
                        start = LocalAppTheme.current.spacing.small,
                        top = 2.dp,
                        end = LocalAppTheme.current.spacing.small,
                        bottom = 2.dp
                    )
            )

        }
        // The weighted spacer takes all leftover width, pushing the price and the optional icon to
        // the row's end.
        Spacer(modifier = Modifier.weight(1f))
        AppText(
            text = price,
            modifier = Modifier.alignByBaseline(),
            style = textStyles().body.medium
        )
        if (showIcon) {
            Spacer(modifier = Modifier.width(LocalAppTheme.current.spacing.medium))
            // highlighted picks the filled star over the outlined one; a null contentDescription
            // marks the image as decorative for accessibility.
            Image(
                painter = painterResource(
                    if (highlighted) R.drawable.filled_star else R.drawable.stroke_star
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(LocalAppTheme.current.iconSize)
                    .height(LocalAppTheme.current.iconSize)
                    .alignByBaseline()
            )
        }
    }
}

@Composable
fun LabelWithBadge(
    modifier: Modifier,
    label: AnnotatedString,
    badge: InfoBadge?,
    onClick: (() -> Unit)?
) {
    val clickHandler = remember(onClick) { { onClick?.invoke() } }

    // The clickable modifier comes before the padding, so the touch area includes the padding, and
    // the row is at least 52dp high.
    Row(
        modifier = modifier
            .thenIf(onClick != null, Modifier.clickable(onClick = clickHandler))
            .defaultMinSize(minHeight = 52.dp)
            .padding(
                start = LocalAppTheme.current.dimensions.horizontalPadding,
                top = 12.dp,
                end = LocalAppTheme.current.dimensions.horizontalPadding,
                bottom = 12.dp
            )
    ) {
        // Weight 1f lets the label take the free width and wrap, keeping the badge at the right
        // edge.
        AppText(
            text = label,
            modifier = Modifier
                .weight(1f)
                .alignByBaseline()
                .paddingEnd(LocalAppTheme.current.spacing.small),
            style = textStyles().body.medium
        )
        badge?.let {
            BadgeView(
                badge = it,
                modifier = Modifier.alignByBaseline()
            )

        }
    }
}

@Composable
fun PriceColumn(
    modifier: Modifier,
    label: AnnotatedString,
    badge: InfoBadge?,
    price: AnnotatedString,
    showIcon: Boolean,
    highlighted: Boolean,
    onClick: (() -> Unit)?
) {
    val clickHandler = remember(onClick) { { onClick?.invoke() } }

    // The background is applied after clickable and before padding, so the colour fills the padded
    // area. The column has no bottom padding of its own and relies on the inner row's medium
    // bottom padding.
    Column(
        modifier = modifier
            .thenIf(onClick != null, Modifier.clickable(onClick = clickHandler))
            .defaultMinSize(minHeight = 52.dp)
            .background(ItemBackground, RectangleShape)
            .padding(
                start = LocalAppTheme.current.dimensions.horizontalPadding,
                top = LocalAppTheme.current.spacing.small,
                end = LocalAppTheme.current.dimensions.horizontalPadding
            )
    ) {
        badge?.let {
            BadgeView(
                badge = it,
                modifier = Modifier
                    .fillMaxWidth()
            )
        }

        // The inner row gets badge null, so the badge shows only once, above it, and no onClick,
        // so only the column handles clicks.
        PriceWithBadges(
            label = label,
            badge = null,
            price = price,
            showIcon =  showIcon,
            highlighted = highlighted,
            modifier = Modifier.padding(
                top = LocalAppTheme.current.spacing.small,
                bottom = LocalAppTheme.current.spacing.medium
            )
        )
    }
}
