/*
 * Holds the plan-selection logic between SubscriptionView and SubscriptionViewModel. viewCreated
 * records whether the user already had a subscription and starts observing the plans. One
 * ResourceObserver, built in the constructor, is reused for the first load and every retry, and
 * turns loading, success and error states into view calls. On success the first plan is selected
 * by default, and trial information is shown only for users without an earlier subscription.
 */
package it.rallenex.rallenex.feature.plus.subscription.plan;

import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import java.util.List;

public class SubscriptionActivityPresenter implements SubscriptionPresenter {

    private static final int PLAN_COUNT = 2;

    private final SubscriptionView view;
    private final SubscriptionViewModel viewModel;
    private final ResourceObserver<List<SubscriptionPlan>> subscriptionPlansObserver;
    /**
     * Must be set by viewCreated before plans arrive, because the success callback reads it to
     * choose between trial and non-trial text.
     */
    private boolean hadSubscription;

    SubscriptionActivityPresenter(SubscriptionView view, SubscriptionViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
        this.subscriptionPlansObserver = createSubscriptionPlansObserver();
    }

    @Override
    public void viewCreated(Profile user) {
        // Read once from the profile passed in; later profile changes do not update it.
        hadSubscription = user.had_subscription;
        getPlans();
    }

    @Override
    public void subscriptionPlanClicked(SubscriptionPlan plan) {
        selectPlan(plan);
    }

    @Override
    public void confirmClicked(SubscriptionPlan plan) {
        // A null plan means nothing has been selected yet, so the user sees the plan error instead
        // of checkout.
        if (plan == null) {
            view.showPlanError();
            return;
        }
        view.openSubscriptionCheckout(plan);
    }

    @Override
    public void historyClicked() {
        view.openPaymentHistory();
    }

    @Override
    public void retryClicked() {
        getPlans();
    }

    @Override
    public void errorOkClicked() {
        view.close();
    }

    private void getPlans() {
        view.observeLiveData(viewModel.getPlans(), subscriptionPlansObserver);
    }

    @NonNull
    private ResourceObserver<List<SubscriptionPlan>> createSubscriptionPlansObserver() {
        return new ResourceObserver.Builder<List<SubscriptionPlan>>()
                .onSuccess(data -> {
                    // Fewer than two plans counts as a failure. For example, a single returned
                    // plan hides loading and shows the generic error with retry, and no plan is
                    // selected.
                    if (data.size() < PLAN_COUNT) {
                        view.hideLoading();
                        view.showGenericError();
                        return;
                    }

                    // The first plan in the list is the default selection, and its trial duration
                    // is the one shown.
                    SubscriptionPlan plan = data.get(0);
                    view.hideLoading();
                    view.hideError();
                    view.showSubscriptionPlans(data);
                    selectPlan(plan);

                    // Users who had a subscription before get the plain confirm text and the
                    // history link. Others get the trial text with plan.details.trial_duration
                    // days.
                    if (hadSubscription) {
                        view.hideTrialInformation();
                    } else {
                        view.showTrialInformation(plan.details.trial_duration);
                    }
                })
                .onError(e -> {
                    view.hideLoading();
                    // Errors reported as S24ApiException get the generic message. Every other
                    // error is treated as a network problem.
                    if (e instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading(data -> {
                    // Any open error dialog is closed while loading, so a retry does not leave the
                    // old dialog on screen.
                    view.showLoading();
                    view.hideError();
                }).build();
    }

    private void selectPlan(SubscriptionPlan plan) {
        view.selectSubscriptionPlan(plan);
        view.showDetails(plan.details.minimum_cart);
    }
}
