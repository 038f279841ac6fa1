/*
 * Drives the plan screen: viewCreated stores the subscription and optional next plan, then loads
 * the plan list through PlanViewModel and observes it via the view. When at least two plans arrive
 * it shows them and preselects the next plan or else the first one; clicks re-run the selection,
 * and confirm sends a change-plan request whose result either opens the account screen or shows a
 * retryable error. subscription and nextPlan are set in viewCreated and read by every later call,
 * so viewCreated has to come first.
 */
package it.rallenex.rallenex.feature.plus.account.plan;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlanActivityPresenter implements PlanPresenter {

    /**
     * Minimum number of plans needed; the screen has two plan cards.
     */
    private static final int PLAN_COUNT = 2;

    private final PlanView view;
    private final PlanViewModel viewModel;
    /**
     * Built once and reused for every fetch, retries included.
     */
    private final ResourceObserver<List<SubscriptionPlan>> subscriptionPlansObserver;

    private SubscriptionPlan nextPlan;
    private Subscription subscription;


    PlanActivityPresenter(PlanView view, PlanViewModel viewModel) {
        this.view = view;
        this.viewModel = viewModel;
        subscriptionPlansObserver = createSubscriptionPlansObserver();
    }


    @Override
    public void viewCreated(Subscription subscription, SubscriptionPlan nextPlan) {
        this.subscription = subscription;
        this.nextPlan = nextPlan;
        // Stops before any fetch, since selectPlan reads the subscription's expires_at.
        if (subscription == null) {
            view.showSubscriptionError();
            return;
        }
        if (nextPlan != null) {
            view.showUnsubscribeButton();
        } else {
            view.hideUnsubscribeButton();
        }
        getPlans();
    }


    @Override
    public void planClicked(SubscriptionPlan selectedPlan) {
        selectPlan(subscription, nextPlan, selectedPlan);
    }


    @Override
    public void confirmClicked(SubscriptionPlan planToUpdate) {
        updateSubscription(planToUpdate);
    }


    @Override
    public void unsubscribeClicked() {
        view.openUnsubscribePage(subscription);
    }


    @Override
    public void retryClicked() {
        getPlans();
    }


    @Override
    public void errorOkClicked() {
        view.close();
    }


    @Override
    public void updateSubscriptionErrorOkClicked(SubscriptionPlan planToUpdate) {
        view.hideError();
    }


    @Override
    public void upClicked() {
        view.close();
    }


    @Override
    public void updateSubscriptionRetryClicked(SubscriptionPlan planToUpdate) {
        updateSubscription(planToUpdate);
    }


    private void updateSubscription(SubscriptionPlan planToUpdate) {
        if (planToUpdate == null) {
            view.showPlanError();
            return;
        }
        // Confirming the plan that already is the next plan does nothing; the confirm button is
        // disabled for that selection too.
        if (nextPlan != null && planToUpdate.id == nextPlan.id) {
            return;
        }
        SubscriptionRequest request = new SubscriptionRequest();
        request.subscription_plan_id = planToUpdate.id;
        // Each confirm or retry asks for a new LiveData, and its observer is built for that
        // LiveData.
        LiveData<Resource<Boolean>> changePlanLiveData = viewModel.changePlan(request);
        ResourceObserver<Boolean> changePlanObserver = createChangePlanObserver(changePlanLiveData, planToUpdate);
        view.observeLiveData(changePlanLiveData, changePlanObserver);
    }


    private void selectPlan(Subscription subscription, SubscriptionPlan currentPlan, SubscriptionPlan selectedPlan) {
        // The view stores the selection first so a confirm sees it; the button and disclaimer then
        // follow whether it matches the next plan.
        view.selectPlan(selectedPlan);
        checkConfirmButtonAndDisclaimer(selectedPlan);

        Calendar calendar = Calendar.getInstance();
        // startDate is the subscription's expiry day and endDate one calendar day later: expiry on
        // day D gives D and D+1, with Calendar rolling over into the next month or year.
        Date date = DateUtil.parseTimestamp(subscription.expires_at);

        calendar.setTime(date);
        String startDate = DateUtil.timestampFormat(calendar);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        String endDate = DateUtil.timestampFormat(calendar);

        view.showDetails(startDate, endDate, subscription, currentPlan, selectedPlan);
    }


    private void checkConfirmButtonAndDisclaimer(SubscriptionPlan selectedPlan) {
        // Selecting the next plan disables confirm and hides the disclaimer; any other plan, or
        // any plan when there is no next plan, enables both.
        if (nextPlan != null && selectedPlan.id == nextPlan.id) {
            view.disableConfirmButton();
            view.hideDisclaimer();
        } else {
            view.enableConfirmButton();
            view.showDisclaimer();
        }
    }


    private void getPlans() {
        LiveData<Resource<List<SubscriptionPlan>>> liveData = viewModel.getPlans();
        view.observeLiveData(liveData, subscriptionPlansObserver);
    }


    @NonNull
    private ResourceObserver<List<SubscriptionPlan>> createSubscriptionPlansObserver() {
        return new ResourceObserver.Builder<List<SubscriptionPlan>>()
                .onSuccess(subscriptionPlans -> {
                    // Fewer than two plans counts as a generic error, whose retry fetches again.
                    if (subscriptionPlans.size() < PLAN_COUNT) {
                        view.hideLoading();
                        view.showGenericError();
                        return;
                    }
                    // nextPlan need not be the same object as a list item; the view matches the
                    // selection by id.
                    SubscriptionPlan selectedPlan = (nextPlan == null) ? subscriptionPlans.get(0) : nextPlan;
                    view.hideLoading();
                    view.hideError();
                    view.showSubscriptionPlans(subscriptionPlans);
                    // Passes nextPlan as currentPlan, which showDetails uses to pick its
                    // disclaimer text.
                    selectPlan(subscription, nextPlan, selectedPlan);
                })
                .onError(throwable -> {
                    view.hideLoading();
                    // S24ApiException marks an error the API reported; anything else is shown as a
                    // network failure.
                    if (throwable instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading(loading -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }


    @NonNull
    private ResourceObserver<Boolean> createChangePlanObserver(LiveData<Resource<Boolean>> liveData, SubscriptionPlan planToUpdate) {
        return new DisposableResourceObserver.Builder<>(liveData)
                .onSuccess(data -> {
                    // Only a trial updates the user's stored plan through the view model before
                    // the success screen opens.
                    if (subscription.is_trial) {
                        viewModel.updateUserPlanSubscription(planToUpdate);
                    }
                    view.hideError();
                    view.closeAndShowSuccess(planToUpdate);
                })
                .onError(throwable -> {
                    // Each error dialog carries planToUpdate so retry can resend the same plan.
                    view.hideLoading();
                    if (throwable instanceof S24ApiException) {
                        view.showUpdateSubscriptionGenericError(planToUpdate);
                    } else {
                        view.showUpdateSubscriptionNetworkError(planToUpdate);
                    }
                })
                .onLoading(loading -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }
}
