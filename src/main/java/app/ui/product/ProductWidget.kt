/*
 * Turns a Product into a ProductUiState, sends that state's tracking events, and draws a product
 * card. The card lays out an image, with badges, badge text, info badges and an optional icon
 * anchored to it, then a price row, text lines, an optional add-to-cart control and one bottom
 * element. ProductWidget owns the state, and ProductContent passes each field to
 * renderProductContent. A click reads the current state and hands onUIAction to its handleClick.
 */
package app.ui.product

import addtocart.AddToCart as AddToCartButton
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.architecture.SendEventsIfNotConsumed
import app.architecture.UiAction
import app.button.ProductButton
import app.buttonui.ButtonSize
import app.ui.icons.DynamicIconFactory.DynamicIconImage
import peldario.InfoBadgeRow
import app.ui.modifier.thenIf
import app.ui.padding.paddingStart
import app.ui.padding.paddingTop
import app.ui.colors.AppColors
import app.ui.theme.AppTypography
import app.search.StyledTextField as AppText
import app.ui.theme.LocalDimensions
import app.ui.theme.ThemeContent
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Product

/**
 * Forwards every field of the state one to one, and passes onClick unchanged, so
 * renderProductContent needs no ProductUiState.
 */
@Composable
fun ProductContent(uiState: ProductUiState, onClick: () -> Unit) {
    renderProductContent(
        icon = uiState.icon,
        title = uiState.title,
        links = uiState.links,
        badges = uiState.badges,
        badgeText = uiState.badgeText,
        price = uiState.price,
        fullPrice = uiState.fullPrice,
        description = uiState.description,
        pricePerType = uiState.pricePerType,
        omnibus = uiState.omnibus,
        cart = uiState.cart,
        button = uiState.button,
        secondaryText = uiState.secondaryText,
        removeBottomPadding = uiState.removeBottomPadding,
        infoBadges = uiState.infoBadges,
        deeplink = uiState.deeplink,
        onClick = onClick
    )
}

/**
 * Draws the card from plain values, so it can be called without a ProductUiState. Nullable texts
 * go straight to AppText.
 */
@Composable
fun renderProductContent(
    icon: DynamicIcon?,
    title: String,
    links: List<String>,
    badges: ArrayList<String?>,
    badgeText: AnnotatedString?,
    price: AnnotatedString,
    fullPrice: AnnotatedString?,
    description: AnnotatedString?,
    pricePerType: AnnotatedString?,
    omnibus: AnnotatedString?,
    cart: AddToCart?,
    button: Button?,
    secondaryText: AnnotatedString?,
    removeBottomPadding: Boolean,
    infoBadges: List<InfoBadge>,
    deeplink: String?,
    onClick: () -> Unit
) {
    // Every padding and gap in the card comes from this theme spacing, so it changes with
    // LocalDimensions.
    val spacing = LocalDimensions.current.elementSpacing

    // Modifier order matters here: background and clickable come before padding, so both cover the
    // padded edges as well. Bottom padding is extraLarge, while the other sides are medium.
    Column(
        modifier = Modifier
            .background(AppColors.background, RectangleShape)
            // Only products with a target are clickable
            .thenIf(!deeplink.isNullOrEmpty(), Modifier.clickable { onClick() })
            .fillMaxWidth()
            .padding(
                start = spacing.medium,
                top = spacing.medium,
                end = spacing.medium,
                bottom = spacing.extraLarge
            )
    ) {
        ConstraintLayout {
            // Creates five references even when there is no icon. In that case iconRef simply goes
            // unused.
            val (imageRef, badgesRef, badgeTextRef, infoBadgesRef, iconRef) = createRefs()

            // The image is the only element anchored to the parent. All the overlays below
            // position themselves relative to imageRef.
            ProductImage(
                images = links,
                contentDescription = title,
                modifier = Modifier.constrainAs(imageRef, ConstrainTopToParentLambda)
            )
            // The badges share the image's top edge, so they sit over the top of the image.
            ProductBadges(
                badges = badges,
                modifier = Modifier.constrainAs(badgesRef, ConstrainTopToReferenceTopLambda(imageRef))
            )
            // The badge text hugs the parent's start and the image's bottom, which places it in
            // the image's lower left corner.
            AppText(
                modifier = Modifier.constrainAs(badgeTextRef, ConstrainStartAndBottomToReferenceLambda(imageRef)),
                text = badgeText,
                style = AppTypography.Caption.small
            )
            // The info badges start below the image and span its full width between the parent's
            // edges.
            InfoBadgeRow(
                badges = infoBadges,
                modifier = Modifier.constrainAs(infoBadgesRef, ConstrainBelowReferenceFillWidthLambda(imageRef))
            )
            // The icon is composed only when one exists. It is placed below the image, at the same
            // vertical anchor as the info badges.
            if (icon != null) {
                DynamicIconImage(
                    icon = icon,
                    modifier = Modifier.constrainAs(iconRef, ConstrainTopToReferenceBottomLambda(imageRef))
                )
            }
        }

        // Bottom alignment keeps the small struck-through full price on the same bottom line as
        // the large price.
        Row(verticalAlignment = Alignment.Bottom) {
            AppText(
                text = price,
                style = AppTypography.Title.large
            )
            AppText(
                modifier = Modifier.paddingStart(spacing.medium),
                text = fullPrice,
                style = AppTypography.Body.small.copy(textDecoration = TextDecoration.LineThrough)
            )
        }

        // The description is capped at two lines and cut with an ellipsis.
        AppText(
            text = description,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = AppTypography.Body.small
        )
        AppText(
            text = pricePerType,
            style = AppTypography.Body.small
        )
        AppText(
            text = omnibus,
            style = AppTypography.Body.small,
        )

        // Without a cart there is no add-to-cart button.
        if (cart != null) {
            AddToCartButton(
                addToCart = cart,
                modifier = Modifier.paddingTop(spacing.medium).fillMaxWidth()
            )
        }

        // Only one bottom element appears, chosen in order. For example, with both secondaryText
        // and button set, only the text shows; with neither and removeBottomPadding true, nothing
        // is added.
        if (secondaryText != null) {
            // The text has a fixed 42dp height, so cards with and without secondary text line up
            // more evenly.
            AppText(
                modifier = Modifier.height(42.dp).paddingTop(spacing.medium),
                text = secondaryText,
                maxLines = 2,
                style = AppTypography.Caption.small
            )
        } else if (button != null) {
            // The button is never shown as loading here. It uses the tiny size and one line.
            ProductButton(
                button = button,
                modifier = Modifier.paddingTop(spacing.medium).fillMaxWidth(),
                isLoading = false,
                maxLines = 1,
                contentPadding = PaddingValues(horizontal = spacing.extraSmall, vertical = spacing.extraSmall),
                buttonSize = ButtonSize.TINY,
            )
        } else if (!removeBottomPadding) {
            // Keeps the height of the missing button
            Spacer(Modifier.height(40.dp))
        }
    }
}

@Composable
fun ProductWidget(product: Product, onUIAction: (UiAction) -> Unit) {
    // remember is keyed on product, so the state is mapped again whenever the product changes.
    val uiState = remember(product) { mutableStateOf(toProductUiState(product)) }

    // Runs once per entry into composition. It stores a fresh mapping of the product captured at
    // that moment, and later product changes do not restart it.
    LaunchedEffect(Unit) {
        uiState.value = toProductUiState(product)
    }

    // Sends tracking once per entry into composition and per product. Null tracking sends nothing.
    LaunchedEffect(product) {
        // When the product changes, remember has already remapped uiState during composition, so
        // this reads the new product's tracking.
        val trackingEvents = uiState.value.tracking ?: return@LaunchedEffect
        onUIAction(SendEventsIfNotConsumed(trackingEvents))
    }

    ThemeContent {
        // The click lambda reads uiState.value only when tapped, so it always acts on the latest
        // mapped state.
        ProductContent(uiState.value) { uiState.value.handleClick(onUIAction) }
    }
}
