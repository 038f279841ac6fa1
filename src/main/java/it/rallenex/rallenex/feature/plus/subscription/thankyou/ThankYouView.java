/*
 * Gives the presenter a single navigation action to call on its screen.
 */
package it.rallenex.rallenex.feature.plus.subscription.thankyou;

public interface ThankYouView {
    void openStore();
}
