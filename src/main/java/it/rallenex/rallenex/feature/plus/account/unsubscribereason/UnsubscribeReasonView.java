package it.rallenex.rallenex.feature.plus.account.unsubscribereason;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import it.rallenex.rallenex.models.plus.UnsubscribeReason;

import java.util.List;

/**
 * Screen operations the presenter uses to show loading, reasons, errors and navigation.
 * observeLiveData lets the presenter subscribe without holding a lifecycle owner, because the
 * implementation supplies one.
 */
interface UnsubscribeReasonView {

    void showLoading();

    void hideLoading();

    void showDetails(String date);

    void enableConfirmButton();

    void disableConfirmButton();

    void showReasons(List<UnsubscribeReason> items);

    void showGenericError();

    void showNetworkError();

    /**
     * reason and text must be kept and handed back to the presenter's send-reason retry and OK
     * callbacks.
     */
    void showSendUnsubscribeReasonGenericError(UnsubscribeReason reason, String text);

    void showSendUnsubscribeReasonNetworkError(UnsubscribeReason reason, String text);

    void hideError();

    void closeAndUpdate();

    void closeAndShowConfirmation();

    <T> void observeLiveData(LiveData<T> liveData, Observer<T> observer);
}
