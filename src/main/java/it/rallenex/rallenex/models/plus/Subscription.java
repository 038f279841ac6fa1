package it.rallenex.rallenex.models.plus;

import org.parceler.Parcel;

/**
 * Fields stay public because Subscription$$Parcelable reads and assigns them directly.
 */
@Parcel
public class Subscription {

    public boolean running;

    public double amount;

    public String starts_at;

    public String expires_at;

    public String id;

    public SubscriptionPlan plan;

    public boolean is_trial;
}
