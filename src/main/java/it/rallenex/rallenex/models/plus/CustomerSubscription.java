/*
 * Groups a customer's current subscription, the plan that follows it, the payment card and the
 * delivery address as mutable public fields.
 */
package it.rallenex.rallenex.models.plus;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.user.DeliveryAddress;

public class CustomerSubscription {
    public Subscription subscription;
    public SubscriptionPlan next_plan;
    public Card card;
    public DeliveryAddress delivery;
}
