package app.ui.product

import androidx.compose.ui.text.AnnotatedString
import app.architecture.OnLinkClick
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toPlainString
import it.rallenex.rallenex.data.model.AddToCart
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Product
import it.rallenex.rallenex.data.model.Tracking

/** What a product card shows (see renderProductContent), read from a Product widget. */
data class ProductUiState(
    val icon: DynamicIcon?,
    val title: String,
    val links: List<String>,
    val badges: ArrayList<String?>,
    val badgeText: AnnotatedString?,
    val price: AnnotatedString,
    val fullPrice: AnnotatedString?,
    val description: AnnotatedString?,
    val pricePerType: AnnotatedString?,
    val omnibus: AnnotatedString?,
    val cart: AddToCart?,
    val button: Button?,
    val secondaryText: AnnotatedString?,
    val removeBottomPadding: Boolean,
    val infoBadges: List<InfoBadge>,
    val deeplink: String?,
    val tracking: List<Tracking>?,
) {
    /** A tap opens the product's link; a product without one does nothing. */
    fun handleClick(onUIAction: (UiAction) -> Unit) {
        deeplink?.takeIf { it.isNotEmpty() }?.let { onUIAction(OnLinkClick(it)) }
    }
}

/**
 * The card of a product: its thumbnail with the badge images over it and the discount at its
 * bottom start, the brand-promo icon under it, the info badges, the prices, description and lowest
 * price, the add-to-cart control and the secondary button.
 */
fun toProductUiState(product: Product): ProductUiState = ProductUiState(
    icon = product.badges?.brandPromoIcon,
    title = product.name.toPlainString(),
    links = listOfNotNull(product.thumbnail),
    badges = ArrayList(product.badges?.images.orEmpty()),
    badgeText = product.badges?.discount?.buildAnnotatedString(),
    price = product.price?.buildAnnotatedString() ?: AnnotatedString(""),
    fullPrice = product.fullPrice?.buildAnnotatedString(),
    description = product.description.takeIf { it.isNotEmpty() }?.buildAnnotatedString(),
    pricePerType = product.pricePerType?.buildAnnotatedString(),
    omnibus = product.omnibusLowestPrice?.buildAnnotatedString(),
    cart = product.addToCart,
    button = product.secondaryButton,
    secondaryText = null,
    removeBottomPadding = product.removeBottomPadding,
    infoBadges = product.badges?.productBadges.orEmpty(),
    deeplink = product.link,
    tracking = product.tracking,
)
