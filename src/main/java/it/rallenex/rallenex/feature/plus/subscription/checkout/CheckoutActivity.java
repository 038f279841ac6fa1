/*
 * Renders the subscription checkout screen and relays user input to a CheckoutPresenter, which
 * decides what the screen shows. setupViews reads the plan from the launch intent, builds a Stripe
 * client and the presenter, and then calls viewCreated. After that, clicks, text changes, dialog
 * buttons and link taps go to presenter methods, and the presenter calls back through the
 * CheckoutView methods to render details, cards, addresses, loading states and errors. The
 * activity keeps the last card and address the presenter selected so it can pass them to
 * confirmClicked. Open dialogs are held in fields so their hide methods can dismiss them, and each
 * error shower first dismisses the previous error dialog.
 */
package it.rallenex.rallenex.feature.plus.subscription.checkout;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.stripe.android.Stripe;
import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.subscription.thankyou.ThankYouActivity;
import it.rallenex.rallenex.interfaces.CardListener;
import it.rallenex.rallenex.interfaces.checkout.OnAddAddress;
import it.rallenex.rallenex.interfaces.checkout.OnSelectAddress;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.models.plus.SubscriptionPlan;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.customviews.ItemAddressCheck;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogAddAddressCompany;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogCard;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;
import it.rallenex.rallenex.views.web.WebViewActivity;
import it.rallenex.rallenex.views.widgets.CheckableLinearLayout;
import it.rallenex.rallenex.views.widgets.checkbox.S24CheckBox;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * Implements four callback roles: CheckoutView for the presenter, CardListener for a Stripe card
 * created elsewhere, OnSelectAddress for the address list items, and OnAddAddress for the address
 * form dialog.
 */
public class CheckoutActivity extends BaseActivity implements CheckoutView,
                                                                CardListener,
                                                                OnSelectAddress,
                                                                OnAddAddress{

    /**
     * The extra key under which newIntent stores the wrapped plan and setupViews reads it back.
     */
    private static final String EXTRA_PLAN = "CheckoutActivity.Extra.plan";

    /**
     * Full opacity marks the selected card row and the enabled confirm button, while 0.4 fades
     * unselected card rows and the disabled button.
     */
    private static final float ALPHA_ENABLED = 1.0f;
    private static final float ALPHA_DISABLED = 0.4f;

    /**
     * Child indexes shared by the page, card and billing address ViewSwitchers. Each switcher's
     * layout must put its content first and its loading view second.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    /**
     * Fields bound by the view injector. They are package-private because the injector assigns
     * them directly.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;

    @InjectView(R.id.switcher)
    ViewSwitcher switcherView;

    @InjectView(R.id.title)
    TextView titleView;

    @InjectView(R.id.details_1_container)
    View details1Container;

    @InjectView(R.id.details_1)
    TextView details1View;

    @InjectView(R.id.details_2_container)
    View details2Container;

    @InjectView(R.id.details_2)
    TextView details2View;

    @InjectView(R.id.details_3_container)
    View details3Container;

    @InjectView(R.id.details_3)
    TextView details3View;

    @InjectView(R.id.first_name_layout)
    TextInputLayout firstNameLayout;

    @InjectView(R.id.first_name)
    EditText firstNameView;

    @InjectView(R.id.last_name_layout)
    TextInputLayout lastNameLayout;

    @InjectView(R.id.last_name)
    EditText lastNameView;

    @InjectView(R.id.card_switcher)
    ViewSwitcher cardSwitcherView;

    @InjectView(R.id.card_list_container)
    View cardListContainer;

    @InjectView(R.id.card_form_container)
    View cardFormContainer;

    @InjectView(R.id.cards)
    LinearLayout cardsView;

    @InjectView(R.id.card_form)
    CardMultilineWidget cardFormView;

    @InjectView(R.id.invoice_checkbox)
    S24CheckBox invoiceCheckbox;

    @InjectView(R.id.billing_address_switcher)
    ViewSwitcher billingAddressSwitcherView;

    @InjectView(R.id.billing_address_container)
    View billingAddressContainer;

    @InjectView(R.id.address_list)
    LinearLayout addressListView;

    @InjectView(R.id.disclaimer_1)
    TextView disclaimer1View;

    @InjectView(R.id.disclaimer_2)
    TextView disclaimer2View;

    @InjectView(R.id.disclaimer_3)
    TextView disclaimer3View;

    @InjectView(R.id.confirm)
    Button confirmButton;

    /**
     * Holds the error or alert dialog shown most recently. hideError dismisses it and clears it,
     * and every error shower calls hideError first so that no dialog is left showing without a
     * reference.
     */
    private AlertDialog currentDialog;
    private DialogCard cardDialog;
    private AlertDialog cardDeletionDialog;
    private DialogAddAddressCompany addressDialog;
    private AlertDialog addressDeletionDialog;

    private CheckoutPresenter presenter;

    /**
     * Set only by selectCard and selectAddress and stays null until the presenter selects
     * something. onConfirmClick sends these values, not whatever row is visually checked.
     */
    private Card lastSelectedCard = null;
    private DeliveryAddress lastSelectedAddress = null;

    /**
     * Wraps the plan with Parceler so it can travel as a Parcelable extra. setupViews unwraps it
     * with the same key.
     */
    public static Intent newIntent(Activity activity, SubscriptionPlan plan){
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra(EXTRA_PLAN, Parcels.wrap(plan));
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_checkout;
    }

    /**
     * Sets up the toolbar before creating the presenter. viewCreated can call back into any
     * CheckoutView method, so the bound views and the action bar must already exist when it runs.
     */
    @Override
    protected void setupViews() {
        // set title
        toolbarTitleView.setText(R.string.rallenex_plus);

        // setup toolbar
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, so the up indicator is configured only when it
        // exists.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // get the plan
        Intent intent = getIntent();
        // When there is no intent, the plan is null and is passed to the presenter unchanged.
        SubscriptionPlan plan = intent == null ? null : Parcels.unwrap(intent.getParcelableExtra(EXTRA_PLAN));

        // init stripe
        Stripe stripe = new Stripe(this, getString(R.string.stripe_key));

        // init presenter
        presenter = new CheckoutActivityPresenter(this, getViewModel(CheckoutViewModel.class), stripe);
        // Starts the presenter with the unwrapped plan and the current profile. Everything the
        // screen shows afterwards is driven by the presenter's callbacks.
        presenter.viewCreated(plan, ProfileManager.getProfile());
    }

    @Override
    protected void onResume() {
        super.onResume();

        S24Application.get().setAnalyticName("PLUS: CHECKOUT");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the tracked error dialog before the activity is destroyed. The card, address
        // and loading dialogs are not dismissed here.
        hideError();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is passed to the presenter instead of finishing the activity
        // directly. The presenter can then close the screen through close.
        if (item.getItemId() == android.R.id.home) {
            presenter.upClicked();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    // Button click listeners

    @OnClick(R.id.payment_method_title)
    void onPaymentMethodTitleClick() {
        presenter.paymentMethodInfoClick();
    }

    @OnTextChanged({R.id.first_name, R.id.last_name})
    void onNameChanged() {
        // Clears both name errors on any change to either field, even when only one of them was
        // wrong.
        firstNameLayout.setError(null);
        firstNameLayout.setErrorEnabled(false);
        lastNameLayout.setError(null);
        lastNameLayout.setErrorEnabled(false);
    }

    @OnClick(R.id.add_card)
    void onAddCardClick() {
        presenter.addCardClicked();
    }

    @OnClick(R.id.save_card)
    void onSaveCardClick() {
        // CardMultilineWidget returns null when the entered data does not form a valid card. In
        // that case nothing reaches the presenter.
        com.stripe.android.model.Card card = cardFormView.getCard();
        if(card != null) presenter.cardCreatedInline(card);
    }

    @OnClick({R.id.invoice_checkbox_container, R.id.invoice_checkbox})
    void onInvoiceCheckboxClick() {
        // Sends the negation of the checkbox's current state as the requested new state. The
        // checkbox itself is updated only when the presenter calls showBillingAddressesSection or
        // hideBillingAddressesSection.
        presenter.invoiceCheckboxClicked(!invoiceCheckbox.isChecked());
    }

    @OnClick(R.id.add_address)
    void onAddAddressClick() {
        presenter.addAddressClicked();
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // Names are trimmed before being sent, so an input of "  Anna " arrives as "Anna" and a
        // field holding only spaces arrives empty. Validation and the error display belong to the
        // presenter.
        String firstName = firstNameView.getText().toString().trim();
        String lastName = lastNameView.getText().toString().trim();
        presenter.confirmClicked(firstName, lastName, lastSelectedCard, lastSelectedAddress, invoiceCheckbox.isChecked());
    }

    // Presenter
    // region

    @Override
    public void showDetails(SubscriptionPlan plan, String termsAndConditionsUrl, String privacyUrl) {
        // texts
        @StringRes int intervalRes = plan.isYearly() ? R.string.plus_plan_yearly_interval : R.string.plus_plan_monthly_interval;
        // The third details line is fixed text. Lines one and two depend on whether the plan has a
        // trial.
        details3View.setText(getString(R.string.plus_checkout_details_3));
        // links
        setLinks(disclaimer1View, R.string.plus_checkout_disclaimer_1, termsAndConditionsUrl, privacyUrl);
        // The formatted price is placed inside the yearly or monthly interval string, and that
        // result is then placed inside the disclaimer string.
        disclaimer2View.setText(getString(R.string.plus_checkout_disclaimer_2,
                getString(intervalRes, MathUtils.priceFormat(plan.details.amount, false, true))));
        disclaimer3View.setText(getString(R.string.plus_checkout_disclaimer_3, plan.label));
    }

    @Override
    public void showTrialInformation(SubscriptionPlan plan) {
        // The trial end date is today plus trial_duration days. Adding to DAY_OF_YEAR rolls over
        // into the next year when needed, so 30 days from late December lands in late January.
        int trialDuration = plan.details.trial_duration;
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.add(Calendar.DAY_OF_YEAR, trialDuration);
        SparseArray<String> fontReplacements = new SparseArray<>();
        // Maps index 1 to the semi-bold font name and hands the map to
        // getMessageWithFontsWrappingArgs together with the formatted arguments.
        fontReplacements.put(1, getString(R.string.font_semi_bold));
        // texts
        titleView.setText(getString(R.string.plus_checkout_title_try,
                StringUtils.capitalizeFirstLetter(plan.label), trialDuration));
        // Only the trial layout shows the first details row. hideTrialInformation hides it again.
        details1View.setText(getString(R.string.plus_checkout_details_1));
        details1Container.setVisibility(View.VISIBLE);
        details2View.setText(ResourceUtils.getMessageWithFontsWrappingArgs(
                this, R.string.plus_checkout_details_2_trial, fontReplacements,
                DateUtil.readableDateFormat(endCalendar),
                MathUtils.priceFormat(plan.details.amount, false, true)));
    }

    @Override
    public void hideTrialInformation(SubscriptionPlan plan) {
        SparseArray<String> fontReplacements = new SparseArray<>();
        fontReplacements.put(1, getString(R.string.font_semi_bold));
        // texts
        titleView.setText(getString(R.string.plus_checkout_title,
                StringUtils.capitalizeFirstLetter(plan.label)));
        // Without a trial, the first details row is hidden and the second line uses the non-trial
        // string, which takes the price as its only argument.
        details1Container.setVisibility(View.GONE);
        details2View.setText(ResourceUtils.getMessageWithFontsWrappingArgs(
                this, R.string.plus_checkout_details_2, fontReplacements,
                MathUtils.priceFormat(plan.details.amount, false, true)));
    }

    @Override
    public void showTermsAndConditions(String url) {
        openWebView(url, getString(R.string.terms_and_conditions_title));
    }

    @Override
    public void showPrivacy(String url) {
        openWebView(url, getString(R.string.privacy_title));
    }

    @Override
    public void showPaymentMethodDisclaimer() {
        // This informational dialog is not stored in a field, so hideError does not dismiss it.
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_checkout_payment_method_disclaimer)
                .setNegativeButton(R.string.dialog_ok, null)
                .show();
    }

    /**
     * Rebuilds the card list from scratch, and an empty list leaves the container empty. Row
     * styling for the selected card is applied only by selectCard, so selectCard has to run after
     * this for new rows to show the selection.
     */
    @Override
    public void showCards(List<Card> cards) {
        // remove old view
        cardsView.removeAllViews();
        // get inflater
        LayoutInflater inflater = LayoutInflater.from(this);
        // add views
        for(int i = 0; i < cards.size(); i ++) {
            Card card = cards.get(i);
            // Marks the final row so createCardItem can hide its divider.
            boolean last = i == cards.size() - 1;
            View rootView = createCardItem(inflater, card, last);
            cardsView.addView(rootView);
        }
    }

    @Override
    public void selectCard(Card card) {
        // keep a reference to the selected card
        lastSelectedCard = card;
        // update views
        for(int i = 0; i < cardsView.getChildCount(); i ++) {
            CheckableLinearLayout layout = (CheckableLinearLayout) cardsView.getChildAt(i);
            ImageView brandView = layout.findViewById(R.id.card_brand);
            TextView numberView = layout.findViewById(R.id.card_number);
            TextView deleteView = layout.findViewById(R.id.card_delete);
            // Rows are matched by the card id stored as each row's tag in createCardItem. A null
            // card leaves every row unchecked and faded.
            boolean checked = card != null && card.id.equals(layout.getTag());
            float alpha = checked ? ALPHA_ENABLED : ALPHA_DISABLED;
            layout.setChecked(checked);
            brandView.setAlpha(alpha);
            numberView.setAlpha(alpha);
            deleteView.setAlpha(alpha);
        }
    }

    @Override
    public void showCardForm() {
        cardListContainer.setVisibility(View.GONE);
        cardFormContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCardForm() {
        cardFormContainer.setVisibility(View.GONE);
        cardListContainer.setVisibility(View.VISIBLE);
        // Clears the Stripe widget so the form is empty the next time it is shown.
        cardFormView.clear();
    }

    @Override
    public void showCardDeletionConfirmation(Card card) {
        // Both buttons report back to the presenter with the card being deleted. The dialog is
        // kept in a field so hideCardDeletionConfirmation can also close it.
        cardDeletionDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.delete_card_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.cardDeletionYesClicked(card))
                .setNegativeButton(R.string.no, (dialog, which) -> presenter.cardDeletionNoClicked(card))
                .show();
    }

    @Override
    public void hideCardDeletionConfirmation() {
        if(cardDeletionDialog != null) {
            cardDeletionDialog.dismiss();
            cardDeletionDialog = null;
        }
    }

    @Override
    public void showCardFormDialog() {
        // Shows the card entry dialog as a fragment and keeps it so hideCardFormDialog can dismiss
        // it. This is separate from the inline card form.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        cardDialog = DialogCard.newInstance();
        cardDialog.show(transaction, null);
    }

    @Override
    public void hideCardFormDialog() {
        if(cardDialog != null){
            cardDialog.dismiss();
            cardDialog = null;
        }
    }


    @Override
    public void showBillingAddressesSection() {
        // Keeps the checkbox in step with the section's visibility. These two methods are the only
        // places the checkbox state changes in this class.
        invoiceCheckbox.setChecked(true);
        billingAddressContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideBillingAddressesSection() {
        invoiceCheckbox.setChecked(false);
        billingAddressContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the list when there are no addresses. Each item is built with this activity as its
     * listener and its index in the list, and item events come back through onSelectAddress,
     * editAddress and deleteAddress.
     */
    @Override
    public void showBillingAddresses(List<DeliveryAddress> addresses) {
        // hide the list if there's no address
        if(addresses.isEmpty()){
            addressListView.setVisibility(View.GONE);
        } else {
            addressListView.setVisibility(View.VISIBLE);
        }
        // remove old views
        addressListView.removeAllViews();
        // add addresses views
        for(int index = 0, size = addresses.size(); index < size; index ++) {
            DeliveryAddress addresse = addresses.get(index);
            ItemAddressCheck itemAddressCheck = new ItemAddressCheck(this, this, index);
            itemAddressCheck.setAddress(addresse, true);
            addressListView.addView(itemAddressCheck);
        }
    }

    @Override
    public void selectAddress(DeliveryAddress address) {
        // keep a reference to the selected address
        lastSelectedAddress = address;
        // update views
        String addressId = address == null ? null : address.id;
        int childCount = addressListView.getChildCount();
        for(int i = 0; i < childCount; i ++) {
            ItemAddressCheck addressCheck = (ItemAddressCheck) addressListView.getChildAt(i);
            if(addressCheck.getAddress().id.equals(addressId)) {
                // check
                addressCheck.check();
            } else {
                // uncheck
                addressCheck.unCheck();
            }
        }
    }

    @Override
    public void showNewAddressForm() {
        // A null address opens the form empty for a new address, while showEditAddressForm passes
        // the existing one.
        showAddressForm(null);
    }

    @Override
    public void showEditAddressForm(DeliveryAddress address) {
        showAddressForm(address);
    }

    @Override
    public void hideAddressForm() {
        if(addressDialog != null) {
            addressDialog.dismiss();
            addressDialog = null;
        }
    }

    @Override
    public void showAddressDeletionConfirmation(DeliveryAddress address) {
        addressDeletionDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.address_delete_confirm)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.addressDeletionYesClicked(address))
                .setNegativeButton(R.string.no, (dialog, which) -> this.presenter.addressDeletionNoClicked(address))
                .show();
    }

    @Override
    public void hideAddressDeletionConfirmation() {
        if(addressDeletionDialog != null) {
            addressDeletionDialog.dismiss();
            addressDeletionDialog = null;
        }
    }

    @Override
    public void enableConfirmButton() {
        confirmButton.setEnabled(true);
        confirmButton.setAlpha(ALPHA_ENABLED);
    }

    @Override
    public void disableConfirmButton() {
        confirmButton.setEnabled(false);
        confirmButton.setAlpha(ALPHA_DISABLED);
    }

    @Override
    public void showLoading() {
        // Switches the whole page between its content and loading children.
        switcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideLoading() {
        switcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showOverlayLoading() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The progress dialog is not cancelable, so the user cannot dismiss it with back or an
        // outside tap; it stays until hideOverlayLoading.
        dialogWait = DialogWaitProgress.createInstance();
        dialogWait.setCancelable(false);
        dialogWait.show(transaction, null);
    }

    @Override
    public void hideOverlayLoading() {
        if(dialogWait != null) {
            dialogWait.dismiss();
            dialogWait = null;
        }
    }

    @Override
    public void showCardLoading() {
        cardSwitcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideCardLoading() {
        cardSwitcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showCardCreationGenericError(CardToken cardToken, boolean inline) {
        // Every error shower dismisses the previous tracked dialog before a new one replaces
        // currentDialog. Otherwise the old dialog would stay on screen with nothing left to
        // dismiss it.
        hideError();
        showCardCreationError(getString(R.string.plus_subscription_card_creation_error), cardToken, inline);
    }

    @Override
    public void showCardCreationNetworkError(CardToken cardToken, boolean inline) {
        hideError();
        showCardCreationError(getString(R.string.plus_subscription_error_network), cardToken, inline);
    }

    @Override
    public void showCardCreationGenericError(com.stripe.android.model.Card card, boolean inline) {
        hideError();
        showCardCreationError(getString(R.string.plus_subscription_card_creation_error), card, inline);
    }

    /**
     * A subscription-related deletion failure gets a plain OK dialog with no retry, unlike the
     * generic and network deletion errors.
     */
    @Override
    public void showCardDeletionSubscriptionError(@NonNull Card card) {
        hideError();
        showErrorMessage(getString(R.string.delete_card_error_subscription));
    }

    @Override
    public void showCardDeletionGenericError(@NonNull Card card) {
        hideError();
        showCardDeletionError(getString(R.string.plus_subscription_card_deletion_error), card);
    }

    @Override
    public void showCardDeletionNetworkError(@NonNull Card card) {
        hideError();
        showCardDeletionError(getString(R.string.plus_subscription_error_network), card);
    }

    @Override
    public void showBillingAddressLoading() {
        billingAddressSwitcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideBillingAddressLoading() {
        billingAddressSwitcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showGenericError() {
        hideError();
        showErrorDialog(getString(R.string.plus_subscription_error));
    }

    @Override
    public void showNetworkError() {
        hideError();
        showErrorDialog(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void showSubscriptionError(String firstName, String lastName, Card card, DeliveryAddress address, boolean requireInvoice) {
        hideError();
        showSubscriptionErrorDialog(getString(R.string.plus_subscription_creation_error),
                firstName, lastName, card, address, requireInvoice);
    }

    @Override
    public void showSubscriptionNetworkError(String firstName, String lastName, Card card, DeliveryAddress address, boolean requireInvoice) {
        hideError();
        showSubscriptionErrorDialog(getString(R.string.plus_subscription_error_network),
                firstName, lastName, card, address, requireInvoice);
    }

    @Override
    public void showFirstNameError() {
        // Shown inline on the field layout rather than in a dialog. onNameChanged clears it on the
        // next edit.
        firstNameLayout.setError(getString(R.string.plus_subscription_error_first_name));
    }

    @Override
    public void showLastNameError() {
        lastNameLayout.setError(getString(R.string.plus_subscription_error_last_name));
    }

    @Override
    public void showCardError() {
        hideError();
        // The card and address errors close on OK without notifying the presenter.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error_card)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void showAddressError() {
        hideError();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error_address)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void showAddressCreationGenericError(DeliveryAddress address) {
        hideError();
        showAddressCreationError(getString(R.string.plus_subscription_address_creation_error), address);
    }

    @Override
    public void showAddressCreationRecipientCodeError(DeliveryAddress address) {
        hideError();
        showAddressCreationError(getString(R.string.plus_subscription_address_creation_recipient_code_error), address);
    }

    @Override
    public void showAddressCreationNetworkError(DeliveryAddress address) {
        hideError();
        showAddressCreationError(getString(R.string.plus_subscription_error_network), address);
    }

    @Override
    public void showAddressUpdateGenericError(DeliveryAddress address) {
        hideError();
        showAddressUpdateError(getString(R.string.plus_subscription_address_update_error), address);
    }

    @Override
    public void showAddressUpdateNetworkError(DeliveryAddress address) {
        hideError();
        showAddressUpdateError(getString(R.string.plus_subscription_error_network), address);
    }

    @Override
    public void showAddressDeletionGenericError(@NonNull DeliveryAddress address) {
        hideError();
        showAddressDeletionError(getString(R.string.plus_subscription_address_deletion_error), address);
    }

    @Override
    public void showAddressDeletionNetworkError(@NonNull DeliveryAddress address) {
        hideError();
        showAddressDeletionError(getString(R.string.plus_subscription_error_network), address);
    }

    @Override
    public void hideError() {
        if(currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void openThankYou(SubscriptionItem subscriptionItem, SubscriptionPlan subscriptionPlan,
                             Card card, DeliveryAddress address) {
        startActivity(ThankYouActivity.newIntent(this, subscriptionItem, subscriptionPlan, card, address));
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    @Override
    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer) {
        // Ties the observer to this activity's lifecycle. LiveData delivers updates only while the
        // activity is active and removes the observer on destroy.
        liveData.observe(this, observer);
    }

    // endregion

    // CardListener
    // region

    @Override
    public void createCard(com.stripe.android.model.Card card) {
        // CardListener entry point that passes a Stripe card to the presenter's cardCreated.
        presenter.cardCreated(card);
    }

    // endregion

    // OnSelectAddress
    // region

    @Override
    public void onSelectAddress(ItemAddressCheck itemAddressCheck) {
        // Sends the item's address to the presenter. The checked state changes only when the
        // presenter calls selectAddress.
        presenter.addressSelected(itemAddressCheck.getAddress());
    }

    @Override
    public void editAddress(DeliveryAddress address) {
        presenter.editAddressClicked(address);
    }

    @Override
    public void deleteAddress(DeliveryAddress address) {
        presenter.deleteAddressClicked(address);
    }

    // endregion

    // OnAddAddress
    // region

    @Override
    public void addAddress(DeliveryAddress address) {
        presenter.addressCreated(address);
    }

    @Override
    public void editAddress(DeliveryAddress address, String addressId) {
        // Copies the id given by the form onto the address object itself before passing it on, so
        // the caller's object is changed.
        address.id = addressId;
        presenter.addressEdited(address);
    }

    // endregion

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    // Private methods
    // region

    private void setLinks(TextView textView, @StringRes int strRes, String tessUrl, String privacyUrl) {
        CharSequence text = ResourceUtils.getMessage(this, strRes, tessUrl, privacyUrl);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // Collects every URLSpan across the whole text. Text without links leaves the array empty,
        // and the text is set unchanged.
        URLSpan[] urls = stringBuilder.getSpans(0, stringBuilder.length(), URLSpan.class);
        // replace the url spans so that link clicks go through the presenter
        for (final URLSpan span : urls) {
            ClickableSpan clickable = new ClickableSpan() {
                public void onClick(View view) {
                    String url = span.getURL();
                    CheckoutActivity.this.presenter.linkClicked(url);
                }
            };
            // The start, end and flags are read from the old span before it is removed, because
            // once removed it no longer has a position in the text.
            stringBuilder.setSpan(clickable, stringBuilder.getSpanStart(span),
                    stringBuilder.getSpanEnd(span), stringBuilder.getSpanFlags(span));
            stringBuilder.removeSpan(span);
        }
        // Links take the view's normal text color, so they look like the surrounding text.
        textView.setLinkTextColor(textView.getTextColors().getDefaultColor());
        textView.setText(stringBuilder);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openWebView(String url, String title) {
        Intent intent = WebViewActivity.newInstance(this, title, url);
        startActivity(intent);
    }

    private void showAddressForm(@Nullable final DeliveryAddress address) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // A null address creates an empty form. The listener is this activity, so the form's
        // results come back through addAddress and editAddress.
        addressDialog = DialogAddAddressCompany.createInstance(address);
        addressDialog.setListener(this);
        addressDialog.show(transaction, null);
    }

    private void showErrorDialog(String message) {
        // Retry and OK go to the presenter's generic retryClicked and errorOkClicked.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.errorOkClicked())
                .show();
    }

    /**
     * Captures the names, card, address and invoice choice at the moment of failure. Retry then
     * resends exactly these values, even if the user has edited the form since.
     */
    private void showSubscriptionErrorDialog(String message, String firstName, String lastName, Card card, DeliveryAddress address, boolean requireInvoice) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry,
                        (dialog, which) -> presenter.subscriptionRetryClicked(firstName, lastName, card, address, requireInvoice))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.subscriptionErrorOkClicked())
                .show();
    }

    private void showErrorMessage(String message) {
        // OK calls hideError, which also clears currentDialog, and the presenter is not told.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> hideError())
                .show();
    }

    /**
     * Retry and OK both return the same token and inline flag to the presenter, so it can tell
     * which flow failed.
     */
    private void showCardCreationError(String message, CardToken cardToken, boolean inline) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.cardCreationRetryClicked(cardToken, inline))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.cardCreationErrorOkClicked(cardToken, inline))
                .show();
    }

    private void showCardCreationError(String message, com.stripe.android.model.Card card, boolean inline) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.cardCreationRetryClicked(card, inline))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.cardCreationErrorOkClicked(card, inline))
                .show();
    }

    /**
     * Retry and OK report the card whose deletion failed.
     */
    private void showCardDeletionError(String message, Card card) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.cardDeletionRetryClicked(card))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.cardDeletionErrorOkClicked(card))
                .show();
    }

    /**
     * Retry and OK report the address whose creation failed.
     */
    private void showAddressCreationError(String message, DeliveryAddress address) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressCreationRetryClicked(address))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressCreationErrorOkClicked(address))
                .show();
    }

    /**
     * Retry and OK report the address whose update failed.
     */
    private void showAddressUpdateError(String message, DeliveryAddress address) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressUpdateRetryClicked(address))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressUpdateErrorOkClicked(address))
                .show();
    }

    /**
     * Retry and OK report the address whose deletion failed.
     */
    private void showAddressDeletionError(String message, DeliveryAddress address) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry, (dialog, which) -> presenter.addressDeletionRetryClicked(address))
                .setNegativeButton(R.string.dialog_ok, (dialog, which) -> presenter.addressDeletionErrorOkClicked(address))
                .show();
    }

    /**
     * Inflates a card row without attaching it; showCards adds it. The row's tag is set to
     * card.id, which is what selectCard uses to find the checked row.
     */
    private View createCardItem(LayoutInflater inflater, Card card, boolean last) {
        // inflate
        View rootView = inflater.inflate(R.layout.item_card, cardsView, false);
        rootView.setTag(card.id);
        // get views
        ImageView brandView = rootView.findViewById(R.id.card_brand);
        TextView numberView = rootView.findViewById(R.id.card_number);
        TextView deleteView = rootView.findViewById(R.id.card_delete);
        // brand icon
        switch (card.brand.toLowerCase(Locale.ROOT)) {
            case "mastercard":
                brandView.setImageResource(R.drawable.icona_mastercard);
                break;
            case "visa":
                brandView.setImageResource(R.drawable.icona_visa);
                break;
            case "american express":
                brandView.setImageResource(R.drawable.icona_amex);
                break;
        }
        // number
        numberView.setText(ResourceUtils.getMessage(this, R.string.card_last4, card.last4));
        // hide divider on the last item
        if(last) rootView.findViewById(R.id.divider).setVisibility(View.GONE);
        // select and delete click listeners
        rootView.setOnClickListener(v -> presenter.cardSelected(card));
        deleteView.setOnClickListener(v -> presenter.deleteCardClicked(card));
        return rootView;
    }

    // endregion

}
