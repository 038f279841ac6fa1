/*
 * Handles the unsubscribe confirmation: it keeps the subscription passed at creation, shows its
 * expiry date, and on confirm or any retry asks UnsubscribeViewModel to unsubscribe. Each attempt
 * gets a new observer. That observer shows loading, opens the reason screen with the kept
 * subscription on success, or shows an unsubscribe error dialog on failure.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribe;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

class UnsubscribeActivityPresenter implements UnsubscribePresenter {

    private final UnsubscribeView view;
    private final UnsubscribeViewModel viewModel;
    /**
     * Set by viewCreated and read on each unsubscribe attempt, so viewCreated must run first and
     * receive a non-null subscription.
     */
    private Subscription subscription;

    UnsubscribeActivityPresenter(UnsubscribeView view, UnsubscribeViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void viewCreated(final Subscription subscription) {
        this.subscription = subscription;
        view.showDetails(subscription.expires_at);
    }

    @Override
    public void confirmClicked() {
        unsubscribe();
    }

    @Override
    public void cancelClicked() {
        view.close();
    }

    @Override
    public void retryClicked() {
        unsubscribe();
    }

    @Override
    public void errorOkClicked() {
        view.hideError();
    }

    @Override
    public void unsubscribeRetryClicked() {
        unsubscribe();
    }

    @Override
    public void unsubscribeErrorOkClicked() {
        view.hideError();
    }

    @Override
    public void upClicked() {
        view.close();
    }

    /**
     * Every attempt requests a new unsubscribe from the view model and observes it with a fresh
     * observer.
     */
    private void unsubscribe() {
        final LiveData<Resource<Boolean>> unsubscribeLiveData = viewModel.unsubscribe();
        final ResourceObserver<Boolean> observer = createUnsubscribeObserver(
            unsubscribeLiveData, subscription);
        view.observeLiveData(unsubscribeLiveData, observer);
    }

    @NonNull
    private ResourceObserver<Boolean> createUnsubscribeObserver(
            final LiveData<Resource<Boolean>> liveData, final Subscription subscription) {
        return new DisposableResourceObserver.Builder<Boolean>(liveData)
            .onSuccess(success -> {
                view.hideError();
                view.openUnsubscribeReasonSelection(subscription);
            })
            .onError(throwable -> {
                view.hideLoading();

                // API failures show the generic unsubscribe error, and any other throwable is
                // reported as a network error. Both dialogs offer retry, which calls unsubscribe
                // again.
                if (throwable instanceof S24ApiException) {
                    view.showUnsubscribeGenericError();
                } else {
                    view.showUnsubscribeNetworkError();
                }
            })
            .onLoading(loading -> {
                view.showLoading();
                view.hideError();
            })
            .build();
    }
}
