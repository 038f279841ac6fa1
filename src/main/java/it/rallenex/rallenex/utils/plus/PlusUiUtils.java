/*
 * Fills and aligns subscription plan cards, and keeps a flag in Hawk storage. setPlanData binds
 * one SubscriptionPlan to a card's label, price and badge views. adjustVerticalMarginForBadge
 * should run after the badges have their final visibility, since it measures the first visible one
 * and offsets the content of every card by the same amount. The plus-opened flag is set, cleared
 * and read through one shared key.
 */
package it.rallenex.rallenex.utils.plus;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.utils.FontUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.widgets.CheckableFrameLayout;

public class PlusUiUtils {

    private static final String PLUS_OPENED_KEY = "plus_opened";

    /**
     * Expects itemView to contain the label, monthly_price, yearly_price and save_badge views, and
     * expects subscriptionPlan.details to be non-null.
     */
    public static void setPlanData(Context context, SubscriptionPlan subscriptionPlan, View itemView) {

        SparseArray<String> fontStyles = new SparseArray<>();

        fontStyles.put(Typeface.BOLD, FontUtils.Style.SEMI_BOLD.getFontPath(context));

        TextView label = itemView.findViewById(R.id.label);
        TextView monthlyPrice = itemView.findViewById(R.id.monthly_price);
        TextView yearlyPrice = itemView.findViewById(R.id.yearly_price);
        TextView saveBadge = itemView.findViewById(R.id.save_badge);

        label.setText(StringUtils.capitalizeFirstLetter(subscriptionPlan.label));

        // The monthly price always shows two decimals and a spaced euro sign, while the yearly
        // total drops the decimals for whole amounts, so 48 gives "48€".
        monthlyPrice.setText(MathUtils.priceFormat(subscriptionPlan.details.monthly_amount, true, true));
        yearlyPrice.setText(context.getString(R.string.plus_subscription_yearly_price, MathUtils.priceFormat(subscriptionPlan.details.amount, false, true)));

        saveBadge.setText(subscriptionPlan.details.label);

        // The yearly line is hidden when the total equals the monthly amount within 0.0001, and
        // the badge shows only when its label is non-empty.
        yearlyPrice.setVisibility(MathUtils.equals(subscriptionPlan.details.monthly_amount, subscriptionPlan.details.amount) ? View.GONE : View.VISIBLE);
        saveBadge.setVisibility(!StringUtils.isEmpty(subscriptionPlan.details.label) ? View.VISIBLE : View.GONE);

        // Stores the plan on the view so code holding the card can read it back with getTag.
        itemView.setTag(subscriptionPlan);
    }

    /**
     * Each layout must contain a save_badge view and a content view whose layout params are
     * FrameLayout.LayoutParams, or the lookups or the cast fail.
     */
    public static void adjustVerticalMarginForBadge(CheckableFrameLayout[] frameLayouts) {
        TextView badge = null;

        // first badge that is not gone, if any
        for (CheckableFrameLayout checkableFrameLayout : frameLayouts) {
            TextView candidate = checkableFrameLayout.findViewById(R.id.save_badge);
            if (candidate.getVisibility() != View.GONE) {
                badge = candidate;
                break;
            }
        }

        // Stays 0 when every badge is gone, which clears any margin set by an earlier call.
        int newMargin = 0;

        if (badge != null) {
            // Unspecified specs measure the badge at its natural size, which works even before the
            // first layout pass; a badge 24 px tall gives every content a 12 px top margin.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            badge.measure(widthSpec, heightSpec);
            badge.layout(0, 0, badge.getMeasuredWidth(), badge.getMeasuredHeight());

            newMargin = badge.getMeasuredHeight() / 2;
        }

        for (CheckableFrameLayout checkableFrameLayout : frameLayouts) {
            View content = checkableFrameLayout.findViewById(R.id.content);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
            layoutParams.topMargin = newMargin;
            content.setLayoutParams(layoutParams);
        }
    }

    public static void setPlusOpened() {
        Hawk.put(PLUS_OPENED_KEY, true);
    }

    public static void removePlusOpened() {
        Hawk.remove(PLUS_OPENED_KEY);
    }

    public static boolean plusOpened() {
        // Reads false until setPlusOpened has been called, and again after removePlusOpened
        // deletes the key.
        return Hawk.get(PLUS_OPENED_KEY, false);
    }
}
