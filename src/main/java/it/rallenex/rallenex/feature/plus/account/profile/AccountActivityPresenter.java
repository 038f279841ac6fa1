/*
 * Drives the subscription account screen: it loads the customer's subscription through
 * AccountViewModel and tells AccountView what to show, which buttons and alerts to display and
 * which screen to open. Results reach the presenter through LiveData that the view observes on its
 * behalf, with ResourceObserver callbacks for loading, success and error. One observer, built in
 * the constructor, renders the account details on each load. Each tap on manage plan, card or
 * address builds a fresh DisposableResourceObserver that fetches the subscription again and opens
 * the matching selection screen.
 */
package it.rallenex.rallenex.feature.plus.account.profile;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.rallenex.rallenex.models.plus.CustomerSubscription;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class AccountActivityPresenter implements AccountPresenter {

    private final AccountView view;
    private final AccountViewModel viewModel;
    /**
     * Built once and reused by every getAccount call, so a first load, a retry and a reload after
     * a new intent all render through the same callbacks.
     */
    private final ResourceObserver<CustomerSubscription> customerSubscriptionObserver;

    AccountActivityPresenter(final AccountView view, final AccountViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;

        customerSubscriptionObserver = createCustomerSubscriptionObserver();
    }

    @Override
    public void viewCreated() {
        getAccount();
    }

    @Override
    public void newIntentReceived(final boolean planChanged, final boolean unsubscribe,
            final boolean unsubscribeSent, final boolean cardChanged,
            final boolean addressChanged) {
        // Runs on every new intent whatever its flags, so the details reload even when no success
        // message follows.
        viewModel.invalidate();
        getAccount();

        // Only one message is shown, chosen in this order: plan change, then unsubscribe reason
        // sent, then card, then address. With planChanged and cardChanged both true, only the plan
        // message appears.
        if (planChanged) {
            view.showPlanChangedSuccessMessage();
        } else if (unsubscribeSent) {
            view.showUnsubscribeReasonSendSuccessMessage();
        } else if (cardChanged) {
            view.showCardChangedSuccessMessage();
        } else if (addressChanged) {
            view.showAddressChangedSuccessMessage();
        }
    }

    @Override
    public void managePlanClicked() {
        final LiveData<Resource<CustomerSubscription>> liveData =
            viewModel.getCustomerSubscription();
        // On success the plan selection gets the current subscription and its next plan; on error
        // it is still opened, with both arguments null.
        final ResourceObserver<CustomerSubscription> observer =
            createCustomerSubscriptionActionObserver(liveData,
                customerSubscription -> view.openPlanSelection(customerSubscription.subscription,
                    customerSubscription.next_plan), e -> view.openPlanSelection(null, null));
        view.observeLiveData(liveData, observer);
    }

    @Override
    public void changeCardClicked() {
        final LiveData<Resource<CustomerSubscription>> liveData =
            viewModel.getCustomerSubscription();
        // As with the plan, a failed fetch still opens card selection, passing null instead of a
        // card.
        final ResourceObserver<CustomerSubscription> observer =
                createCustomerSubscriptionActionObserver(liveData,
                        customerSubscription -> view.openCardSelection(customerSubscription.card),
                        e -> view.openCardSelection(null));
        view.observeLiveData(liveData, observer);
    }

    @Override
    public void changeAddressClicked() {
        final LiveData<Resource<CustomerSubscription>> liveData =
            viewModel.getCustomerSubscription();
        // Address selection opens with the subscription's delivery address, or with null when the
        // fetch fails.
        final ResourceObserver<CustomerSubscription> observer =
                createCustomerSubscriptionActionObserver(liveData, customerSubscription -> view
                        .openAddressSelection(customerSubscription.delivery), e -> view
                        .openAddressSelection(null));
        view.observeLiveData(liveData, observer);
    }

    @Override
    public void paymentHistoryClicked() {
        view.openPaymentHistory();
    }

    @Override
    public void invoiceHistoryClicked() {
        view.openPaymentHistory();
    }

    @Override
    public void retryClicked() {
        getAccount();
    }

    @Override
    public void errorOkClicked() {
        view.close();
    }

    @Override
    public void backPressed() {
        view.close();
    }

    private void getAccount() {
        view.observeLiveData(viewModel.getCustomerSubscription(), customerSubscriptionObserver);
    }

    @NonNull
    private ResourceObserver<CustomerSubscription> createCustomerSubscriptionObserver() {
        return new ResourceObserver.Builder<CustomerSubscription>()
            .onSuccess(customerSubscription -> {
                // The renewal date is the day after expiry: an expires_at of 31 January gives 1
                // February, since Calendar.add rolls the month over.
                final Date expirationDate = DateUtil.getLongDateFromTimestampString(
                    customerSubscription.subscription.expires_at);
                final Calendar renewalDate = Calendar.getInstance();
                renewalDate.setTime(expirationDate);
                renewalDate.add(Calendar.DAY_OF_MONTH, 1);

                final String renewalDateStr = DateUtil.timestampFormat(renewalDate);

                // A running subscription shows the manage-plan button and hides the card alert;
                // any other state hides the button and shows the alert instead.
                if (customerSubscription.subscription.running) {
                    view.showManagePlanButton();
                    view.hideCardAlert();
                } else {
                    view.hideManagePlanButton();
                    view.showCardAlert();
                }

                view.hideLoading();
                view.showDetails(customerSubscription.subscription,
                    customerSubscription.next_plan, renewalDateStr, customerSubscription.card,
                    customerSubscription.delivery);
            })
            .onError(e -> {
                view.hideLoading();

                // API errors with HTTP status 412 open the subscription page instead of an error.
                // Other API errors show the generic error, and any other throwable is treated as a
                // network error.
                if (e instanceof S24ApiException) {
                    if (((S24ApiException) e).getError().getHttpStatus() == 412) {
                        view.openSubscriptionPage();
                    } else {
                        view.showGenericError();
                    }
                } else {
                    view.showNetworkError();
                }
            })
            .onLoading(customerSubscription -> {
                view.showLoading();
                view.hideError();
            })
            .build();
    }

    @NonNull
    private ResourceObserver<CustomerSubscription> createCustomerSubscriptionActionObserver(
            @NonNull final LiveData<Resource<CustomerSubscription>> liveData,
            @Nullable final ResourceObserver.OnSuccessListener<CustomerSubscription> onSuccessListener,
            @Nullable final ResourceObserver.OnErrorListener onErrorListener) {
        // Unlike the account observer, this one only hides loading before delegating. Either
        // listener may be null, in which case that outcome just hides the loading state.
        return new DisposableResourceObserver.Builder<CustomerSubscription>(liveData)
            .onSuccess(customerSubscription -> {
                view.hideLoading();

                if (onSuccessListener != null) {
                    onSuccessListener.onSuccess(customerSubscription);
                }
            })
            .onError(throwable -> {
                view.hideLoading();

                if (onErrorListener != null) {
                    onErrorListener.onError(throwable);
                }
            })
            .onLoading(customerSubscription -> {
                view.hideError();
                view.showLoading();
            })
            .build();
    }
}
