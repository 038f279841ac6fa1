/*
 * Renders one cart item in one of four layouts. drawCartItem maps a CartItem into
 * CartItemViewModel state and picks a CartItemLocation. drawCartItemByMode then passes that
 * state's fields to the composable for that location. The four layouts share smaller helpers for
 * the thumbnail, the name and description column, the price column, info badges, the corner badge
 * and the call-to-action block. The view model is keyed by the item's widgetId, so each item keeps
 * its own state across recompositions.
 */
@file:JvmName("CartItemComposablesKt")

package app.cart2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.CartItemBadge
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import app.ui.theme.LocalTypography
import app.ui.theme.ThemeLocals
import app.ui.theme.Color2 as AppColor
import app.theme.ColorDefaults
import app.infobadge.Badge as BadgeContent
import app.infobadge.InfoBadgesView as BadgeRow
import app.infobadge.getShape as badgeShape
import app.button.ProductButton as ActionButton
import app.ui.common.AppCheckbox
import app.ui.padding.paddingEnd
import app.ui.padding.paddingHorizontal
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.search.spacerWidthD as HorizontalSpacer
import app.search.StyledTextField as TextComposable
import app.product.compose.VerticalSpacer
import app.cta.CallToActionContent
import app.ui.icons.DynamicIconFactory
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import it.rallenex.rallenex.R
import app.theme.LocalRadius
import app.dynamictext.buildAnnotatedString as toAnnotatedString
import app.dynamictext.buildAnnotatedStringWithFallback as toAnnotatedStringWithColor
import app.ui.theme.ThemeContent
import app.ui.theme.LocalDimensions as dimensionsLocal
import app.ui.colors.ColorConverter

/**
 * Thumbnail size for the default and order-details layouts, and drawThumbnail's default.
 */
val DEFAULT_SIZE_LARGE: Dp = 80.dp

/**
 * Thumbnail size for the replacement layout.
 */
val DEFAULT_SIZE_MEDIUM: Dp = 56.dp

/**
 * Thumbnail size for the search layout.
 */
val DEFAULT_SIZE_SMALL: Dp = 50.dp

@Composable
fun drawCartItemByMode(modifier: Modifier, style: CartItemLocation, image: String?, name: AnnotatedString, description: AnnotatedString?, amountLabel: AnnotatedString?, amount: AnnotatedString?, fullAmount: AnnotatedString?, price: AnnotatedString?, pricePerType: AnnotatedString?, productBadges: List<InfoBadge>?, notesLabel: AnnotatedString?, notesIcon: DynamicIcon?, isNotReplaceable: Boolean?, notReplaceableLabel: AnnotatedString?, opacity: Float, checkbox: Boolean?, badge: CartItemBadge?, discountInfo: CallToAction?, replacementButton: Button?, replacementLabel: AnnotatedString?, onChange: ((Boolean) -> Unit)?, onClick: (() -> Unit)?, onLongClick: (() -> Unit)?, content: (@Composable () -> Unit)?) {
    // Maps the shared argument list onto each layout's own parameter order. In DEFAULT,
    // amountLabel, amount and fullAmount become drawPriceRow's price, oldPrice and unitPrice. So
    // amountLabel is plain, amount is bold heading and fullAmount is struck through. notesLabel
    // and notesIcon fill the tappable notes row, and isNotReplaceable drives the checkbox.
    // onLongClick becomes that row's tap handler.
    when (style) {
        CartItemLocation.DEFAULT -> drawCartItemContent(modifier, name, description, amountLabel, amount, fullAmount, image, productBadges, notesLabel, notesIcon, isNotReplaceable, discountInfo, onChange, notReplaceableLabel, replacementButton, replacementLabel, onClick, onLongClick, content)
        // Search shows price and pricePerType instead of the amount fields, and ignores notes,
        // checkbox and replacement data.
        CartItemLocation.SEARCH -> drawSearchItem(modifier, name, description, image, price, pricePerType, productBadges, discountInfo, onClick, content)
        // Order details takes checkbox as isAvailable and opacity as the row alpha. It passes null
        // for callToAction, so discountInfo is never shown in this layout.
        CartItemLocation.ORDER_DETAILS -> drawOrderDetailsItem(modifier, name, description, amountLabel, amount, fullAmount, image, productBadges, checkbox, opacity, badge, null, onClick)
        // The replacement layout shows amount as a bold label above the name.
        CartItemLocation.REPLACEMENT -> drawReplacementItem(modifier, name, description, image, productBadges, amount, onClick)
    }
}

@Composable
fun drawTextColumn(modifier: Modifier, name: AnnotatedString, description: AnnotatedString?) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The name is capped at two lines, while the description gets no explicit limit here.
        TextComposable(text = name, maxLines = 2, style = LocalTypography.current.body.regular)
        TextComposable(text = description, style = LocalTypography.current.body.regular)
    }
}

@Composable
fun drawActionButton(modifier: Modifier = Modifier, action: CallToAction?) {
    if (action != null) {
        Column(modifier = modifier) {
            Spacer(modifier = modifier.height(dimensionsLocal.current.elementSpacing.large))
            // The background colour comes from the action's backgroundColor string, with
            // ColorDefaults.ActionBackground passed as the fallback. The block gets small rounded
            // corners and large inner padding.
            CallToActionContent(modifier.background(ColorConverter.parseColor(action.backgroundColor, ColorDefaults.ActionBackground), RoundedCornerShape(LocalRadius.current.small)).padding(dimensionsLocal.current.elementSpacing.large), action, Int.MAX_VALUE)
        }
    }
}

@Composable
fun drawThumbnail(modifier: Modifier = Modifier, size: Dp = DEFAULT_SIZE_LARGE, contentScale: ContentScale = ContentScale.Inside, imageUrl: String?) {
    AsyncImage(model = imageUrl, contentDescription = null, modifier = modifier.size(size), placeholder = painterResource(R.drawable.img_product_placeholder), fallback = painterResource(R.drawable.img_product_placeholder), contentScale = contentScale)
}

@Composable
fun drawBadge(modifier: Modifier = Modifier, badge: CartItemBadge) {
    // Right-aligns a single pill-shaped badge with large end padding.
    Row(modifier = modifier.fillMaxWidth().paddingEnd(dimensionsLocal.current.elementSpacing.large), horizontalArrangement = Arrangement.End) {
        // badge.background is parsed with Color.Transparent passed as the fallback. No icons are
        // drawn, since both icons are null and the icon width is 0.
        BadgeContent(backgroundColor = ColorConverter.parse(badge.background, Color.Transparent), shape = badgeShape(InfoBadge.BackgroundStyle.PILL), iconLeft = null, iconRight = null, iconsWidth = 0, iconsTint = null, text = badge.label.toAnnotatedString(), defaultTextStyle = ThemeLocals.typography.label.medium.copy(color = ColorDefaults.OnBadge))
    }
}

@Composable
fun drawInfoBadges(modifier: Modifier = Modifier, badges: List<InfoBadge>?) {
    // A null list renders nothing, while an empty list is still handed to the badge row.
    if (badges != null) {
        BadgeRow(modifier = modifier.paddingStart(dimensionsLocal.current.elementSpacing.medium), badges = badges, textTint = ColorDefaults.OnBadge, textStyle = ThemeLocals.typography.label.bold)
    }
}

@Composable
fun drawPriceRow(modifier: Modifier, price: AnnotatedString?, oldPrice: AnnotatedString?, unitPrice: AnnotatedString?) {
    Column(modifier = modifier, horizontalAlignment = Alignment.End) {
        TextComposable(text = price, style = LocalTypography.current.body.regular)
        TextComposable(text = oldPrice, style = LocalTypography.current.Heading.bold)
        TextComposable(text = unitPrice, style = LocalTypography.current.body.regular.copy(textDecoration = TextDecoration.LineThrough))
    }
}

// Pushes the mapped item into the view model, then renders from the view model's state
@Composable
fun drawCartItem(modifier: Modifier = Modifier, cartItem: CartItem, onClick: (() -> Unit)? = null) {
    // Keying by widgetId gives every cart item its own view model instance, even when several
    // items share one owner.
    val vm = hiltViewModel<CartItemViewModel>(key = cartItem.widgetId)
    val state = vm.state
    // The amount turns red whenever a fullAmount is present, which marks a reduced amount next to
    // the struck-through full one.
    val amountColor = if (cartItem.fullAmount != null) AppColor.RED_100 else AppColor.BLACK_100
    // Precedence is search suggestion, then order detail, then default. For example, an item with
    // isSearchSuggestion = true and a non-null orderDetailId renders as SEARCH. A null
    // isSearchSuggestion counts as false.
    val mode = if (cartItem.isSearchSuggestion == true) {
        CartItemLocation.SEARCH
    } else {
        if (cartItem.orderDetailId != null) {
            CartItemLocation.ORDER_DETAILS
        } else {
            CartItemLocation.DEFAULT
        }
    }
    val image = cartItem.thumbnail
    // Both amount and price come from cartItem.amount; only their colours differ. For
    // isNotReplaceable, a value already held in the view model state takes precedence, and
    // cartItem.notReplaceable only fills it while the state value is null, so a later
    // recomposition with the same item does not overwrite it. Opacity falls back to 1.0f, which is
    // fully opaque. notesLabel prefers jallaVo over notesLabel.
    val uiState = state.copy(style = mode, name = cartItem.name.toAnnotatedString(), image = image, description = cartItem.description?.toAnnotatedStringWithColor(AppColor.GRAY_100), amountLabel = cartItem.amountLabel?.toAnnotatedString(), amount = cartItem.amount.toAnnotatedStringWithColor(amountColor), fullAmount = cartItem.fullAmount?.toAnnotatedString(), price = cartItem.amount.toAnnotatedStringWithColor(AppColor.BLACK_100), pricePerType = cartItem.pricePerType?.toAnnotatedStringWithColor(AppColor.GRAY_100), notesLabel = (cartItem.jallaVo ?: cartItem.notesLabel)?.toAnnotatedStringWithColor(AppColor.GREEN_110), isNotReplaceable = state.isNotReplaceable ?: cartItem.notReplaceable, notReplaceableLabel = cartItem.notReplaceableLabel?.toAnnotatedString(), opacity = cartItem.opacity ?: 1.0f, checkbox = cartItem.checkbox, badge = cartItem.badge, productBadges = cartItem.productBadges, addToCart = cartItem.addToCart, notesIcon = cartItem.notesIcon, discountInfo = cartItem.discountInfo, replacementButton = cartItem.replacementButton, replacementLabel = cartItem.replacementLabel?.toAnnotatedString(), locationId = cartItem.locationId, storeId = cartItem.storeId, cartItemId = cartItem.id, notes = cartItem.notes, link = cartItem.link)
    // This runs on every recomposition, so the view model always holds the latest mapped item
    // before rendering reads it back.
    vm.state = uiState
    ThemeContent {
        // A caller-supplied onClick replaces the view model's item click. The checkbox, the notes
        // row and the add-to-cart content always go to the view model.
        drawCartItemByMode(modifier = modifier, style = vm.state.style, name = vm.state.name, description = vm.state.description, amountLabel = vm.state.amountLabel, amount = vm.state.amount, fullAmount = vm.state.fullAmount, price = vm.state.price, pricePerType = vm.state.pricePerType, image = vm.state.image, productBadges = vm.state.productBadges, notesLabel = vm.state.notesLabel, notesIcon = vm.state.notesIcon, isNotReplaceable = vm.state.isNotReplaceable, notReplaceableLabel = vm.state.notReplaceableLabel, opacity = vm.state.opacity, checkbox = vm.state.checkbox, badge = vm.state.badge, discountInfo = vm.state.discountInfo, replacementButton = vm.state.replacementButton, replacementLabel = vm.state.replacementLabel, onClick = onClick ?: { vm.onItemClick() }, onChange = { vm.onCheckedChange(it) }, onLongClick = { vm.onNotesClick() }, content = { CartItemAddToCart(vm) })
    }
}

@Composable
fun drawCartItemContent(modifier: Modifier, name: AnnotatedString, subtitle: AnnotatedString?, price: AnnotatedString?, oldPrice: AnnotatedString?, unitPrice: AnnotatedString?, imageUrl: String?, badges: List<InfoBadge>?, label: AnnotatedString?, icon: DynamicIcon?, isAvailable: Boolean?, callToAction: CallToAction?, onChange: ((Boolean) -> Unit)?, caption: AnnotatedString?, button: Button?, note: AnnotatedString?, onClick: (() -> Unit)?, onButtonClick: (() -> Unit)?, content: (@Composable () -> Unit)?) {
    // The whole card is clickable and padded. A null onClick still leaves it clickable, but a tap
    // does nothing.
    Column(modifier = modifier.background(ColorDefaults.Background).clickable { onClick?.invoke() }.padding(dimensionsLocal.current.padding.medium)) {
        Row {
            drawThumbnail(imageUrl = imageUrl)
            // Weight 1 lets the badges, text and prices take all width left after the thumbnail.
            Column(modifier = Modifier.weight(1f)) {
                drawInfoBadges(badges = badges)
                Row {
                    // The text column takes the remaining width, so the price column keeps its
                    // natural width at the end.
                    drawTextColumn(modifier = Modifier.weight(1f).paddingStart(dimensionsLocal.current.elementSpacing.medium), name = name, description = subtitle)
                    drawPriceRow(modifier = Modifier.paddingStart(dimensionsLocal.current.padding.small), price = price, oldPrice = oldPrice, unitPrice = unitPrice)
                }
            }
        }
        Row(modifier = Modifier.paddingTop(dimensionsLocal.current.elementSpacing.large), verticalAlignment = Alignment.CenterVertically) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The notes area and the content slot split the row 5 to 3. That gives the notes
                // area 5/8 of the width and the add-to-cart content 3/8. Tapping the notes area
                // calls onButtonClick, not onClick.
                Row(modifier = Modifier.weight(5f).clickable { onButtonClick?.invoke() }) {
                    if (icon != null) {
                        DynamicIconFactory.render(modifier = Modifier.paddingEnd(dimensionsLocal.current.elementSpacing.large), icon = icon)
                    }
                    if (label != null) {
                        TextComposable(text = label, style = ThemeLocals.typography.body.regular)
                    }
                }
                Row(modifier = Modifier.weight(3f), horizontalArrangement = Arrangement.Center) {
                    content?.invoke()
                }
            }
        }
        // The checkbox and caption row appears only when a caption exists. Without a caption, the
        // checkbox is hidden even if isAvailable is set.
        if (caption != null) {
            Row(modifier = Modifier.paddingTop(dimensionsLocal.current.elementSpacing.large), verticalAlignment = Alignment.CenterVertically) {
                // With a button, the checkbox and caption take 0.4 of the width, leaving 0.6 for
                // the button. Without one, they take the full row.
                Row(modifier = Modifier.weight(if (button != null) 0.4f else 1f), verticalAlignment = Alignment.CenterVertically) {
                    // A null isAvailable shows as unchecked.
                    AppCheckbox(checked = isAvailable == true, onCheckedChange = onChange)
                    TextComposable(modifier = Modifier.paddingStart(dimensionsLocal.current.elementSpacing.large), text = caption, maxLines = 2, style = ThemeLocals.typography.body.regular)
                }
                // The button sits next to the caption only when there is no note. With a note, it
                // moves to the row below.
                if (button != null && note == null) {
                    HorizontalSpacer()
                    ActionButton(button, Modifier.weight(0.6f), false)
                }
            }
        }
        // This case shows the note at 0.4 width beside the button at 0.6, top-aligned so a long
        // note can wrap over many lines. It needs both a button and a note, and does not depend on
        // a caption.
        if (button != null && note != null) {
            VerticalSpacer()
            Row(verticalAlignment = Alignment.Top) {
                TextComposable(modifier = Modifier.weight(0.4f), text = note, maxLines = Int.MAX_VALUE, style = ThemeLocals.typography.body.regular)
                HorizontalSpacer()
                ActionButton(button, Modifier.weight(0.6f), false)
            }
        }
        drawActionButton(action = callToAction)
    }
}

/**
 * The caller's label, price and oldPrice go into drawPriceRow in that order. So label is plain,
 * price is bold and oldPrice is struck through.
 */
@Composable
fun drawOrderDetailsItem(modifier: Modifier, name: AnnotatedString, subtitle: AnnotatedString?, label: AnnotatedString?, price: AnnotatedString?, oldPrice: AnnotatedString?, imageUrl: String?, badges: List<InfoBadge>?, isAvailable: Boolean?, elevation: Float, badge: CartItemBadge?, callToAction: CallToAction?, onClick: (() -> Unit)?) {
    // Center the row only when a checkbox is shown without a description
    val verticalAlignment = if (subtitle == null && isAvailable != null) Alignment.CenterVertically else Alignment.Top
    Column(modifier = modifier.background(ColorDefaults.Background).clickable { onClick?.invoke() }) {
        // Only this row is faded by elevation (used as alpha, so 1.0f is opaque), while the badge
        // and action below stay fully opaque.
        Row(modifier = Modifier.alpha(elevation), verticalAlignment = verticalAlignment) {
            // A null isAvailable hides the checkbox. Any non-null value shows it.
            if (isAvailable != null) {
                // Toggling the checkbox calls onClick, the same handler as tapping the card, and
                // ignores the new checked value.
                AppCheckbox(modifier = Modifier.paddingEnd(dimensionsLocal.current.elementSpacing.medium).align(Alignment.CenterVertically), checked = isAvailable, onCheckedChange = { onClick?.invoke() })
            }
            drawThumbnail(contentScale = ContentScale.Fit, imageUrl = imageUrl)
            Column {
                drawInfoBadges(badges = badges)
                Row {
                    drawTextColumn(modifier = Modifier.weight(1f).paddingStart(dimensionsLocal.current.elementSpacing.medium), name = name, description = subtitle)
                    drawPriceRow(Modifier.paddingStart(dimensionsLocal.current.padding.medium), label, price, oldPrice)
                }
            }
        }
        // The corner badge sits below the row, outside the faded area.
        if (badge != null) {
            drawBadge(badge = badge)
        }
        drawActionButton(action = callToAction)
    }
}

@Composable
fun drawReplacementItem(modifier: Modifier, name: AnnotatedString, subtitle: AnnotatedString?, imageUrl: String?, badges: List<InfoBadge>?, label: AnnotatedString?, onClick: (() -> Unit)? = null) {
    // A row with no outer padding and a medium thumbnail, used to present a replacement product.
    Row(modifier = modifier.background(ColorDefaults.Background).clickable { onClick?.invoke() }) {
        drawThumbnail(size = DEFAULT_SIZE_MEDIUM, contentScale = ContentScale.Fit, imageUrl = imageUrl)
        Column {
            drawInfoBadges(badges = badges)
            TextComposable(modifier = Modifier.paddingHorizontal(dimensionsLocal.current.elementSpacing.medium), text = label, style = ThemeLocals.typography.Heading.bold)
            drawTextColumn(modifier = Modifier.paddingHorizontal(dimensionsLocal.current.elementSpacing.medium), name = name, description = subtitle)
        }
    }
}

@Composable
fun drawSearchItem(modifier: Modifier, name: AnnotatedString, subtitle: AnnotatedString?, imageUrl: String?, price: AnnotatedString?, unitPrice: AnnotatedString?, badges: List<InfoBadge>?, callToAction: CallToAction?, onClick: (() -> Unit)?, content: (@Composable () -> Unit)?) {
    Column(modifier = modifier.background(ColorDefaults.Background).clickable { onClick?.invoke() }) {
        Row(modifier = Modifier.padding(dimensionsLocal.current.padding.medium), verticalAlignment = Alignment.CenterVertically) {
            // Thumbnail and text take 2/3 of the row, and the content slot takes the remaining
            // 1/3.
            Row(modifier = Modifier.weight(2f / 3f)) {
                drawThumbnail(modifier = Modifier.align(Alignment.CenterVertically), size = DEFAULT_SIZE_SMALL, imageUrl = imageUrl)
                Column {
                    drawInfoBadges(badges = badges)
                    drawTextColumn(modifier = Modifier.paddingStart(dimensionsLocal.current.elementSpacing.medium), name = name, description = subtitle)
                    // The price row is skipped only when both values are null or empty. For
                    // example, if price is empty and unitPrice is null, no row is drawn. If only
                    // unitPrice has text, the row is still drawn with the price slot.
                    if (!price.isNullOrEmpty() || !unitPrice.isNullOrEmpty()) {
                        Row(modifier = Modifier.paddingStart(dimensionsLocal.current.elementSpacing.medium), verticalAlignment = Alignment.CenterVertically) {
                            TextComposable(text = price, style = ThemeLocals.typography.Heading.bold)
                            // A medium horizontal gap separates the bold price from the plain unit
                            // price.
                            Spacer(modifier = Modifier.width(dimensionsLocal.current.elementSpacing.medium))
                            TextComposable(text = unitPrice, style = ThemeLocals.typography.body.regular)
                        }
                    }
                }
            }
            // The content slot is centred in its third of the row, with a small start gap from the
            // details.
            Row(modifier = Modifier.paddingStart(dimensionsLocal.current.elementSpacing.small).weight(1f / 3f), horizontalArrangement = Arrangement.Center) {
                content?.invoke()
            }
        }
        drawActionButton(action = callToAction)
        // The divider is drawn after the action block, so it separates consecutive search results.
        Divider(color = ColorDefaults.DividerColor)
    }
}
