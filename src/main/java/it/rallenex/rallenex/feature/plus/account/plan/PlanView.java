/*
 * Rendering and navigation calls the presenter makes on the plan screen: plan cards and their
 * selection, disclaimer texts, confirm and unsubscribe visibility, loading, error dialogs and
 * exits. observeLiveData lets the presenter subscribe to view-model data on the view's lifecycle.
 */
package it.rallenex.rallenex.feature.plus.account.plan;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;

import java.util.List;

interface PlanView {

    void showSubscriptionPlans(List<SubscriptionPlan> plans);

    /**
     * currentPlan is the pending next plan, or null when there is none, and decides the disclaimer
     * wording and confirm label.
     */
    void showDetails(String startDate, String endDate, Subscription subscription, SubscriptionPlan currentPlan, SubscriptionPlan selectedPlan);

    void selectPlan(SubscriptionPlan selectedPlan);

    void enableConfirmButton();

    void disableConfirmButton();

    void showDisclaimer();

    void hideDisclaimer();

    void showUnsubscribeButton();

    void hideUnsubscribeButton();

    void showLoading();

    void hideLoading();

    void showGenericError();

    void showNetworkError();

    void showUpdateSubscriptionGenericError(SubscriptionPlan planToUpdate);

    void showUpdateSubscriptionNetworkError(SubscriptionPlan planToUpdate);

    void showSubscriptionError();

    void showPlanError();

    void hideError();

    void openUnsubscribePage(Subscription subscription);

    void closeAndShowSuccess(SubscriptionPlan planSubscribed);

    void close();

    <T> void observeLiveData(LiveData<T> liveData, Observer<T> observer);
}
