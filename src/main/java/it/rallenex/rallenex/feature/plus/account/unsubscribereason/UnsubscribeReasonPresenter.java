package it.rallenex.rallenex.feature.plus.account.unsubscribereason;

import android.support.annotation.Nullable;

import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.UnsubscribeReason;

/**
 * Callbacks the activity makes for its lifecycle and user input, answered through
 * UnsubscribeReasonView. viewCreated comes first. The send-reason retry and OK calls carry back
 * the reason and text of the failed request.
 */
interface UnsubscribeReasonPresenter {

    void viewCreated(@Nullable Subscription subscription);

    void reasonSelected(UnsubscribeReason reason);

    void confirmClicked(UnsubscribeReason reason, String text);

    void retryClicked();

    void errorOkClicked();

    void sendUnsubscribeReasonRetryClicked(UnsubscribeReason reason, String text);

    void sendUnsubscribeReasonErrorOkClicked(UnsubscribeReason reason, String text);

    void upClicked();

    void backPressed();
}
