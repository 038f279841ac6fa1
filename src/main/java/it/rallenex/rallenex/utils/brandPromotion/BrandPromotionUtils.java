/*
 * Maps a brand promotion onto the store's Kit model and builds its localized description. The
 * description is first assembled as an HTML string from string resources. It is then parsed into
 * spans and restyled, so bold runs use the semi-bold font.
 */
package it.rallenex.rallenex.utils.brandPromotion;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.store.Banner;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

public final class BrandPromotionUtils {

    /**
     * Copies the promotion into a fresh Kit, using the promotion id as the slug too, and sets
     * isBrandPromo.
     */
    public static Kit asKit(Context context, BrandPromotion brandPromotion) {
        Kit kit = new Kit();
        kit.id = brandPromotion.id;
        kit.slug = brandPromotion.id;
        kit.title = brandPromotion.name;
        kit.url_thumbnail = brandPromotion.url_thumbnail;
        kit.suggestion = brandPromotion.suggestion;
        kit.description = brandPromotion.description;
        kit.disclaimer = brandPromotion.disclaimer;
        kit.background_color = brandPromotion.background_color;
        kit.foreground_color = brandPromotion.foreground_color;
        kit.link_url = brandPromotion.link_url;
        kit.link_text = brandPromotion.link_text;
        kit.details = brandPromotion.details;
        // The button label embeds the discount amount formatted by MathUtils.priceFormat.
        kit.buttonLabel = context.getString(R.string.brand_promotion_discount, MathUtils.priceFormat(brandPromotion.discount_amount, true, true));

        kit.isBrandPromo = true;

        return kit;
    }

    /**
     * Picks one of three texts. Once the goal is reached, it returns the completed message. When
     * only the generic item goal is met, it returns the required-item message. Otherwise it gives
     * the missing-items count, plus a required-item clause while that item is still short.
     */
    public static String getFullDescriptionHtml(Context context, BrandPromotion brandPromotion, boolean isSymbol) {
        if (brandPromotion.isGoalReached()) {
            return context.getString(R.string.brand_promotion_discount_description_completed, brandPromotion.brand_unit_name, MathUtils.priceFormatWithCurrency(brandPromotion.discount_amount));
        } else {
            // An empty cart picks the at-least string and any other quantity picks the more
            // string; for example, in_cart_quantity 0 gives at-least.
            String quantifier = context.getString((brandPromotion.in_cart_quantity == 0) ? R.string.brand_promotion_discount_at_least : R.string.brand_promotion_discount_more);
            StringBuilder builder = new StringBuilder();

            if (brandPromotion.isGenericItemGoalReached()) {
                // The quantifier is recomputed from the required item's cart quantity, because the
                // text now describes only missing required items.
                quantifier = context.getString((brandPromotion.required_item_in_cart_quantity == 0) ? R.string.brand_promotion_discount_at_least : R.string.brand_promotion_discount_more);
                builder.append(context.getString(R.string.brand_promotion_discount_required_item, brandPromotion.getMissingRequiredItemsCount(), brandPromotion.required_item_name, brandPromotion.brand_unit_name));

            } else {
                int itemsCount = brandPromotion.getMissingItemsCount();
                // itemsCount serves both as the plural selector and as the first format argument.
                // The inner plural, chosen by the same count, supplies the symbol or page word
                // according to isSymbol.
                builder.append(context.getResources().getQuantityString(R.plurals.brand_promotion_discount_items, itemsCount, itemsCount, brandPromotion.brand_unit_name, context.getResources().getQuantityString((isSymbol ? R.plurals.brand_promotion_discount_symbol : R.plurals.brand_promotion_discount_page), itemsCount)));

                if (brandPromotion.hasRequiredItem() && !brandPromotion.isRequiredItemGoalReached()) {
                    String requiredItemQuantifier = context.getString((brandPromotion.required_item_in_cart_quantity == 0) ? R.string.brand_promotion_discount_at_least : R.string.brand_promotion_discount_more);
                    builder.append(context.getString(R.string.brand_promotion_discount_required_item_description, requiredItemQuantifier, brandPromotion.getMissingRequiredItemsCount(), brandPromotion.required_item_name));
                }
            }

            return context.getString(R.string.brand_promotion_discount_description_base, quantifier, builder, MathUtils.priceFormatWithCurrency(brandPromotion.discount_amount));
        }
    }

    public static CharSequence getFullDescription(Context context, BrandPromotion brandPromotion, boolean isSymbol) {
        SparseArray<String> styleFontsMap = new SparseArray<>();
        // Maps Typeface.BOLD to the semi-bold font name, so updateSpansWithFonts gives bold runs
        // from the HTML that font.
        styleFontsMap.put(Typeface.BOLD, context.getString(R.string.font_semi_bold));

        Spanned spannedDescription = Html.fromHtml(getFullDescriptionHtml(context, brandPromotion, isSymbol));
        return ResourceUtils.updateSpansWithFonts(context, spannedDescription, styleFontsMap);
    }

    public static CharSequence getFullDescription(Context context, Banner banner) {
        // A banner without HTML yields null rather than empty text.
        if (banner.full_description_html == null) {
            return null;
        }

        SparseArray<String> styleFontsMap = new SparseArray<>();
        styleFontsMap.put(Typeface.BOLD, context.getString(R.string.font_semi_bold));

        Spanned spannedDescription = Html.fromHtml(banner.full_description_html);
        return ResourceUtils.updateSpansWithFonts(context, spannedDescription, styleFontsMap);
    }
}
