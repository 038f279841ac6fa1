package it.rallenex.rallenex.feature.plus.account.unsubscribereason;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;
import it.rallenex.rallenex.models.plus.request.UnsubscribeReasonRequest;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Drives the unsubscribe-reason screen. When the view is created it shows the day after the
 * subscription's expiry, disables confirm and loads the reasons through the view model; later it
 * sends the chosen reason. Each LiveData emits a Resource to an observer whose loading, success
 * and error callbacks toggle the view's loading switcher and dialogs. The reasons observer is
 * built once and reused on every retry, while each send builds a new disposable observer bound to
 * its own LiveData. Failures split into S24ApiException, which shows the generic message, and
 * anything else, which shows the network message.
 */
class UnsubscribeReasonActivityPresenter implements UnsubscribeReasonPresenter {

    private final UnsubscribeReasonView view;
    private final UnsubscribeReasonViewModel viewModel;

    private Subscription subscription;
    private final ResourceObserver<List<UnsubscribeReason>> unsubscribeReasonsObserver;

    UnsubscribeReasonActivityPresenter(@NonNull UnsubscribeReasonView view, @NonNull UnsubscribeReasonViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;

        unsubscribeReasonsObserver = createUnsubscribeReasonsObserver();
    }

    @Override
    public void viewCreated(Subscription subscription) {
        this.subscription = subscription;
        final Calendar calendarExpiringDate = Calendar.getInstance();
        // subscription must not be null here, even though the interface marks it nullable.
        calendarExpiringDate.setTime(DateUtil.parseTimestamp(subscription.expires_at));
        // Shows the day after expires_at. DAY_OF_YEAR addition carries over, so an expiry on the
        // last day of a month yields the first day of the next.
        calendarExpiringDate.add(Calendar.DAY_OF_YEAR, 1);

        view.showDetails(DateUtil.timestampFormat(calendarExpiringDate));
        // Confirm stays disabled until reasonSelected receives a non-null reason.
        view.disableConfirmButton();
        getUnsubscribeReasons();
    }

    @Override
    public void reasonSelected(UnsubscribeReason reason) {
        if (reason != null) {
            view.enableConfirmButton();
        } else {
            view.disableConfirmButton();
        }
    }

    @Override
    public void confirmClicked(UnsubscribeReason reason, String text) {
        sendUnsubscribeReason(reason, text);
    }

    @Override
    public void retryClicked() {
        getUnsubscribeReasons();
    }

    @Override
    public void errorOkClicked() {
        view.closeAndUpdate();
    }

    @Override
    public void sendUnsubscribeReasonRetryClicked(UnsubscribeReason reason, String text) {
        sendUnsubscribeReason(reason, text);
    }

    @Override
    public void sendUnsubscribeReasonErrorOkClicked(UnsubscribeReason reason, String text) {
        // Both arguments are ignored; the screen stays open so the user can edit and confirm
        // again.
        view.hideError();
    }

    @Override
    public void upClicked() {
        view.closeAndUpdate();
    }

    @Override
    public void backPressed() {
        view.closeAndUpdate();
    }

    private void getUnsubscribeReasons() {
        // Each call asks the view model for a LiveData and observes it with the shared observer,
        // for as long as the view's lifecycle lasts.
        view.observeLiveData(viewModel.getUnsubscribeReasons(), unsubscribeReasonsObserver);
    }

    private void sendUnsubscribeReason(@Nullable UnsubscribeReason reason, @Nullable String text) {
        // A null reason sends nothing and shows no feedback; confirm is disabled in that state
        // anyway.
        if(reason == null) return;
        final UnsubscribeReasonRequest request = new UnsubscribeReasonRequest();
        request.reason_id = reason.id;
        request.reason = text;
        final LiveData<Resource<Boolean>> liveData = viewModel.sendUnsubscribeReason(request);
        // The observer receives the same liveData it will observe.
        final ResourceObserver<Boolean> observer = createSendUnsubscribeReasonObserver(liveData, reason, text);
        view.observeLiveData(liveData, observer);
    }

    @NonNull
    private ResourceObserver<List<UnsubscribeReason>> createUnsubscribeReasonsObserver() {
        return new ResourceObserver.Builder<List<UnsubscribeReason>>()
                .onSuccess(data -> {
                    view.hideLoading();
                    view.hideError();
                    view.showReasons(data);
                })
                .onError((t) -> {
                    // Loading is hidden before the error dialog so the form is visible behind it.
                    view.hideLoading();
                    if (t instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading((data) -> {
                    view.showLoading();
                    // Dismisses any earlier error dialog while a retry is loading.
                    view.hideError();
                })
                .build();
    }

    @NonNull
    private ResourceObserver<Boolean> createSendUnsubscribeReasonObserver(LiveData<Resource<Boolean>> liveData, UnsubscribeReason reason, String text) {
        return new DisposableResourceObserver.Builder<Boolean>(liveData)
                .onSuccess(data -> {
                    view.hideError();
                    // Loading is not hidden here because the screen is left for AccountActivity.
                    view.closeAndShowConfirmation();
                })
                .onError((t) -> {
                    view.hideLoading();
                    if (t instanceof S24ApiException) {
                        view.showSendUnsubscribeReasonGenericError(reason, text);
                    } else {
                        view.showSendUnsubscribeReasonNetworkError(reason, text);
                    }
                })
                .onLoading((data) -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }
}
