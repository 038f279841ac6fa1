/*
 * Defines what the plan-selection presenter may ask of its screen: showing plan data and trial
 * text, switching loading state, showing or hiding error dialogs, navigating to checkout or
 * history, closing, and observing LiveData under the screen's lifecycle. Keeping it as an
 * interface lets the presenter work without Android view code.
 */
package it.rallenex.rallenex.feature.plus.subscription.plan;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.plus.SubscriptionPlan;

import java.util.List;

interface SubscriptionView {

    void showDetails(double minCart);

    void showTrialInformation(int days);

    void hideTrialInformation();

    void showSubscriptionPlans(List<SubscriptionPlan> plans);

    void selectSubscriptionPlan(SubscriptionPlan plan);

    void showLoading();

    void hideLoading();

    void showGenericError();

    void showNetworkError();

    void showPlanError();

    void hideError();

    void openSubscriptionCheckout(SubscriptionPlan plan);

    void openPaymentHistory();

    void close();

    <T> void observeLiveData(@NonNull LiveData<T> data, @NonNull Observer<T> observer);
}
