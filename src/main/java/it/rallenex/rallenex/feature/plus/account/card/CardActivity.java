/*
 * Shows the user's saved payment cards and lets them pick, add, delete or confirm one, acting as
 * the passive view for a CardPresenter. setupViews builds a Stripe client from a string resource,
 * creates CardActivityPresenter with a CardViewModel and hands it the card passed through
 * newIntent. From then on the presenter drives the screen through the CardView methods (card list,
 * selection, form, loading and error calls), and every click is forwarded back to it. The public
 * error methods share the currentDialog slot and each first calls hideError, so at most one error
 * dialog is open at a time.
 */
package it.rallenex.rallenex.feature.plus.account.card;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.InjectView;
import butterknife.OnClick;

import com.stripe.android.Stripe;
import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.plus.account.profile.AccountActivity;
import it.rallenex.rallenex.interfaces.CardListener;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogCard;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;
import it.rallenex.rallenex.views.widgets.CheckableLinearLayout;

import java.util.List;
import java.util.Locale;

public class CardActivity extends BaseActivity implements CardView, CardListener {

    /**
     * Key written by newIntent and read back in setupViews.
     */
    private static final String EXTRA_CARD = "CardActivity.Extra.card";

    /**
     * Child indices of switcherView: the layout must place the content at index 0 and the loading
     * view at index 1.
     */
    private static final int POSITION_CONTENT = 0;
    private static final int POSITION_LOADING = 1;

    /**
     * Full opacity marks the selected card or the enabled confirm button; 0.4 dims the others.
     */
    private static final float ALPHA_ENABLED = 1.0f;
    private static final float ALPHA_DISABLED = 0.4f;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.tvTitleAllCategories)
    TextView toolbarTitleView;

    @InjectView(R.id.switcher)
    ViewSwitcher switcherView;

    @InjectView(R.id.card_list_container)
    View cardListContainer;

    @InjectView(R.id.card_form_container)
    View cardFormContainer;

    @InjectView(R.id.cards)
    LinearLayout cardsView;

    @InjectView(R.id.card_form)
    CardMultilineWidget cardFormView;

    @InjectView(R.id.confirm)
    Button confirmButton;

    private CardPresenter presenter;
    /**
     * Starts null and is set only by selectCard; setupViews reads the intent card into a local of
     * the same name, so this field stays null until the presenter calls selectCard.
     */
    private Card lastSelectedCard;
    /**
     * Kept apart from currentDialog, so hideError never closes the deletion prompt and the prompt
     * never replaces an error dialog.
     */
    private AlertDialog cardDeletionDialog;
    /**
     * Single slot for the error dialog currently shown; hideError dismisses it and resets it to
     * null.
     */
    private AlertDialog currentDialog;
    private DialogCard cardDialog;

    /**
     * The card travels as a Parcelable extra and may be null, in which case the presenter receives
     * null as the initial selection.
     */
    public static Intent newIntent(Activity activity, final Card lastSelectedCard) {
        Intent intent = new Intent(activity, CardActivity.class);
        intent.putExtra(EXTRA_CARD, lastSelectedCard);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_plus_card;
    }

    /**
     * Uses the injected views, so it must run after binding; the presenter is created before
     * viewCreated so that the view callbacks it triggers find it assigned.
     */
    @Override
    protected void setupViews() {
        toolbarTitleView.setText(R.string.plus_card_title);

        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final Intent intent = getIntent();
        // getParcelableExtra returns null when the extra was never put.
        final Card lastSelectedCard = intent != null ? intent.getParcelableExtra(EXTRA_CARD) : null;
        final Stripe stripe = new Stripe(this, getString(R.string.stripe_key));

        // The click handlers and dialog callbacks all dereference presenter, so they rely on this
        // assignment having happened.
        presenter = new CardActivityPresenter(this, getViewModel(CardViewModel.class), stripe);
        presenter.viewCreated(lastSelectedCard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the analytics name is restored when the user returns from
        // another screen.
        S24Application.get().setAnalyticName("PLUS: METODO DI PAGAMENTO");
    }

    @Override
    protected void onDestroy() {
        // Dismisses any open error dialog while the activity's window still exists.
        hideError();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
            // The toolbar's up arrow is routed to the presenter instead of the default navigation;
            // other items fall through to the superclass.
            case android.R.id.home:
                presenter.upClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.add_card)
    void onAddCardClick() {
        presenter.addCardClicked();
    }

    @OnClick(R.id.save_card)
    void onSaveCardClick() {
        // Stripe's widget returns null while the entered card data is invalid, and in that case
        // nothing is sent to the presenter.
        final com.stripe.android.model.Card card = cardFormView.getCard();
        if (card != null) {
            presenter.cardCreatedInline(card);
        }
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // Sends the field, which is null if selectCard was never called or was last called with
        // null.
        presenter.confirmClicked(lastSelectedCard);
    }

    @Override
    public void showCards(List<Card> cards) {
        // The list is rebuilt from scratch on each call; without removeAllViews repeated calls
        // would stack duplicates. With three cards, only the item at i = 2 gets last = true and
        // loses its divider.
        cardsView.removeAllViews();

        final LayoutInflater inflater = LayoutInflater.from(CardActivity.this);

        for (int i = 0; i < cards.size(); i++) {
            final Card card = cards.get(i);

            final View cardItemView = createCardItem(inflater, card, i == cards.size() - 1);
            cardsView.addView(cardItemView);
        }
    }

    @Override
    public void selectCard(Card card) {
        lastSelectedCard = card;

        for (int i = 0; i < cardsView.getChildCount(); i++) {
            final CheckableLinearLayout cardItemView = (CheckableLinearLayout) cardsView.getChildAt(i);
            final ImageView brandView = (ImageView) cardItemView.findViewById(R.id.card_brand);
            final TextView cardNumberView = (TextView) cardItemView.findViewById(R.id.card_number);
            final TextView cardDeleteView = (TextView) cardItemView.findViewById(R.id.card_delete);

            // Items are matched by the card id that createCardItem stored as the tag. Selecting id
            // "b" among "a", "b" and "c" checks only the second item and dims the other two; a
            // null card dims every item.
            final boolean checked = card != null && card.id.equals(cardItemView.getTag());
            final float alpha = checked ? ALPHA_ENABLED : ALPHA_DISABLED;
            cardItemView.setChecked(checked);
            brandView.setAlpha(alpha);
            cardNumberView.setAlpha(alpha);
            cardDeleteView.setAlpha(alpha);
        }
    }

    @Override
    public void showCardForm() {
        cardListContainer.setVisibility(View.GONE);
        cardFormContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCardForm() {
        // Clearing the widget keeps the typed card data from reappearing the next time the form is
        // shown.
        cardFormContainer.setVisibility(View.GONE);
        cardListContainer.setVisibility(View.VISIBLE);
        cardFormView.clear();
    }

    @Override
    public void showCardDeletionConfirmation(final Card card) {
        // Both buttons hand the same card back to the presenter; the reference is kept so
        // hideCardDeletionConfirmation can dismiss the prompt.
        cardDeletionDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.delete_card_confirmation)
                .setPositiveButton(R.string.yes, (dialog, which) -> presenter.cardDeletionYesClicked(card))
                .setNegativeButton(R.string.no, (dialog, which) -> presenter.cardDeletionNoClicked(card))
                .show();
    }

    @Override
    public void hideCardDeletionConfirmation() {
        if (cardDeletionDialog != null) {
            cardDeletionDialog.dismiss();
            cardDeletionDialog = null;
        }
    }

    @Override
    public void showCardFormDialog() {
        // A new DialogCard instance is created on each call; createCard, below, is how a finished
        // Stripe card reaches presenter.cardCreated.
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        cardDialog = DialogCard.newInstance();
        cardDialog.show(ft, null);
    }

    @Override
    public void hideCardFormDialog() {
        if (cardDialog != null) {
            cardDialog.dismiss();
            cardDialog = null;
        }
    }

    @Override
    public void enableConfirmButton() {
        // Enabled state and opacity change together, so a disabled button also looks dimmed.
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
        // Swaps the whole content area for the loading child, unlike showOverlayLoading, which
        // keeps the content and covers it with a modal dialog.
        switcherView.setDisplayedChild(POSITION_LOADING);
    }

    @Override
    public void hideLoading() {
        switcherView.setDisplayedChild(POSITION_CONTENT);
    }

    @Override
    public void showOverlayLoading() {
        final FragmentTransaction ft = getFragmentManager().beginTransaction();
        dialogWait = DialogWaitProgress.createInstance();
        // Not cancelable, so the back key cannot dismiss it; only hideOverlayLoading removes it.
        dialogWait.setCancelable(false);
        dialogWait.show(ft, null);
    }

    @Override
    public void hideOverlayLoading() {
        if (dialogWait != null) {
            dialogWait.dismiss();
            dialogWait = null;
        }
    }

    @Override
    public void showCardCreationGenericError(CardToken cardToken, boolean update) {
        hideError();
        final String message = getString(R.string.plus_subscription_card_creation_error);
        showCardCreationError(message, cardToken, update);
    }

    @Override
    public void showCardCreationNetworkError(CardToken cardToken, boolean update) {
        hideError();
        final String message = getString(R.string.plus_subscription_error_network);
        showCardCreationError(message, cardToken, update);
    }

    @Override
    public void showCardCreationGenericError(com.stripe.android.model.Card card, boolean update) {
        hideError();
        final String message = getString(R.string.plus_subscription_card_creation_error);
        showCardCreationError(message, card, update);
    }

    @Override
    public void showCardDeletionSubscriptionError(@NonNull Card card) {
        hideError();
        final String message = getString(R.string.delete_card_error_subscription);
        showErrorMessage(message);
    }

    @Override
    public void showCardDeletionGenericError(@NonNull Card card) {
        hideError();
        final String message = getString(R.string.plus_subscription_card_deletion_error);
        showCardDeletionError(message, card);
    }

    @Override
    public void showCardDeletionNetworkError(@NonNull Card card) {
        hideError();
        final String message = getString(R.string.plus_subscription_error_network);
        showCardDeletionError(message, card);
    }

    @Override
    public void showGenericError() {
        // Goes through showErrorDialog, which also switches to the loading child behind the
        // dialog.
        hideError();
        showErrorDialog(getString(R.string.plus_subscription_error));
    }

    @Override
    public void showNetworkError() {
        hideError();
        showErrorDialog(getString(R.string.plus_subscription_error_network));
    }

    @Override
    public void showUpdateSubscriptionGenericError(Card card) {
        hideError();
        final String message = getString(R.string.plus_subscription_update_error);
        showUpdateSubscriptionError(message, card);
    }

    @Override
    public void showUpdateSubscriptionNetworkError(Card card) {
        hideError();
        final String message = getString(R.string.plus_subscription_error_network);
        showUpdateSubscriptionError(message, card);
    }

    @Override
    public void showCardError() {
        hideError();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.plus_subscription_error_card)
                .setPositiveButton(R.string.dialog_ok,
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void hideError() {
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing AccountActivity to the front, finishing the
     * activities above it, and delivers this intent to that instance, where the cardChanged extra
     * is read.
     */
    @Override
    public void closeAndShowSuccess(Card card) {
        final Intent intent = new Intent(this, AccountActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("AccountActivity.Extra.cardChanged", true);
        startActivity(intent);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();
    }

    @Override
    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<T> observer) {
        // Passing the activity as lifecycle owner stops delivery after onDestroy, so the presenter
        // never updates destroyed views.
        liveData.observe(this, observer);
    }

    @Override
    public void createCard(com.stripe.android.model.Card card) {
        presenter.cardCreated(card);
    }

    /**
     * Retry and OK are both left to the presenter, which decides what to reload or where to go.
     */
    private void showErrorDialog(String message) {
        showLoading();
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry,
                        (dialog, which) -> presenter.retryClicked())
                .setNegativeButton(R.string.dialog_ok,
                        (dialog, which) -> presenter.errorOkClicked())
                .show();
    }

    /**
     * Retry passes back the same token and update flag, so the presenter can repeat the request
     * without asking again.
     */
    private void showCardCreationError(final String message, CardToken cardToken, boolean update) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry,
                        (dialog, which) -> presenter.cardCreationRetryClicked(cardToken, update))
                .setNegativeButton(R.string.dialog_ok,
                        (dialog, which) -> presenter.cardCreationErrorOkClicked(cardToken, update))
                .show();
    }

    /**
     * Same dialog as the CardToken overload, but for a raw Stripe card, such as one entered in the
     * inline form.
     */
    private void showCardCreationError(final String message, com.stripe.android.model.Card card, boolean update) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry,
                        (dialog, which) -> presenter.cardCreationRetryClicked(card, update))
                .setNegativeButton(R.string.dialog_ok,
                        (dialog, which) -> presenter.cardCreationErrorOkClicked(card, update))
                .show();
    }

    private void showCardDeletionError(final String message, Card card) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry,
                        (dialog, which) -> presenter.cardDeletionRetryClicked(card))
                .setNegativeButton(R.string.dialog_ok,
                        (dialog, which) -> presenter.cardDeletionErrorOkClicked(card))
                .show();
    }

    private void showErrorMessage(final String message) {
        // hideError both dismisses the dialog and clears currentDialog, so a later hideError call
        // does nothing.
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setNegativeButton(R.string.dialog_ok,
                        (dialog, which) -> hideError())
                .show();
    }

    private void showUpdateSubscriptionError(final String message, Card card) {
        currentDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_retry,
                        (dialog, which) -> presenter.updateSubscriptionRetryClicked(card))
                .setNegativeButton(R.string.dialog_ok,
                        (dialog, which) -> presenter.updateSubscriptionErrorOkClicked(card))
                .show();
    }

    private View createCardItem(LayoutInflater inflater, Card card, boolean last) {
        // attachToRoot is false so the item takes layout params from cardsView while showCards
        // decides when it is added.
        final View itemView = inflater.inflate(R.layout.item_card, cardsView, false);
        // selectCard relies on this tag to find the item for a card.
        itemView.setTag(card.id);

        final ImageView brandView = (ImageView) itemView.findViewById(R.id.card_brand);
        final TextView cardNumberView = (TextView) itemView.findViewById(R.id.card_number);
        final TextView cardDeleteView = (TextView) itemView.findViewById(R.id.card_delete);

        // Lowercasing with Locale.ROOT keeps the match independent of the device locale; any other
        // brand leaves the image the layout declares.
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
            default:
                break;
        }

        cardNumberView.setText(ResourceUtils.getMessage(this, R.string.card_last4, card.last4));

        if (last) {
            itemView.findViewById(R.id.divider).setVisibility(View.GONE);
        }

        // Tapping only informs the presenter; the checked state and alpha change when the
        // presenter calls selectCard back.
        itemView.setOnClickListener(view -> presenter.cardSelected(card));

        cardDeleteView.setOnClickListener(view -> presenter.deleteCardClicked(card));

        return itemView;
    }
}
