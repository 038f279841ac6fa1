/*
 * Describes a subscription plan with a description, an id, a label and a nested Details record of
 * interval, amounts, minimum cart and trial length. isYearly and isMonthly classify the plan from
 * details.interval_type; both classes are marked for Parceler so their $$Parcelable wrappers can
 * copy them.
 */
package it.rallenex.rallenex.models.plus;

import org.parceler.Parcel;

@Parcel
public class SubscriptionPlan {

    private static final String INTERVAL_TYPE_MONTHLY = "month";

    private static final String INTERVAL_TYPE_YEARLY = "year";

    public String description;

    public Details details;

    public int id;

    public String label;

    public boolean isYearly() {
        // The match ignores case, so "Year" counts; a null interval_type gives false, but details
        // must be non-null.
        return INTERVAL_TYPE_YEARLY.equalsIgnoreCase(details.interval_type);
    }

    public boolean isMonthly() {
        return INTERVAL_TYPE_MONTHLY.equalsIgnoreCase(details.interval_type);
    }

    @Parcel
    public static class Details {

        public int interval_count;

        public double minimum_cart;

        public double amount;

        public double monthly_amount;

        public String label;

        public String interval_type;

        public int trial_duration;
    }

}
