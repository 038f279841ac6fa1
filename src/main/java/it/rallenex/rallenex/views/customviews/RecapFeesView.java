/*
 * Shows a price breakdown for a cart or a placed order: cart total, threshold surcharge, shipping,
 * availability variation, cash commission, brand promotion rows, discount and final total, plus an
 * estimate disclaimer when the amount charged may be higher. Each constructor inflates
 * recap_fees_layout and injects its views through init, which must run before either bind method.
 * bindData computes the totals itself from checkout availabilities, the user's plan and
 * subscription and optional discount values, storing the result for getLatestTotal. bindOrder only
 * displays the fees an Order already carries. Both paths toggle row visibility, and taps on the
 * total row or the overcharge text, once bindData has attached the listeners, open an explanatory
 * dialog through onClick.
 */
package it.rallenex.rallenex.views.customviews;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionDiscount;
import it.rallenex.rallenex.models.cart.DiscountValues;
import it.rallenex.rallenex.models.checkout.Availabilities;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.Arrays;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import static java.lang.Math.max;

/**
 * Acts as its own click listener for the total container and the overcharge text; onClick tells
 * them apart by view id.
 */
public class RecapFeesView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the overcharge disclaimer; visible when the cart has variable-weight products
     * (bindData) or when an open order may be charged more than its total (bindOrder).
     */
    @InjectView(R.id.overcharge_container)
    View overchargeContainer;

    @InjectView(R.id.tvOvercharge)
    TextView overchargeText;

    @InjectView(R.id.tvCartTotal)
    TextView tvCartTotal;

    @InjectView(R.id.surchargeContainer)
    View surchargeContainer;

    @InjectView(R.id.tvSurchargeLabel)
    TextView tvSurchargeLabel;
    @InjectView(R.id.tvSurchargeTotal)
    TextView tvSurchargeTotal;

    /**
     * Original shipping cost drawn struck through beside tvShippingTotal when a negative variation
     * lowers shipping; init sets the strike-through flag once.
     */
    @InjectView(R.id.tvShippingFullTotal)
    TextView tvShippingFullTotal;
    @InjectView(R.id.tvShippingTotal)
    TextView tvShippingTotal;

    @InjectView(R.id.variationContainer)
    View variationContainer;
    @InjectView(R.id.tvVariationLabel)
    TextView tvVariationLabel;
    @InjectView(R.id.tvVariationTotal)
    TextView tvVariationTotal;

    @InjectView(R.id.commissionContainer)
    View commissionContainer;
    @InjectView(R.id.tvCommissionTotal)
    TextView tvCommissionTotal;

    /**
     * Filled with one discount_recap row per brand promotion by inflateBrandPromos.
     */
    @InjectView(R.id.brand_promotion_container)
    ViewGroup brandPromotionContainer;

    @InjectView(R.id.discountContainer)
    View discountContainer;
    @InjectView(R.id.tvDiscountLabel)
    TextView tvDiscountLabel;
    @InjectView(R.id.tvDiscountTotal)
    TextView tvDiscountTotal;

    @InjectView(R.id.totalContainer)
    View totalContainer;
    @InjectView(R.id.tvTotalLabel)
    TextView tvTotalLabel;
    /**
     * Struck-through pre-discount total; only bindOrder sets it, and only for orders without
     * coherent fees.
     */
    @InjectView(R.id.tvFullTotal)
    TextView tvFullTotal;
    @InjectView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * Payment method code from the last bindData call; onClick reads it to pick the overcharge
     * dialog texts.
     */
    private String payment;
    
    /**
     * Created in every constructor before init, which needs it to inflate the layout;
     * inflateBrandPromos reuses it for promotion rows.
     */
    private LayoutInflater mInflater;

    /**
     * Final total computed by the last bindData, surcharge and commission included; stays 0.0
     * until bindData runs and bindOrder never changes it.
     */
    private double orderTotal;



    public RecapFeesView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);

        init();
    }

    public RecapFeesView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mInflater = LayoutInflater.from(context);


        init();
    }

    public RecapFeesView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        mInflater = LayoutInflater.from(context);



        init();
    }

    /**
     * The layout is inflated and attached before ButterKnife.inject because injection looks the
     * ids up among the inflated children; the strike-through paint flags are set only here, so
     * later binds just toggle visibility and text.
     */
    public void init() {
        mInflater.inflate(R.layout.recap_fees_layout, this, true);
        ButterKnife.inject(this);

        tvShippingFullTotal.getPaint().setStrikeThruText(true);
        tvFullTotal.getPaint().setStrikeThruText(true);
    }

    /**
     * Requires non-null availabilities and payment, since payment drives string switches and
     * equals calls. The steps run in a fixed order: the variation is zeroed for subscribers before
     * any total uses it, discount values replace orderTotal before surcharge and commission are
     * added, and updateShippingTotal runs before updateVariationTotal, which may overwrite the
     * shipping text.
     */
    public void bindData(Availabilities availabilities,
                         @Nullable DiscountValues discountValues,
                         double variation,
                         String payment,
                         @Nullable List<BrandPromotionDiscount> brandPromotionDiscounts,
                         String variationLabel) {
        this.payment=payment;
        // Variable-weight products make the final charge an estimate, so the overcharge disclaimer
        // and the info icon on the total appear only in that case.
        boolean productsAreVariable = S24Utils.hasVariableWeight(S24Application.get().getCart());
        overchargeContainer.setVisibility(productsAreVariable ? VISIBLE : GONE);
        overchargeText.setOnClickListener(this);
        if (productsAreVariable) {
            showTotalInfoIcon();
            // Shipping added here is clamped at zero; the text is built again at the end with
            // surcharge and commission included.
            updateOverchargeTotal(payment ,availabilities.cart_total_overcharge + max(availabilities.delivery_cost_fixed_base + variation, 0));
        }

        Profile.Plan plan = ProfileManager.getUserPlan();
        boolean isSubscribed = ProfileManager.getProfile().subscription_running;

        // Without a plan both threshold and surcharge are 0, which makes calculateSurchargeTotal
        // return 0.
        double surchargeLimitThreshold = plan == null ? 0 : plan.lower_threshold;
        double surchageValue = plan == null ? 0 : plan.surcharge;
        // Subscribers pay no availability variation
        variationLabel = isSubscribed ? null : variationLabel;
        variation = isSubscribed ? 0 : variation;

        // Shipping plus variation never goes below zero: cart 40, base delivery 5 and variation -7
        // give max(-2, 0) = 0, so the total is 40.
        orderTotal = availabilities.cart_total + max(availabilities.delivery_cost_fixed_base + variation, 0);
        double overchargeTotal = availabilities.cart_total_overcharge + max(availabilities.delivery_cost_fixed_base + variation, 0);

        // White-label plans show cart_total_base instead of cart_total.
        double cartTotal = calculateCartTotal(availabilities.cart_total, availabilities.cart_total_base);
        // Example: threshold 30, surcharge 3, cart 25 and brand promotions 2 give 27 < 30, so 3 is
        // added.
        double surchargeTotal = calculateSurchargeTotal(cartTotal, surchageValue,availabilities.brand_promo_discounts, surchargeLimitThreshold);
        double discountTotal;

        if (discountValues != null) {
            // The discount is the difference between the plain total and the discounted one
            double tempOrderTotal = discountValues.cart_total + max(0, discountValues.delivery_cost + variation);

            // Example: orderTotal 45, discounted cart 35 and discounted delivery 5 give 40, so
            // discountTotal is 5 and the total shown becomes 40.
            discountTotal = orderTotal - tempOrderTotal;

            orderTotal = tempOrderTotal;
            overchargeTotal = discountValues.cart_total_overcharge + max(0, discountValues.delivery_cost + variation);
        } else {
            // Without discount values, white-label users see the gap between base prices with
            // original delivery and the current total as a discount; everyone else gets 0, which
            // hides the discount row.
            discountTotal = Profile.isWhiteLabel(ProfileManager.getUserPlan()) ? (availabilities.cart_total_base + max(availabilities.delivery_cost_fixed_original + variation, 0)) - orderTotal : 0;
        }

        // Surcharge and commission are added after the discount is computed, so they never count
        // towards discountTotal.
        orderTotal += surchargeTotal;

        double commissionTotal = updateCommissionTotal(availabilities.commission, payment);
        orderTotal += commissionTotal;

        // The cart line adds brand_promo_discounts back onto cartTotal before formatting.
        tvCartTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(cartTotal + availabilities.brand_promo_discounts)));
        updateSurchargeTotal(surchargeTotal, surchargeLimitThreshold);
        updateShippingTotal(availabilities.delivery_cost_fixed_base, isSubscribed);
        // Has to follow updateShippingTotal: a negative variation rewrites tvShippingTotal with
        // the reduced cost.
        updateVariationTotal(variation, variationLabel, availabilities.delivery_cost_fixed_base);
        updateDiscountTotal(discountTotal);
        updateTotal(orderTotal);
        updateOverchargeTotal(payment, overchargeTotal + surchargeTotal + commissionTotal);
        // A null or empty list hides the container, so rows from an earlier bind do not stay
        // visible.
        if (brandPromotionDiscounts != null && brandPromotionDiscounts.size() > 0) {
            inflateBrandPromos(brandPromotionDiscounts, brandPromotionContainer);
        } else {
            brandPromotionContainer.setVisibility(GONE);
        }
    }

    public double getLatestTotal(){
        return orderTotal;
    }

    /**
     * Displays the fees stored on a placed order without recalculating them. When hasCoherentFees
     * is false, only the cart total, shipping and totals are filled from order-level fields and
     * every fee row is hidden. It leaves orderTotal, payment and the click listeners untouched.
     */
    public void bindOrder(Order order) {
        Context context = getContext();

        double cartTotal = order.hasCoherentFees() ? order.fees.cart_total : order.total;
        tvCartTotal.setText(MathUtils.priceFormat(cartTotal, true, true));

        boolean showSurcharge = order.hasCoherentFees() && order.fees.lower_threshold_surcharge > 0;
        surchargeContainer.setVisibility(showSurcharge ? VISIBLE : GONE);
        tvSurchargeLabel.setText(showSurcharge ? context.getString(R.string.surcharge, (int) order.fees.lower_threshold_surcharge_limit) : "");
        tvSurchargeTotal.setText(showSurcharge ? MathUtils.priceFormat(order.fees.lower_threshold_surcharge, true, true) : "");

        // A negative variation lowers the shipping cost, showing the full one struck through
        boolean hasFullShippingCost = order.hasCoherentFees() && order.fees.variation_fee < 0;
        double shippingCost = order.hasCoherentFees() ? order.fees.delivery_cost : order.delivery_cost_fixed;
        // fullShippingCost holds the reduced cost shown as the current price, while shippingCost
        // is the one struck through; delivery 5 and variation_fee -2 show 3 beside a struck 5.
        double fullShippingCost = hasFullShippingCost ? shippingCost + order.fees.variation_fee : shippingCost;
        tvShippingFullTotal.setVisibility(hasFullShippingCost ? VISIBLE : GONE);

        // A result of exactly 0 shows the free label instead of a price.
        tvShippingTotal.setText(fullShippingCost != 0 ? MathUtils.priceFormat(fullShippingCost, true, true) : context.getString(R.string.free));
        tvShippingFullTotal.setText(hasFullShippingCost ? MathUtils.priceFormat(shippingCost, true, true) : "");

        boolean showVariationFee = order.hasCoherentFees() && order.fees.variation_fee > 0;
        variationContainer.setVisibility(showVariationFee ? VISIBLE : GONE);
        // Falls back to the generic availability label when the order carries none.
        tvVariationLabel.setText(showVariationFee ? (StringUtils.isEmpty(order.fees.variation_fee_label) ? context.getString(R.string.availability_variation) : order.fees.variation_fee_label) : "");
        tvVariationTotal.setText(showVariationFee ? MathUtils.priceFormat(order.fees.variation_fee, true, true) : "");

        boolean showCommissionFee = order.hasCoherentFees() && order.fees.commission_fee > 0;
        commissionContainer.setVisibility(showCommissionFee ? VISIBLE : GONE);
        tvCommissionTotal.setText(showCommissionFee ? MathUtils.priceFormat(order.fees.commission_fee, true, true) : "");

        boolean showCodeDiscount = order.hasCoherentFees() && order.fees.discount_code_amount != 0;
        discountContainer.setVisibility(showCodeDiscount ? VISIBLE : GONE);
        // asNegative makes the code discount read as a deduction.
        tvDiscountTotal.setText(showCodeDiscount ? MathUtils.priceFormat(MathUtils.asNegative(order.fees.discount_code_amount), true, true) : "");

        boolean showBrandPromosDiscountPreFees = order.hasCoherentFees() && order.fees.brand_promo_details != null && order.fees.brand_promo_details.size() > 0;
        if (showBrandPromosDiscountPreFees) {
            inflateBrandPromos(order.fees.brand_promo_details, brandPromotionContainer);
        } else {
            brandPromotionContainer.setVisibility(GONE);
        }

        tvTotal.setText(MathUtils.priceFormat(order.order_total, true, true));
        // The estimate disclaimer applies only while the status is not PAID, DELIVERED or DELETED
        // and the possible charge exceeds the total; the label then switches to the
        // estimated-total hint.
        if (!Arrays.asList("PAID", "DELIVERED", "DELETED").contains(order.s24_status_code) && order.order_total_overcharge > order.order_total) {
            tvTotalLabel.setText(getContext().getString(R.string.hint_total));
            overchargeContainer.setVisibility(VISIBLE);
            String overcharge = MathUtils.priceFormat(order.order_total_overcharge, true, true);

            CharSequence disclaimer = "";
            // Methods other than credit_card, paypal and cash keep the empty disclaimer.
            switch (order.getPaymentMethod()) {
                case "credit_card":
                    disclaimer = ResourceUtils.getMessage(context, R.string.order_detail_overcharge_credit_card, overcharge);
                    break;
                case "paypal":
                    disclaimer = ResourceUtils.getMessage(context, R.string.order_detail_overcharge_paypal, overcharge);
                    break;
                case "cash":
                    disclaimer = ResourceUtils.getMessage(context, R.string.order_detail_overcharge_cash, overcharge);
                    break;
            }
            overchargeText.setText(disclaimer);
        } else {
            tvTotalLabel.setText(getContext().getString(R.string.total));
            overchargeContainer.setVisibility(GONE);
        }

        // For orders without coherent fees, the pre-discount total (goods plus fixed delivery) is
        // shown struck through only when it differs from order_total.
        if (!order.hasCoherentFees()) {
            boolean sameTotal = MathUtils.equals(order.order_total, order.total + order.delivery_cost_fixed);
            if (sameTotal) {
                tvFullTotal.setVisibility(GONE);
                tvFullTotal.setText(null);
            } else {
                tvFullTotal.setText(MathUtils.priceFormat(order.total + order.delivery_cost_fixed, true, true));
                tvFullTotal.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * removeAllViews clears earlier rows, so running bindData or bindOrder again does not
     * duplicate promotions. Each row is inflated with attachToRoot false and then added, so the
     * container still supplies its layout params; amounts are shown negated.
     */
    private void inflateBrandPromos(List<BrandPromotionDiscount> brandPromotionDiscounts, ViewGroup container) {
        container.removeAllViews();
        container.setVisibility(VISIBLE);
        for (BrandPromotionDiscount discount : brandPromotionDiscounts) {
            View child = mInflater.inflate(R.layout.discount_recap, container, false);
            ((TextView) child.findViewById(R.id.discount_name)).setText(discount.name);
            ((TextView) child.findViewById(R.id.discount_value)).setText(MathUtils.priceFormat(MathUtils.asNegative(discount.discount_amount), true, true));
            container.addView(child);
        }
    }

    /**
     * Puts the info drawable at the end of the total label with 8 dp spacing and makes the whole
     * total container clickable, routing its taps to onClick.
     */
    private void showTotalInfoIcon() {
        tvTotalLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.info_totale_stimato, 0);
        tvTotalLabel.setCompoundDrawablePadding(MathUtils.dpToPx(getContext(), 8));
        totalContainer.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Only the two views registered by this class reach this switch; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.totalContainer:
                new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                    .setMessage(R.string.disclaimer_vw_info_message)
                    .setPositiveButton(R.string.understood_button, null)
                    .show();
                break;
            case R.id.tvOvercharge:
                // A custom title view is used so that its color, size and padding can be set; the
                // padding leaves the bottom at 0.
                TextView title = new TextView(getContext());
                title.setTextColor(getResources().getColor(R.color.green24));
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                int dp24 = MathUtils.dpToPx(getContext(), 24);
                title.setPadding(dp24, dp24, dp24, 0);
                String message;
                String payText;
                // default sits before the credit_card label and falls through to it, so google_pay
                // and unknown methods get the card texts. bindData stores payment before attaching
                // this listener.
                switch (payment) {
                    default:
                    case "credit_card":
                        payText = getContext().getString(R.string.disclaimer_vw_title_stripe);
                        message = getContext().getString(R.string.disclaimer_vw_message_stripe);
                        break;
                    case "paypal":
                        payText = getContext().getString(R.string.disclaimer_vw_title_paypal);
                        message = getContext().getString(R.string.disclaimer_vw_message_paypal);
                        break;
                    case "cash":
                        payText = getContext().getString(R.string.disclaimer_vw_title_cash);
                        message = getContext().getString(R.string.disclaimer_vw_message_cash);
                        break;
                }

                SpannableString titleText = new SpannableString(payText);
                // The bold typeface spans the whole title text.
                titleText.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getContext().getAssets(), "fonts/Asap-Bold.ttf")), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                title.setText(titleText);

                new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle)
                    .setCustomTitle(title)
                    .setMessage(message)
                    .setPositiveButton(R.string.understood_button, null)
                    .show();
                break;
        }
    }



    /**
     * The threshold is printed truncated to an int in the label; a surcharge of 0 hides the row.
     */
    private void updateSurchargeTotal(double surchargeTotal, double surchargeLimitThreshold) {
        if (surchargeTotal > 0) {
            this.tvSurchargeLabel.setText(getContext().getString(R.string.surcharge, (int) surchargeLimitThreshold));
            this.tvSurchargeTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(surchargeTotal)));
            surchargeContainer.setVisibility(VISIBLE);
        } else {
            surchargeContainer.setVisibility(GONE);
        }
    }

    /**
     * The free label appears only for subscribers with zero cost; a non-subscriber with zero
     * shipping sees the price string for 0.
     */
    private void updateShippingTotal(double cost, boolean isSubscribe) {
        if (cost == 0 && isSubscribe) {
            this.tvShippingTotal.setText(R.string.free);
        } else {
            this.tvShippingTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(cost)));
        }
    }

    /**
     * A positive variation gets its own row, while a negative one lowers the shipping text,
     * clamped at zero, and shows the base cost struck through: shipping 5 and variation -7 show 0
     * beside a struck 5.
     */
    private void updateVariationTotal(double variation, String variationLabel, double shippingCost) {
        if (variation > 0) {
            this.tvVariationLabel.setText(StringUtils.isEmpty(variationLabel) ? getContext().getString(R.string.availability_variation) : variationLabel);
            this.tvVariationTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(variation)));
            this.tvShippingFullTotal.setVisibility(GONE);
            this.variationContainer.setVisibility(VISIBLE);
        } else if (variation < 0) {
            this.tvShippingFullTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(shippingCost)));
            this.tvShippingTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(max(0, shippingCost + variation))));
            this.tvShippingFullTotal.setVisibility(VISIBLE);
            this.variationContainer.setVisibility(GONE);
        } else {
            this.tvShippingFullTotal.setVisibility(GONE);
            this.variationContainer.setVisibility(GONE);
        }
    }

    /**
     * The label depends on whether the plan is white label; amounts of 0 or less hide the row.
     */
    private void updateDiscountTotal(double discountTotal) {
        if (discountTotal > 0) {
            this.tvDiscountLabel.setText(getContext().getString(Profile.isWhiteLabel(ProfileManager.getUserPlan()) ? R.string.white_label_discount_label : R.string.code_discount_label));
            this.tvDiscountTotal.setText(getContext().getString(R.string.price_negative, MathUtils.priceFormat(discountTotal)));
            discountContainer.setVisibility(VISIBLE);
        } else {
            discountContainer.setVisibility(GONE);
        }
    }

    private void updateTotal(double total) {
        tvTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(total)));
    }



    private double calculateCartTotal(double cartTotal, double totalBase) {
        return Profile.isWhiteLabel(ProfileManager.getUserPlan()) ? totalBase : cartTotal;
    }

    /**
     * Builds the disclaimer, a space, the amount with " €", ". " and then the info text. start is
     * taken before each append so that the spans cover only the appended part: the amount is bold
     * only for paypal, and the info text is always green, underlined and italic. google_pay and
     * unknown methods use the card disclaimer.
     */
    private void updateOverchargeTotal(String payment, double overcharge) {
        CharSequence disclaimer;
        switch (payment) {
            case "credit_card":
                disclaimer = getContext().getString(R.string.disclaimer_vw_stripe);
                break;
            case "google_pay":
                disclaimer = getContext().getString(R.string.disclaimer_vw_stripe);
                break;
            case "paypal":
                disclaimer = getContext().getString(R.string.disclaimer_vw_paypal);
                break;
            case "cash":
                disclaimer = getContext().getString(R.string.disclaimer_vw_cash);
                break;
            default:
                disclaimer = getContext().getString(R.string.disclaimer_vw_stripe);
                break;
        }

        SpannableStringBuilder text = new SpannableStringBuilder(disclaimer);
        text.append(" ");
        int start = text.length();
        text.append(MathUtils.priceFormat(overcharge));
        text.append(" €");
        if (payment.equals("paypal")) {
            text.setSpan(
                    new CalligraphyTypefaceSpan(TypefaceUtils.load(getContext().getAssets(), "fonts/Asap-Bold.ttf")),
                    start,
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        text.append(". ");
        start = text.length();
        text.append(getContext().getString(R.string.disclaimer_vw_info));
        text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green24)), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UnderlineSpan(), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getContext().getAssets(), "fonts/Asap-Italic.ttf")), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.overchargeText.setText(text);
    }

    /**
     * Both updates the row and returns the amount added to the total; only cash payments with a
     * positive commission count, and every other case hides the row and returns 0.
     */
    private double updateCommissionTotal(double commission, String payment) {
        if (commission > 0 && payment.equals("cash")) {
            tvCommissionTotal.setText(getContext().getString(R.string.price, MathUtils.priceFormat(commission)));
            commissionContainer.setVisibility(VISIBLE);
            return commission;
        } else {
           commissionContainer.setVisibility(GONE);
        }

        return 0;
    }

    /**
     * Returns a flat surcharge, not a percentage. The check is strict, so a cart plus promotions
     * exactly at the threshold pays nothing, and a threshold or surcharge of 0 turns the surcharge
     * off.
     */
    private double calculateSurchargeTotal(double cartTotal, double surchageValue, double brandPromotionsTotal, double surchargeLimitThreshold) {
        if (surchargeLimitThreshold > 0 && surchageValue > 0 && (cartTotal + brandPromotionsTotal) < surchargeLimitThreshold) {
            return surchageValue;
        }
        return 0;
    }
}
