/*
 * Lists what the account presenter can ask of its screen: show or hide details, loading, errors,
 * the plan button, the card alert and success messages; open the plan, card, address, payment
 * history or subscription screens; and close.
 */
package it.rallenex.rallenex.feature.plus.account.profile;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;

interface AccountView {
    <T> void observeLiveData(@NonNull final LiveData<T> liveData,
            @NonNull final Observer<T> observer);

    /**
     * renewalDate arrives as an already formatted string for the day after the subscription's
     * expiry; nextSubscription is the subscription's next plan.
     */
    void showDetails(final Subscription subscription, final SubscriptionPlan nextSubscription,
            final String renewalDate, final Card card, final DeliveryAddress delivery);

    void showManagePlanButton();

    void hideManagePlanButton();

    void showCardAlert();

    void hideCardAlert();

    void showPlanChangedSuccessMessage();

    void showCardChangedSuccessMessage();

    void showAddressChangedSuccessMessage();

    void showUnsubscribeReasonSendSuccessMessage();

    void showLoading();

    void hideLoading();

    void showGenericError();

    void showNetworkError();

    void hideError();

    void openPaymentHistory();

    void openPlanSelection(final Subscription subscription, final SubscriptionPlan planToChange);

    void openCardSelection(final Card card);

    /**
     * deliveryAddress is null when the subscription could not be loaded.
     */
    void openAddressSelection(@Nullable final DeliveryAddress deliveryAddress);

    void openSubscriptionPage();

    void close();
}
