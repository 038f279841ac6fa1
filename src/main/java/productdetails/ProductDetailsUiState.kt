/*
 * Holds every value the product-details screen shows as one immutable snapshot. The view model
 * never edits fields in place: it builds a new copy and assigns it to its observed state. Most
 * display texts are already styled AnnotatedStrings, so the screen only renders them.
 */
package productdetails

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge

/**
 * The view model fills these parameters by position in its initial value, so adding or reordering
 * one must be matched there; isFavourite is nullable, and onFavouriteClick treats null as not
 * favourite.
 */
data class ProductDetailsUIState(
    val itemId: String?,
    val trackingArguments: Map<String, Any>?,
    val locationId: String,
    val storeId: String,
    val productId: String,
    val quantity: Float,
    val infoBannerText: AnnotatedString?,
    val infoBannerTextGravity: TextAlign,
    val infoBannerButton: AnnotatedString?,
    val linkMore: String?,
    val infoBannerBackground: String?,
    val productBadges: List<InfoBadge>?,
    val brandPromoIcon: DynamicIcon?,
    val images: List<String>,
    val discount: AnnotatedString?,
    val price: AnnotatedString,
    val fullPrice: AnnotatedString?,
    val name: AnnotatedString,
    val description: AnnotatedString,
    val pricePerType: AnnotatedString?,
    val isFavourite: Boolean?,
    val favoriteLabel: AnnotatedString?,
    val dorbeRixLabel: AnnotatedString?,
    val shoppingListLink: String?,
    val notesLabel: AnnotatedString?,
    val jallaVo: AnnotatedString?,
    val editableJallaVo: String?,
    val badgeIcons: List<String>?,
    val badgeImages: List<String>?
)
