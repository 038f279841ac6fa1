/*
 * Presenter for the thank-you screen. It holds the view and the subscription details passed in at
 * construction. The store button and the back key both end in the view's openStore.
 */
package it.rallenex.rallenex.feature.plus.subscription.thankyou;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;

public class ThankYouActivityPresenter implements ThankYouPresenter {

    private final ThankYouView view;
    private final SubscriptionItem subscription;
    private final SubscriptionPlan plan;
    private final Card card;
    private final DeliveryAddress address;

    /**
     * Package-private, so it is built only from inside this package, as ThankYouActivity does in
     * setupViews.
     */
    ThankYouActivityPresenter(
            final ThankYouView view,
            SubscriptionItem subscription,
            SubscriptionPlan plan,
            Card card,
            DeliveryAddress address) {
        this.view = view;
        this.subscription = subscription;
        this.plan = plan;
        this.card = card;
        this.address = address;
    }

    @Override
    public void viewCreated() {
    }

    @Override
    public void storeClicked() {
        view.openStore();
    }

    /**
     * Back leads to the store, the same as the store button, rather than returning to an earlier
     * screen.
     */
    @Override
    public void backPressed() {
        view.openStore();
    }

}
