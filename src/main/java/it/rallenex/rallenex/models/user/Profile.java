/*
 * User profile holding subscription flags, ids and an optional Plan with pricing thresholds and
 * discount percentages. isWhitelabel forwards to the static check, passing the profile's own plan.
 */
package it.rallenex.rallenex.models.user;

import androidx.annotation.Nullable;

import it.rallenex.rallenex.utils.math.MathUtils;

public class Profile {

    public String email;
    public boolean subscription_running;
    public boolean had_subscription;

    public String subscription_plan_id;
    public String user_id;

    public Plan plan;

    public class Plan {
        public String id;
        public double base;

        public double lower_threshold;
        public double upper_threshold;
        public double minimum;

        public double surcharge;

        public double discount_products_percentage;
        public int discount_delivery_percentage;
    }

    /**
     * A null plan counts as zero for both discounts. Otherwise the result is true when
     * MathUtils.equals does not match the product discount to 0.0, or when the delivery discount
     * is above 0. For example, a delivery discount of 5 gives true whatever the product value is.
     */
    public static boolean isWhiteLabel(@Nullable Plan plan) {
        final double discount_products_percentage = plan == null ? 0.0 : plan.discount_products_percentage;
        final double discount_delivery_percentage = plan == null ? 0.0 : plan.discount_delivery_percentage;
        return !MathUtils.equals(discount_products_percentage, 0.0) || discount_delivery_percentage > 0;
    }

    public boolean isWhitelabel() {
        return isWhiteLabel(plan);
    }
}
