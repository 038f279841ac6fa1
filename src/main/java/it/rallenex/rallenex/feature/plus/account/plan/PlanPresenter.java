/*
 * User and lifecycle events the plan screen forwards to its presenter; viewCreated carries the
 * launch data and has to come before the others, which rely on it.
 */
package it.rallenex.rallenex.feature.plus.account.plan;

import it.rallenex.rallenex.models.plus.Subscription;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;

interface PlanPresenter {

    void viewCreated(Subscription subscription, SubscriptionPlan nextPlan);

    void planClicked(SubscriptionPlan selectedPlan);

    void confirmClicked(SubscriptionPlan planToUpdate);

    void unsubscribeClicked();

    void retryClicked();

    void errorOkClicked();

    void updateSubscriptionErrorOkClicked(SubscriptionPlan planToUpdate);

    void upClicked();

    void updateSubscriptionRetryClicked(SubscriptionPlan planToUpdate);
}
