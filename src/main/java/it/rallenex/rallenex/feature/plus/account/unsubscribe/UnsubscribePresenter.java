/*
 * Lists the unsubscribe screen's calls to its presenter: creation with the subscription, confirm,
 * cancel, Up, and both error dialogs' buttons.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribe;

import it.rallenex.rallenex.models.plus.Subscription;

interface UnsubscribePresenter {
    void viewCreated(final Subscription subscription);

    void confirmClicked();

    void cancelClicked();

    void retryClicked();

    void errorOkClicked();

    void unsubscribeRetryClicked();

    void unsubscribeErrorOkClicked();

    void upClicked();
}
