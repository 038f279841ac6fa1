/*
 * Receives the plan screen's lifecycle and user events: screen creation with the profile, plan and
 * confirm clicks, history, and the retry and OK buttons of error dialogs.
 */
package it.rallenex.rallenex.feature.plus.subscription.plan;

import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.Profile;

interface SubscriptionPresenter {

    void viewCreated(Profile user);

    void subscriptionPlanClicked(SubscriptionPlan plan);

    void confirmClicked(SubscriptionPlan plan);

    void historyClicked();

    void retryClicked();

    void errorOkClicked();
}
