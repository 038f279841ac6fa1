/*
 * Drives the subscription checkout screen by turning view events into view-model requests and
 * turning their results back into view calls. Each server call returns a LiveData of Resource,
 * which the presenter hands, together with an observer, to view.observeLiveData. That observer's
 * loading, success and error branches then toggle spinners, errors and selections. A new card
 * takes two steps: Stripe turns it into a token, then the token goes to the server; address and
 * subscription calls go straight to the view model. viewCreated must run first, because it stores
 * the selected plan that subscribe and the thank-you screen read.
 */
package it.rallenex.rallenex.feature.plus.subscription.checkout;

import android.arch.lifecycle.LiveData;
import android.support.annotation.NonNull;

import com.orhanobut.hawk.Hawk;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.plus.request.SubscriptionRequest;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.arch.DisposableResourceObserver;
import it.rallenex.rallenex.utils.arch.Resource;
import it.rallenex.rallenex.utils.arch.ResourceObserver;
import it.rallenex.rallenex.utils.arch.S24ApiException;

import java.util.List;

public class CheckoutActivityPresenter implements CheckoutPresenter {

    /**
     * Substring searched for in the server's error message when an address creation fails; a match
     * selects the recipient-code error instead of the generic one.
     */
    public static final String RECIPIENT_CODE = "recipient_code";
    /**
     * Fallbacks used when Hawk holds nothing under PRIVACY_URL_KEY or TERMS_URL_KEY.
     */
    public static final String PRIVACY_URL_DEFAULT = "https://www.shop.example/privacy";
    public static final String TERMS_URL_DEFAULT = "https://www.shop.example/termini-di-servizio";

    /**
     * Hawk keys read again on every getTermsUrl and getPrivacyUrl call, so a stored value replaces
     * the default the next time a link is shown or clicked.
     */
    private static final String TERMS_URL_KEY = "tos_url";
    private static final String PRIVACY_URL_KEY = "privacy_url";

    private final CheckoutView view;
    private final CheckoutViewModel viewModel;
    private final Stripe stripe;
    /**
     * Long-lived observers built once in the constructor and reattached by every getCards or
     * getBillingAddresses call, including retryClicked; the per-action observers further down are
     * built fresh for each call with the LiveData they watch.
     */
    private final ResourceObserver<List<Card>> cardsObserver;
    private final ResourceObserver<List<DeliveryAddress>> billingAddressesObserver;
    /**
     * Set by viewCreated and null until then, so subscribe and the subscription observer must not
     * run earlier.
     */
    private SubscriptionPlan selectedPlan;
    /**
     * Decides whether the trial information is shown or hidden; read only in viewCreated.
     */
    private boolean hadSubscription;

    /**
     * Builds the two list observers up front so they exist before viewCreated starts the first
     * loads.
     */
    CheckoutActivityPresenter(CheckoutView view, CheckoutViewModel viewModel, Stripe stripe) {
        this.view = view;
        this.viewModel = viewModel;
        this.stripe = stripe;
        cardsObserver = createCardObserver();
        billingAddressesObserver = createBillingAddressesObserver();
    }

    @Override
    public void viewCreated(SubscriptionPlan selectedPlan, Profile profile) {
        this.selectedPlan = selectedPlan;
        hadSubscription = profile.had_subscription;
        final String termsUrl = getTermsUrl();
        final String privacyUrl = getPrivacyUrl();
        getCards();
        getBillingAddresses();
        view.showDetails(this.selectedPlan, termsUrl, privacyUrl);
        if (hadSubscription) {
            view.hideTrialInformation(this.selectedPlan);
        } else {
            view.showTrialInformation(this.selectedPlan);
        }
    }

    @Override
    public void linkClicked(String link) {
        final String termsUrl = getTermsUrl();
        final String privacyUrl = getPrivacyUrl();
        if (link.equalsIgnoreCase(termsUrl)) {
            view.showTermsAndConditions(termsUrl);
        } else if (link.equalsIgnoreCase(privacyUrl)) {
            view.showPrivacy(privacyUrl);
        }
    }

    @Override
    public void paymentMethodInfoClick() {
        view.showPaymentMethodDisclaimer();
    }

    @Override
    public void addCardClicked() {
        view.showCardFormDialog();
    }

    @Override
    public void cardSelected(Card card) {
        view.selectCard(card);
        view.enableConfirmButton();
    }

    @Override
    public void cardCreatedInline(com.stripe.android.model.Card card) {
        createCard(card, true);
    }

    @Override
    public void cardCreated(com.stripe.android.model.Card card) {
        createCard(card, false);
    }

    @Override
    public void deleteCardClicked(Card card) {
        view.showCardDeletionConfirmation(card);
    }

    @Override
    public void cardDeletionYesClicked(Card card) {
        deleteCard(card);
    }

    @Override
    public void cardDeletionNoClicked(Card card) {
        view.hideCardDeletionConfirmation();
    }

    @Override
    public void invoiceCheckboxClicked(boolean checked) {
        if (checked) {
            view.showBillingAddressesSection();
        } else {
            view.hideBillingAddressesSection();
        }
    }

    @Override
    public void addressSelected(DeliveryAddress address) {
        view.selectAddress(address);
    }

    @Override
    public void addAddressClicked() {
        view.showNewAddressForm();
    }

    @Override
    public void addressCreated(DeliveryAddress address) {
        createAddress(address);
    }

    @Override
    public void editAddressClicked(DeliveryAddress address) {
        view.showEditAddressForm(address);
    }

    @Override
    public void addressEdited(DeliveryAddress address) {
        editAddress(address);
    }

    @Override
    public void deleteAddressClicked(DeliveryAddress address) {
        view.hideAddressDeletionConfirmation();
        view.showAddressDeletionConfirmation(address);
    }

    @Override
    public void addressDeletionYesClicked(DeliveryAddress address) {
        deleteAddress(address);
    }

    @Override
    public void addressDeletionNoClicked(DeliveryAddress address) {
        view.hideAddressDeletionConfirmation();
    }

    @Override
    public void confirmClicked(String firstName, String lastName, Card card, DeliveryAddress address, boolean invoice) {
        subscribe(firstName, lastName, card, address, invoice);
    }

    @Override
    public void retryClicked() {
        getCards();
        getBillingAddresses();
    }

    @Override
    public void errorOkClicked() {
        view.close();
    }

    @Override
    public void subscriptionRetryClicked(String firstName, String lastName, Card card, DeliveryAddress address, boolean invoice) {
        view.hideError();
        subscribe(firstName, lastName, card, address, invoice);
    }

    @Override
    public void subscriptionErrorOkClicked() {
        view.hideError();
    }

    @Override
    public void cardCreationRetryClicked(CardToken token, boolean inline) {
        view.hideError();
        createCard(token, inline);
    }

    @Override
    public void cardCreationErrorOkClicked(CardToken token, boolean inline) {
        view.hideError();
    }

    @Override
    public void cardCreationRetryClicked(com.stripe.android.model.Card card, boolean inline) {
        view.hideError();
        createCard(card, inline);
    }

    @Override
    public void cardCreationErrorOkClicked(com.stripe.android.model.Card card, boolean inline) {
        view.hideError();
    }

    @Override
    public void cardDeletionRetryClicked(Card card) {
        view.hideError();
        deleteCard(card);
    }

    @Override
    public void cardDeletionErrorOkClicked(Card card) {
        view.hideError();
    }

    @Override
    public void addressCreationRetryClicked(DeliveryAddress address) {
        view.hideError();
        createAddress(address);
    }

    @Override
    public void addressCreationErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void addressUpdateRetryClicked(DeliveryAddress address) {
        view.hideError();
        editAddress(address);
    }

    @Override
    public void addressUpdateErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void addressDeletionRetryClicked(DeliveryAddress address) {
        view.hideError();
        deleteAddress(address);
    }

    @Override
    public void addressDeletionErrorOkClicked(DeliveryAddress address) {
        view.hideError();
    }

    @Override
    public void upClicked() {
        view.close();
    }

    private void getCards() {
        // Each call asks the view model for a LiveData and attaches the one shared cardsObserver
        // to it.
        final LiveData<Resource<List<Card>>> liveData = viewModel.getCards();
        view.observeLiveData(liveData, cardsObserver);
    }

    private void createCard(CardToken token, boolean inline) {
        // Second step of adding a card, which sends the token to the server. The observer keeps
        // the token and inline flag so its errors can offer a retry with them.
        view.hideKeyboard();
        final LiveData<Resource<Card>> liveData = viewModel.createCard(token);
        final ResourceObserver<Card> observer = createCardCreationObserver(liveData, token, inline);
        view.observeLiveData(liveData, observer);
    }

    private void subscribe(String customer_first_name, String customer_last_name, Card card, DeliveryAddress address, boolean invoice) {
        // Validation runs in a fixed order: names, then card, then the invoice address, and the
        // first failing group stops the request. When a name is empty both name checks run and the
        // card is not checked yet, so first "Anna" and last "" shows only the last-name error.
        if (!StringUtils.isEmpty(customer_first_name) && !StringUtils.isEmpty(customer_last_name)) {
            if (card == null) {
                view.showCardError();
                return;
            }
            // A billing address is required only when an invoice is asked for; without an invoice
            // a null address passes.
            if (address == null && invoice) {
                view.showAddressError();
                return;
            }
            // Reads selectedPlan, which viewCreated set.
            final SubscriptionRequest request = new SubscriptionRequest();
            request.customer_first_name = customer_first_name;
            request.customer_last_name = customer_last_name;
            request.subscription_plan_id = selectedPlan.id;
            request.stripe_card_id = card.id;
            // delivery_id_invoice is filled in only for invoices and otherwise keeps whatever the
            // new request holds.
            if (invoice) {
                request.delivery_id_invoice = address.id;
            }
            final LiveData<Resource<SubscriptionItem>> liveData = viewModel.subscribe(request);
            // The observer keeps every form value so its error views can hand them back to
            // subscriptionRetryClicked.
            final ResourceObserver<SubscriptionItem> observer = createSubscriptionObserver(liveData, customer_first_name, customer_last_name, card, address, invoice);
            view.observeLiveData(liveData, observer);
        } else {
            if (StringUtils.isEmpty(customer_first_name)) {
                view.showFirstNameError();
            }
            if (StringUtils.isEmpty(customer_last_name)) {
                view.showLastNameError();
            }
        }
    }

    private void createCard(com.stripe.android.model.Card card, boolean inline) {
        // First step: Stripe turns the raw card into a token, whose id is wrapped in a CardToken
        // and sent to the server step with the same inline flag. The spinner is hidden before that
        // server step, and the server step's observer shows it again while loading.
        view.hideKeyboard();
        showCardLoading(inline);
        stripe.createToken(card, new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                hideCardLoading(inline);
                final CardToken cardToken = new CardToken();
                cardToken.token = token.getId();
                createCard(cardToken, inline);
            }

            @Override
            public void onError(Exception e) {
                hideCardLoading(inline);
                view.showCardCreationGenericError(card, inline);
            }
        });
    }

    private void deleteCard(Card card) {
        // Each deletion gets its own observer bound to this card, so its error views can offer a
        // retry for the same card.
        final LiveData<Resource<Boolean>> liveData = viewModel.deleteCard(card);
        final ResourceObserver<Boolean> observer = createCardDeletionObserver(liveData, card);
        view.observeLiveData(liveData, observer);
    }

    private void getBillingAddresses() {
        // Reattaches the shared billingAddressesObserver to a fresh LiveData from the view model.
        final LiveData<Resource<List<DeliveryAddress>>> liveData = viewModel.getBillingAddresses();
        view.observeLiveData(liveData, billingAddressesObserver);
    }

    private void createAddress(DeliveryAddress address) {
        // Creation and editing come from a form, so the keyboard is hidden before the request
        // starts.
        view.hideKeyboard();
        final LiveData<Resource<DeliveryAddress>> liveData = viewModel.createAddress(address);
        final ResourceObserver<DeliveryAddress> observer = createAddressCreationObserver(liveData, address);
        view.observeLiveData(liveData, observer);
    }

    private void editAddress(DeliveryAddress address) {
        view.hideKeyboard();
        final LiveData<Resource<DeliveryAddress>> liveData = viewModel.updateAddress(address);
        final ResourceObserver<DeliveryAddress> observer = createAddressUpdateObserver(liveData, address);
        view.observeLiveData(liveData, observer);
    }

    private void deleteAddress(DeliveryAddress address) {
        final LiveData<Resource<Boolean>> liveData = viewModel.deleteAddress(address);
        final ResourceObserver<Boolean> observer = createAddressDeletionObserver(liveData, address);
        view.observeLiveData(liveData, observer);
    }

    @NonNull
    private ResourceObserver<SubscriptionItem> createSubscriptionObserver(LiveData<Resource<SubscriptionItem>> liveData, String customer_first_name, String customer_last_name, Card card, DeliveryAddress address, boolean invoice) {
        return new DisposableResourceObserver.Builder<SubscriptionItem>(liveData)
                .onSuccess(item -> {
                    viewModel.updateUserPlanSubscription(item);
                    view.hideError();
                    view.openThankYou(item, selectedPlan, card, address);
                })
                .onError(e -> {
                    view.hideLoading();
                    if (e instanceof S24ApiException) {
                        view.showSubscriptionError(customer_first_name, customer_last_name, card, address, invoice);
                    } else {
                        view.showSubscriptionNetworkError(customer_first_name, customer_last_name, card, address, invoice);
                    }
                })
                .onLoading(item -> {
                    view.showLoading();
                    view.hideError();
                })
                .build();
    }

    @NonNull
    private ResourceObserver<List<Card>> createCardObserver() {
        return new ResourceObserver.Builder<List<Card>>()
                .onSuccess(list -> {
                    view.hideCardLoading();
                    view.hideError();
                    view.showCards(list);
                    if (list.size() > 0) {
                        view.hideCardForm();
                        view.selectCard(list.get(0));
                        view.enableConfirmButton();
                    } else {
                        view.showCardForm();
                        view.selectCard(null);
                        view.disableConfirmButton();
                    }
                })
                .onError(e -> {
                    view.hideCardLoading();
                    if (e instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading(list -> {
                    view.showCardLoading();
                    view.hideError();
                    view.disableConfirmButton();
                })
                .build();
    }

    /**
     * On success only the loading indicator and the card dialog are hidden; the card list is not
     * changed here.
     */
    private ResourceObserver<Card> createCardCreationObserver(LiveData<Resource<Card>> liveData, CardToken token, boolean inline) {
        return new DisposableResourceObserver.Builder<Card>(liveData)
                .onSuccess(card -> {
                    hideCardLoading(inline);
                    view.hideCardFormDialog();
                })
                .onError(e -> {
                    hideCardLoading(inline);
                    if (e instanceof S24ApiException) {
                        view.showCardCreationGenericError(token, inline);
                    } else {
                        view.showCardCreationNetworkError(token, inline);
                    }
                })
                .onLoading(card -> {
                    showCardLoading(inline);
                    view.hideError();
                })
                .build();
    }

    /**
     * Only loading and error branches are set, and the shared card spinner shows the deletion's
     * progress.
     */
    private ResourceObserver<Boolean> createCardDeletionObserver(LiveData<Resource<Boolean>> liveData, Card card) {
        return new DisposableResourceObserver.Builder<Boolean>(liveData)
                .onError(e -> {
                    view.hideCardLoading();
                    if (e instanceof S24ApiException) {
                        view.showCardDeletionGenericError(card);
                    } else {
                        view.showCardDeletionNetworkError(card);
                    }
                })
                .onLoading(aBoolean -> {
                    view.showCardLoading();
                    view.hideError();
                })
                .build();
    }

    @NonNull
    private ResourceObserver<List<DeliveryAddress>> createBillingAddressesObserver() {
        return new ResourceObserver.Builder<List<DeliveryAddress>>()
                .onSuccess(list -> {
                    view.hideBillingAddressLoading();
                    view.hideError();
                    view.showBillingAddresses(list);
                    if (list.size() > 0) {
                        view.selectAddress(list.get(0));
                    } else {
                        view.selectAddress(null);
                    }
                })
                .onError(e -> {
                    view.hideBillingAddressLoading();
                    if (e instanceof S24ApiException) {
                        view.showGenericError();
                    } else {
                        view.showNetworkError();
                    }
                })
                .onLoading(list -> {
                    view.showBillingAddressLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<DeliveryAddress> createAddressCreationObserver(LiveData<Resource<DeliveryAddress>> liveData, DeliveryAddress address) {
        // An S24ApiException whose error message contains RECIPIENT_CODE shows the recipient-code
        // error; other API errors show the generic one, and any other exception shows the network
        // one. Each of the three receives the address so the form can be retried.
        return new DisposableResourceObserver.Builder<DeliveryAddress>(liveData)
                .onSuccess(created -> {
                    view.hideOverlayLoading();
                    view.hideAddressForm();
                })
                .onError(e -> {
                    view.hideOverlayLoading();
                    if (e instanceof S24ApiException) {
                        if (((S24ApiException) e).getError().message.contains(RECIPIENT_CODE)) {
                            view.showAddressCreationRecipientCodeError(address);
                        } else {
                            view.showAddressCreationGenericError(address);
                        }
                    } else {
                        view.showAddressCreationNetworkError(address);
                    }
                })
                .onLoading(created -> {
                    view.showOverlayLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<DeliveryAddress> createAddressUpdateObserver(LiveData<Resource<DeliveryAddress>> liveData, DeliveryAddress address) {
        // Same flow as address creation, without the recipient-code case.
        return new DisposableResourceObserver.Builder<DeliveryAddress>(liveData)
                .onSuccess(created -> {
                    view.hideOverlayLoading();
                    view.hideAddressForm();
                })
                .onError(e -> {
                    view.hideOverlayLoading();
                    if (e instanceof S24ApiException) {
                        view.showAddressUpdateGenericError(address);
                    } else {
                        view.showAddressUpdateNetworkError(address);
                    }
                })
                .onLoading(created -> {
                    view.showOverlayLoading();
                    view.hideError();
                })
                .build();
    }

    private ResourceObserver<Boolean> createAddressDeletionObserver(LiveData<Resource<Boolean>> liveData, DeliveryAddress address) {
        // Uses the billing-address spinner rather than the overlay used by creation and update.
        return new DisposableResourceObserver.Builder<Boolean>(liveData)
                .onError(e -> {
                    view.hideBillingAddressLoading();
                    if (e instanceof S24ApiException) {
                        view.showAddressDeletionGenericError(address);
                    } else {
                        view.showAddressDeletionNetworkError(address);
                    }
                })
                .onLoading(aBoolean -> {
                    view.showBillingAddressLoading();
                    view.hideError();
                })
                .build();
    }

    /**
     * Hawk returns the value stored under the key, or the given default when none is stored.
     */
    private String getTermsUrl() {
        return Hawk.get(TERMS_URL_KEY, TERMS_URL_DEFAULT);
    }

    private String getPrivacyUrl() {
        return Hawk.get(PRIVACY_URL_KEY, PRIVACY_URL_DEFAULT);
    }

    // Inline card form uses the card spinner; the dialog form uses the overlay.
    private void showCardLoading(boolean inline) {
        if (inline) view.showCardLoading();
        else view.showOverlayLoading();
    }

    /**
     * Mirrors showCardLoading so that each inline flag hides the same indicator it showed.
     */
    private void hideCardLoading(boolean inline) {
        if (inline) view.hideCardLoading();
        else view.hideOverlayLoading();
    }
}
