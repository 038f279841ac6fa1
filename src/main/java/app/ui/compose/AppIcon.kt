/*
 * Maps the icon names exchanged as JSON to drawable resources: Moshi reads and writes each
 * constant by its @Json name, and each constant carries the drawable it stands for. Compose draws
 * a constant through toPainter or the AppIcon composable, which skips NONE, while classic views
 * read the same resource through id. Adding an icon means one constant with its wire name and its
 * drawable.
 */
package app.ui.compose

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.squareup.moshi.Json
import it.rallenex.rallenex.R

/**
 * The icons the backend names (DynamicIcon.name, widget icon fields). Each names its drawable;
 * NONE draws nothing visible and is the fallback for names this version does not know.
 */
enum class AppIcon(@DrawableRes val drawableRes: Int) {
    /**
     * The AppIcon composable returns before painting NONE, but toPainter, id and any other reader
     * of drawableRes still get icon_none.
     */
    @Json(name = "none") NONE(R.drawable.icon_none),
    /**
     * Every other constant follows one rule: the wire name is the constant name lower-cased with
     * hyphens, and the drawable name is it lower-cased with underscores, as with brand-promo,
     * BRAND_PROMO and brand_promo here. NONE alone breaks it, with none and icon_none.
     */
    @Json(name = "brand-promo") BRAND_PROMO(R.drawable.brand_promo),
    @Json(name = "delivery-plus") DELIVERY_PLUS(R.drawable.delivery_plus),
    /**
     * deliver-standard lacks the y of delivery-plus; a JSON name must match exactly, so the wire
     * name has to be kept as written.
     */
    @Json(name = "deliver-standard") DELIVER_STANDARD(R.drawable.deliver_standard),
    @Json(name = "fee-cash") FEE_CASH(R.drawable.fee_cash),
    @Json(name = "fee-delivery") FEE_DELIVERY(R.drawable.fee_delivery),
    @Json(name = "fee-delivery-fast") FEE_DELIVERY_FAST(R.drawable.fee_delivery_fast),
    @Json(name = "fee-delivery-rush-hour") FEE_DELIVERY_RUSH_HOUR(R.drawable.fee_delivery_rush_hour),
    @Json(name = "fee-service") FEE_SERVICE(R.drawable.fee_service),
    @Json(name = "fee-surcharge") FEE_SURCHARGE(R.drawable.fee_surcharge),
    @Json(name = "ico-add") ICO_ADD(R.drawable.ico_add),
    @Json(name = "ico-alert") ICO_ALERT(R.drawable.ico_alert),
    @Json(name = "ico-arrow-left") ICO_ARROW_LEFT(R.drawable.ico_arrow_left),
    @Json(name = "ico-arrow-left-bold") ICO_ARROW_LEFT_BOLD(R.drawable.ico_arrow_left_bold),
    @Json(name = "ico-arrow-right-bold") ICO_ARROW_RIGHT_BOLD(R.drawable.ico_arrow_right_bold),
    @Json(name = "ico-arrow-right-circle") ICO_ARROW_RIGHT_CIRCLE(R.drawable.ico_arrow_right_circle),
    @Json(name = "ico-check-circle-filled") ICO_CHECK_CIRCLE_FILLED(R.drawable.ico_check_circle_filled),
    @Json(name = "ico-check-circle-outline") ICO_CHECK_CIRCLE_OUTLINE(R.drawable.ico_check_circle_outline),
    @Json(name = "ico-chevron-down") ICO_CHEVRON_DOWN(R.drawable.ico_chevron_down),
    @Json(name = "ico-chevron-right") ICO_CHEVRON_RIGHT(R.drawable.ico_chevron_right),
    @Json(name = "ico-chevron-top") ICO_CHEVRON_TOP(R.drawable.ico_chevron_top),
    @Json(name = "ico-credit-card") ICO_CREDIT_CARD(R.drawable.ico_credit_card),
    @Json(name = "ico-delete") ICO_DELETE(R.drawable.ico_delete),
    @Json(name = "ico-favorite-filled") ICO_FAVORITE_FILLED(R.drawable.ico_favorite_filled),
    @Json(name = "ico-favorite-outline") ICO_FAVORITE_OUTLINE(R.drawable.ico_favorite_outline),
    @Json(name = "ico-filters") ICO_FILTERS(R.drawable.ico_filters),
    @Json(name = "ico-flash-circle") ICO_FLASH_CIRCLE(R.drawable.ico_flash_circle),
    @Json(name = "ico-info-circle-filled") ICO_INFO_CIRCLE_FILLED(R.drawable.ico_info_circle_filled),
    @Json(name = "ico-info-circle-outline") ICO_INFO_CIRCLE_OUTLINE(R.drawable.ico_info_circle_outline),
    @Json(name = "ico-menu") ICO_MENU(R.drawable.ico_menu),
    @Json(name = "ico-note") ICO_NOTE(R.drawable.ico_note),
    @Json(name = "ico-padlock") ICO_PADLOCK(R.drawable.ico_padlock),
    @Json(name = "ico-position-mark-filled") ICO_POSITION_MARK_FILLED(R.drawable.ico_position_mark_filled),
    @Json(name = "ico-satisfaction") ICO_SATISFACTION(R.drawable.ico_satisfaction),
    @Json(name = "ico-search") ICO_SEARCH(R.drawable.ico_search),
    @Json(name = "ico-user") ICO_USER(R.drawable.ico_user),
    @Json(name = "ico-write") ICO_WRITE(R.drawable.ico_write),
    @Json(name = "ico-x") ICO_X(R.drawable.ico_x),
    @Json(name = "ico-x-bold") ICO_X_BOLD(R.drawable.ico_x_bold),
    @Json(name = "ico-zoom") ICO_ZOOM(R.drawable.ico_zoom),
    /**
     * The img- constants are distinct from the fee- ones on the same topic, each with its own
     * drawable, so img-fee-cash and fee-cash do not resolve to each other.
     */
    @Json(name = "img-benefit-saving") IMG_BENEFIT_SAVING(R.drawable.img_benefit_saving),
    @Json(name = "img-fee-cash") IMG_FEE_CASH(R.drawable.img_fee_cash),
    @Json(name = "img-fee-delivery") IMG_FEE_DELIVERY(R.drawable.img_fee_delivery),
    @Json(name = "img-fee-delivery-fast") IMG_FEE_DELIVERY_FAST(R.drawable.img_fee_delivery_fast),
    @Json(name = "img-fee-delivery-rush-hour") IMG_FEE_DELIVERY_RUSH_HOUR(R.drawable.img_fee_delivery_rush_hour),
    @Json(name = "img-fee-delivery-saving-hour") IMG_FEE_DELIVERY_SAVING_HOUR(R.drawable.img_fee_delivery_saving_hour),
    @Json(name = "img-fee-heavy-basket") IMG_FEE_HEAVY_BASKET(R.drawable.img_fee_heavy_basket),
    @Json(name = "img-fee-service") IMG_FEE_SERVICE(R.drawable.img_fee_service),
    /**
     * Logo art carries its own colours; drawn through the AppIcon composable with its default
     * Color.Unspecified tint, it is not recoloured.
     */
    @Json(name = "logo-apple") LOGO_APPLE(R.drawable.logo_apple),
    @Json(name = "logo-edenred") LOGO_EDENRED(R.drawable.logo_edenred),
    @Json(name = "logo-everli-hand") LOGO_EVERLI_HAND(R.drawable.logo_everli_hand),
    @Json(name = "logo-everli-horizontal") LOGO_EVERLI_HORIZONTAL(R.drawable.logo_everli_horizontal),
    @Json(name = "logo-everli-plus-horizontal") LOGO_EVERLI_PLUS_HORIZONTAL(R.drawable.logo_everli_plus_horizontal),
    @Json(name = "logo-everli-vertical") LOGO_EVERLI_VERTICAL(R.drawable.logo_everli_vertical),
    @Json(name = "logo-facebook") LOGO_FACEBOOK(R.drawable.logo_facebook),
    @Json(name = "logo-google") LOGO_GOOGLE(R.drawable.logo_google),
    @Json(name = "logo-payment-amex") LOGO_PAYMENT_AMEX(R.drawable.logo_payment_amex),
    @Json(name = "logo-payment-blik") LOGO_PAYMENT_BLIK(R.drawable.logo_payment_blik),
    @Json(name = "logo-payment-mastercard") LOGO_PAYMENT_MASTERCARD(R.drawable.logo_payment_mastercard),
    @Json(name = "logo-payment-visa") LOGO_PAYMENT_VISA(R.drawable.logo_payment_visa);

    /** The drawable resource id, as the classic views set it on an ImageView. */
    val id: Int get() = drawableRes

    /** The height the icon is laid out at: its art's own height. */
    val heightRes: Int get() = ViewGroup.LayoutParams.WRAP_CONTENT
}

@Composable
fun AppIcon.toPainter(): Painter = painterResource(drawableRes)

/**
 * Draws [icon] at its own size unless [modifier] sizes it. An unspecified [tint] keeps the art's own
 * colours (logos); NONE emits nothing.
 */
@Composable
fun AppIcon(modifier: Modifier = Modifier, icon: AppIcon, tint: Color = Color.Unspecified, contentDescription: String? = null) {
    // Returning before Icon emits no layout node, so NONE takes no space and any size or padding
    // in modifier has no effect.
    if (icon == AppIcon.NONE) return
    // With Color.Unspecified, Material3 Icon sets no colour filter and keeps the art's colours.
    // Without a size in modifier it takes the painter's intrinsic size, or 24dp when that is
    // unknown. A null contentDescription adds no description to the semantics.
    Icon(painter = icon.toPainter(), contentDescription = contentDescription, modifier = modifier, tint = tint)
}
