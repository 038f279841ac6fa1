/*
 * Lists the user actions that ThankYouActivity forwards to its presenter.
 */
package it.rallenex.rallenex.feature.plus.subscription.thankyou;

interface ThankYouPresenter {
    void viewCreated();
    void storeClicked();

    void backPressed();
}
