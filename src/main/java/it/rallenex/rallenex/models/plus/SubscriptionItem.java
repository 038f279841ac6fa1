/*
 * Bundles a subscription entry's card details, plan id, amount, validity dates, invoice delivery
 * id and nested plan; the @Parcel mark lets SubscriptionItem$$Parcelable copy it.
 */
package it.rallenex.rallenex.models.plus;

import org.parceler.Parcel;

@Parcel

public class SubscriptionItem {
    public String stripe_card_last4;

    public String subscription_plan_id;

    public double amount;

    public String starts_at;

    public String expires_at;

    public String stripe_card_id;

    public String stripe_card_brand;

    public String delivery_id_invoice;

    public String id;

    public SubscriptionPlan plan;
}
