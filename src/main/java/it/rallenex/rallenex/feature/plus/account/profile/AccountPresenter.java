/*
 * Declares the callbacks the account screen sends its presenter: creation, a new intent with flags
 * for what changed, taps on each button, retry, error acknowledgement and back.
 */
package it.rallenex.rallenex.feature.plus.account.profile;

interface AccountPresenter {
    void viewCreated();

    // TODO: consider creating a class parcelable that contains the boolean results
    void newIntentReceived(final boolean planChanged, final boolean unsubscribe,
            final boolean unsubscribeSent, final boolean cardChanged, final boolean addressChanged);

    void managePlanClicked();

    void changeCardClicked();

    void changeAddressClicked();

    void paymentHistoryClicked();

    void invoiceHistoryClicked();

    void retryClicked();

    void errorOkClicked();

    void backPressed();
}
