/*
 * Request body for a subscription, with plan id, customer names, delivery_id_invoice and a card
 * id.
 */
package it.rallenex.rallenex.models.plus.request;

public class SubscriptionRequest {

    public Integer subscription_plan_id;

    // customer info
    public String customer_first_name;
    public String customer_last_name;
    public String delivery_id_invoice;

    // stripe token
    public String stripe_card_id;

}
