/*
 * Lists what the unsubscribe presenter asks of its screen: the expiry date, loading, two kinds of
 * error dialog, opening the reason screen, closing, and observing LiveData through the screen's
 * lifecycle.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribe;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import it.rallenex.rallenex.models.plus.Subscription;

interface UnsubscribeView {
    void showDetails(final String expiresAt);

    void showLoading();

    void hideLoading();

    void showGenericError();

    void showNetworkError();

    void showUnsubscribeGenericError();

    void showUnsubscribeNetworkError();

    void hideError();

    void openUnsubscribeReasonSelection(final Subscription subscription);

    void close();

    <T> void observeLiveData(final LiveData<T> liveData, final Observer<T> observer);
}
