/*
 * Receives a card built with the Stripe Android model so it can be created.
 */
package it.rallenex.rallenex.interfaces;

import com.stripe.android.model.Card;

public interface CardListener {
    void createCard(Card stripeCard);
}
