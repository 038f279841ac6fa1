/*
 * Hosts the shopping cart and checkout as one screen that walks through three pages held in the
 * page field: 0 the cart list, 1 delivery data, 2 order summary and payment. Each page is a
 * fragment swapped into R.id.container_cart, and CartPresenter does the data work and calls back
 * into the listener methods here to advance pages, refresh fragments or show alerts. The store
 * read from Hawk at creation supplies the store id for nearly every presenter call. Payment ends
 * either in a direct checkout, a payment web view, or a Google Pay flow that returns through
 * onActivityResult. The destroyed flag keeps dialogs and fragment transactions from starting once
 * the activity is torn down.
 */
package it.rallenex.rallenex.views.activities.cartcheckout;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.orhanobut.hawk.Hawk;
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.feature.editorder.recap.EditOrderRecapActivity;
import it.rallenex.rallenex.interfaces.CartCheckoutListener;
import it.rallenex.rallenex.interfaces.cart.OnCartChange;
import it.rallenex.rallenex.interfaces.checkout.OnAddAddress;
import it.rallenex.rallenex.interfaces.store.IProductInCart;
import it.rallenex.rallenex.models.cards.Card;
import it.rallenex.rallenex.models.cards.CardToken;
import it.rallenex.rallenex.models.cart.CartData;
import it.rallenex.rallenex.models.cart.CartUserData;
import it.rallenex.rallenex.models.cart.Discount;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.models.user.DeliveryAddress;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.presenters.CartPresenter;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogAddAddress;
import it.rallenex.rallenex.views.dialogs.cartcheckout.DialogAddAddressCompany;
import it.rallenex.rallenex.views.dialogs.loaders.DialogLoaderWithImageProgress;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;
import it.rallenex.rallenex.views.dialogs.products.ManualProductDialog;
import it.rallenex.rallenex.views.dialogs.products.ProductDetailDialog;
import it.rallenex.rallenex.views.fragments.cart.CartFragment;
import it.rallenex.rallenex.views.fragments.checkout.CartDeliveryDataFragment;
import it.rallenex.rallenex.views.fragments.checkout.CartSummaryDataFragment;
import it.rallenex.rallenex.views.web.PaymentWebViewActivity;
import it.rallenex.rallenex.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements several listener interfaces so the presenter, fragments and dialogs all report back
 * to this one activity.
 */
public class CartAndCheckoutActivity extends AppCompatActivity
        implements CartCheckoutListener, OnCartChange, IProductInCart, OnAddAddress, DialogInterface.OnDismissListener, ManualProductDialog.Listener {

    /**
     * Filled by the generated view injector during ButterKnife.inject in onCreate.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    TextView tvTitleToolbar;

    /**
     * Shared by showAlert, showOptionsAlert and showPlusErrorDialog; each overwrites it, so
     * hideAlert dismisses only the most recently shown of them.
     */
    AlertDialog dialog;

    private CartPresenter cartPresenter;

    private CartSummaryDataFragment cartSummaryFragment;

    private CartDeliveryDataFragment cartFragmentDeliveryData;

    private CartFragment cartFragment;

    /**
     * Set after super.onDestroy; guards every method here that would show a dialog or commit a
     * fragment.
     */
    private boolean destroyed;

    private Store store;

    /**
     * Current checkout step: 0 cart, 1 delivery data, 2 summary. Drives back navigation, the
     * options menu and createProgress.
     */
    private int page = 0;

    private DialogWaitProgress dialogWait;

    private DialogAddAddress addAddressDialog;

    private ProductDetailDialog productDialog;

    private ManualProductDialog manualProductDialog;

    private AlertDialog qtyDialog;

    /**
     * Blocking loader shown while checkout info loads for page 1; removed in deleteLoadCheckout.
     */
    private DialogLoaderWithImageProgress dialogWaitLoader;

    /**
     * Kept as a field so addressVerified can dismiss the code dialog opened in nextFromData.
     */
    private AlertDialog codeDialog;

    /**
     * Registers this activity with the application object each time it becomes visible.
     */
    protected void onStart() {
        super.onStart();
        S24Application.setActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!"release".equals("release")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(0xFFFF69B4);
            }
        }

        // Both tracking flags are reset so a new checkout can send its events again.
        Hawk.put("thanks_events_sent", false);
        Hawk.put("checkout_events_sent", false);

        destroyed = false;
        setContentView(R.layout.activity_cart);
        ButterKnife.inject(this);
        // store must be present in Hawk; it is dereferenced for store_id by initApp right after,
        // and by most handlers later.
        store = (Store) Hawk.get("store");
        // Defaults the payment method to credit card for each new checkout session.
        Hawk.put("payment", "credit_card");

        // Must follow ButterKnife.inject, since initToolBar uses the injected toolbar field; the
        // presenter must exist before initApp calls it.
        initToolBar();
        cartPresenter = new CartPresenter(this);
        initApp();
    }

    @Override
    protected void onDestroy() {
        // Flushes pending Mixpanel events before teardown so nothing queued during checkout is
        // dropped.
        MixpanelUtils.flush();
        super.onDestroy();
        destroyed = true;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An order_id extra, the same key openWebView passes to the payment web view, means a
        // pending order came back here and is rolled back through the presenter.
        String orderId = intent.getStringExtra("order_id");
        if (orderId != null) {
            cartPresenter.rollback(orderId, true);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.cart, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem save = menu.findItem(R.id.save);
        MenuItem empty = menu.findItem(R.id.empty);
        // Save and empty show only on the cart page and are clickable only when the cart has
        // items; the supportInvalidateOptionsMenu calls after each page change re-run this check.
        save.setEnabled(page == 0 && !cartPresenter.getCart().isEmpty());
        save.setVisible(page == 0);
        empty.setEnabled(page == 0 && !cartPresenter.getCart().isEmpty());
        empty.setVisible(page == 0);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.save:
                // An existing shopping list in Hawk pre-fills the name field with its slug and is
                // passed to saveShoppingList; with none, null is passed.
                final ShoppingList shoppingList = (ShoppingList) Hawk.get("shopping_list");
                View contentView = View.inflate(this, R.layout.dialog_shopping_list_name, null);
                final TextInputLayout tilName = (TextInputLayout) contentView.findViewById(R.id.tilName);
                final EditText etName = (EditText) contentView.findViewById(R.id.new_name);
                if (shoppingList != null) {
                    etName.setText(shoppingList.slug);
                }
                final AlertDialog saveShoppingListDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setView(contentView)
                        .setPositiveButton("Salva", new DialogInterface.OnClickListener() {
                            // A placeholder listener makes the dialog create the positive button;
                            // the real handler is installed in onShow so a failed name check does
                            // not auto-dismiss the dialog.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton("Annulla", null)
                        .create();
                saveShoppingListDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                saveShoppingListDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // Replacing the button's View listener after show bypasses AlertDialog's
                        // automatic dismiss, so the dialog stays open until a non-blank name is
                        // saved.
                        saveShoppingListDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tilName.setError(null);
                                tilName.setErrorEnabled(false);
                                String name = etName.getText().toString().trim();
                                if (StringUtils.isEmpty(name)) {
                                    tilName.setError("Inserisci il nome");
                                    tilName.setErrorEnabled(true);
                                } else {
                                    cartPresenter.saveShoppingList(shoppingList, name);
                                    saveShoppingListDialog.dismiss();
                                }
                            }
                        });
                    }
                });
                saveShoppingListDialog.show();
                S24Application.get().setAnalyticName("CARRELLO: SALVA");
                return true;

            case R.id.empty:
                new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setMessage("Desideri svuotare il carrello?")
                        .setPositiveButton("Conferma", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Runs only after the user confirms the prompt.
                                cartPresenter.emptyCart(store.store_id);
                            }
                        })
                        .setNegativeButton("Annulla", null)
                        .show();
                S24Application.get().setAnalyticName("CARRELLO: SVUOTA");
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    // Google Pay
    private static final String EDIT_ORDER_FUNNEL = null;
    /**
     * Request code that ties the loadPaymentData result launched in nextFromSummary back to
     * onActivityResult.
     */
    private static final int LOAD_PAYMENT_DATA_REQUEST_CODE = 666;

    /**
     * Created in setupPaymentsClient before the summary page is shown, and used again in
     * nextFromSummary for Google Pay.
     */
    private PaymentsClient paymentsClient;
    /**
     * cartUser and hasDiscount hold nextFromSummary's arguments across the Google Pay round trip,
     * because onActivityResult receives only the intent; hasDiscount is filled from
     * checkoutDisclaimer.
     */
    private CartUserData cartUser;
    private boolean hasDiscount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case LOAD_PAYMENT_DATA_REQUEST_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        // Google Pay returns a Stripe token as raw JSON, which Token.fromString
                        // parses; its id is what sendCheckout receives.
                        PaymentData paymentData = PaymentData.getFromIntent(data);

                        // This is the raw JSON string version of your Stripe token.
                        if (paymentData != null && paymentData.getPaymentMethodToken() != null) {
                            String rawToken = paymentData.getPaymentMethodToken().getToken();

                            // Now that you have a Stripe token object, charge that by using the id
                            Token stripeToken = Token.fromString(rawToken);
                            // A null token from parsing, or missing payment data above, both end
                            // in the same checkout failure alert.
                            if (stripeToken != null) {
                                cartPresenter.sendCheckout(cartUser,"google_pay", stripeToken.getId(),  hasDiscount);
                            } else {
                                showGooglePayError();
                            }
                        } else {
                            showGooglePayError();
                        }
                        break;

                    // The user closed the payment sheet; the summary page stays as it was.
                    case RESULT_CANCELED:
                        // Nothing to here normally - the user simply cancelled without selecting a
                        // payment method.
                        break;

                    case AutoResolveHelper.RESULT_ERROR:
                        // The failure status is reported to Crashlytics before the user sees the
                        // generic error.
                        Status status = AutoResolveHelper.getStatusFromIntent(data);

                        // Log the status for debugging
                        Crashlytics.logException(new RuntimeException("Google Pay error: " + status));
                        showGooglePayError();
                        break;

                    default:
                        break;
                }
                break;
        }
    }
    // !Google Pay

    private void initToolBar() {

        setSupportActionBar(toolbar);
        setTitle("");
        // The title lives in a custom TextView inside the toolbar, so setTitle is blanked and page
        // changes update tvTitleToolbar instead.
        tvTitleToolbar = (TextView) toolbar.findViewById(R.id.tvTitleAllCategories);
        tvTitleToolbar.setText(R.string.cart_title);
        toolbar.setNavigationIcon(R.drawable.ic_up);
        toolbar.setBackgroundResource(R.color.green24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar up arrow follows the same page logic as the system back button.
                selectBack();
            }
        });
    }

    private void initApp() {
        //recupero user data
        cartPresenter.initCartUser();
        // User data must be initialised before the cart loads; the presenter later answers through
        // onLoadCart.
        cartPresenter.loadCart(store.store_id);
    }

    @Override
    public void loadCart() {
        cartPresenter.loadCart(store.store_id);
    }

    /**
     * Steps back one page instead of popping the fragment back stack: page 0 closes the activity,
     * page 1 rebuilds the cart with a back animation, page 2 rebuilds the delivery fragment from
     * the presenter's cached user, availabilities and non-company addresses.
     */
    private void selectBack() {
        if (page == 0) {
            closeActivity();
        } else if (page == 1) {
            tvTitleToolbar.setText("Carrello");
            page = 0;
            showCart(true);
            hideSoftKeyboard();
        } else if (page == 2) {
            tvTitleToolbar.setText("Dati di consegna");
            hideSoftKeyboard();
            page = 1;
            // This overload of createInstance receives availabilities and addresses directly
            // because allInfoCheckoutLoaded is not called again on the way back.
            cartFragmentDeliveryData = CartDeliveryDataFragment.createInstance(cartPresenter.getCartUser(), (ArrayList) cartPresenter.getAvailabilities(), cartPresenter.getDeliveriesAddressNoCompany());
            cartFragmentDeliveryData.setListenter(this);
            showFragment(cartFragmentDeliveryData, "cartFragmentDeliveryData", R.id.container_cart, true, S24Constants.TYPE_ANIMATION_BACK, 1);

        }
        supportInvalidateOptionsMenu();
    }

    /**
     * Resets to the cart page and refreshes the cart fragment in place when one already exists.
     */
    public void onLoadCart() {
        page = 0;
        showCart(false);
    }

    private void showCart(boolean onback) {
        // A forward refresh reuses the existing fragment; a back navigation, or the first load,
        // replaces it with a new instance.
        if (cartFragment != null && !onback) {
            cartFragment.resetCartProduct(cartPresenter.getCartData());
            cartFragment.updateBrandPromotions(cartPresenter.getBrandPromotionDiscounts());
        } else {
            cartFragment = CartFragment.createInstance(cartPresenter.getCartData(), store);
            cartFragment.setListener(this);
            showFragment(cartFragment, "cartFragment", R.id.container_cart, true, onback ? S24Constants.TYPE_ANIMATION_BACK : S24Constants.TYPE_ANIMATION_ALPHA, 1);
        }
        supportInvalidateOptionsMenu();
    }

    /**
     * On the cart page a closed dialog triggers a cart reload so edits made in it show up; on
     * later pages dismissal does nothing.
     */
    public void onDismiss(DialogInterface dialog) {
        if (page == 0) {
            S24Application.get().setAnalyticName("CARRELLO");
            loadCart();
        }
    }

    /**
     * Asks the presenter to authorize the cart total for the store before moving past page 0.
     */
    public void nextFromCart(double total) {
        cartPresenter.authorizeCart(total, store.store_id);
    }

    public void goNextFromCart(double total) {
        CartData cart = cartPresenter.getCartData();
        // Editing an existing order skips the delivery and summary pages and hands off to the edit
        // recap screen; location must be present in Hawk there.
        if (cart.isModifyingAnOrder()) { // edit order
            LocationCap location = (LocationCap) Hawk.get("location");
            startActivity(EditOrderRecapActivity.getIntent(this, cart.cart, total, cart.orderId, store.store_id, store.location_id, EDIT_ORDER_FUNNEL, location.lat, location.lng, cart.cart.discounts));
        } else {
            // The loader is shown first, then the delivery fragment is placed and checkout info
            // requested; allInfoCheckoutLoaded later fills that fragment and removes the loader,
            // so the fragment must exist before the load finishes.
            createLoadCheckout();
            page = 1;
            tvTitleToolbar.setText("Dati di consegna");
            // Clears the previous user data so the delivery fragment starts from a fresh cart
            // user.
            cartPresenter.deleteInfoCartUser();
            cartFragmentDeliveryData = CartDeliveryDataFragment.createInstance(cartPresenter.getCartUser());
            cartFragmentDeliveryData.setListenter(this);
            showFragment(cartFragmentDeliveryData, "cartFragmentDeliveryData", R.id.container_cart, true, S24Constants.TYPE_ANIMATION_NEXT, 1);
            cartPresenter.loadInfoCheckout(total, store.store_id, "CHECKOUT");
            supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void nextFromData(final CartUserData user) {
        // A verified delivery address goes straight to loading cards; an unverified one first
        // opens the SMS code dialog.
        if (user.delivery.verified) {
            createProgress(false);
            cartPresenter.getCards(user);
        } else {
            final View contentView = View.inflate(this, R.layout.dialog_verify_address, null);
            final TextInputLayout tilCode = (TextInputLayout) contentView.findViewById(R.id.tilCode);
            final EditText etCode = (EditText) contentView.findViewById(R.id.code);
            // Not cancelable, so only Annulla or a successful verification closes it; button
            // handlers are swapped in onShow as in the shopping list dialog, keeping it open on a
            // blank code or a resend.
            codeDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setView(contentView)
                    .setPositiveButton("Conferma", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setNegativeButton("Annulla", null)
                    .setNeutralButton("Rimanda SMS", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setCancelable(false)
                    .create();
            codeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            codeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    codeDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tilCode.setError(null);
                            tilCode.setErrorEnabled(false);
                            String code = etCode.getText().toString().trim();
                            if (StringUtils.isEmpty(code)) {
                                tilCode.setError("Inserisci il codice");
                                tilCode.setErrorEnabled(true);
                            } else {
                                // The presenter checks the code; on success it reaches
                                // addressVerified, which closes this dialog.
                                cartPresenter.sendAddressVerification(user.delivery, code, user);
                            }
                        }
                    });

                    // The neutral button requests another SMS without closing the dialog.
                    codeDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cartPresenter.requestAddressVerificationCode(user.delivery, user);
                        }
                    });
                }
            });
            codeDialog.show();
            // The first SMS is requested as soon as the dialog appears.
            cartPresenter.requestAddressVerificationCode(user.delivery, user);
        }
    }

    @Override
    public void addressVerified(CartUserData user, DeliveryAddress address) {
        // codeDialog is null when the address was verified without the dialog being shown.
        if (codeDialog != null) {
            codeDialog.dismiss();
        }

        // Continues exactly like the verified branch of nextFromData.
        createProgress(false);
        cartPresenter.getCards(user);
    }

    @Override
    public void showPlusErrorAlert(double total, String storeId) {
        showPlusErrorDialog(getString(R.string.authorize_plus_plan), total, storeId);
    }

    @Override
    public void showPlusRenewalErrorAlert(double total, String storeId) {
        showPlusErrorDialog(getString(R.string.authorize_plus_renewal), total, storeId);
    }

    /**
     * Shared by both plan alerts: continuing refreshes the profile and retries authorization with
     * the same total and store, cancelling only refreshes the profile.
     */
    private void showPlusErrorDialog(String message, double total, String storeId) {
        if (!destroyed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.checkout_attention);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.dialog_continue, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cartPresenter.refreshProfileForAuthorize(total, storeId);
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    cartPresenter.refreshProfile();
                }
            });
            // Stored in the shared dialog field so hideAlert can close it.
            dialog = builder.show();
        }
    }

    public void goNextFromData(CartUserData user, List<Card> cards) {
        // Runs the Google Pay readiness check first; showSummaryScreen is reached from its
        // completion callback.
        checkGooglePayAvailable(user, cards);
    }

    private void showSummaryScreen(CartUserData user, List<Card> cards, boolean isReadyToPay) {
        deleteProgress();
        // The summary page opens only when the presenter accepts the user data; otherwise only the
        // progress dialog is removed and the page stays as it is.
        if (cartPresenter.setCartUser(user)) {
            MixpanelUtils.setPeopleProperty("$phone", user.delivery.phone);
            Map<String, Object> params = new HashMap<>();
            params.put("Step Number", 1);
            params.put("Shipping Date", user.hour.toDate());
            params.put("Phone Number", user.delivery.phone);
            MixpanelUtils.sendEvent("Mobile Checkout Step 1", params);
            // Tracking of checkout step 1 is sent before switching to page 2.
            page = 2;
            tvTitleToolbar.setText("Riepilogo ordine");
            // Cards are copied into a new ArrayList and the Google Pay readiness result decides
            // whether the summary offers that method.
            cartSummaryFragment = CartSummaryDataFragment.createInstance(cartPresenter.getCartUser(),
                    cartPresenter.getDeliveriesAddressCompany(), new ArrayList<>(cards), cartPresenter.getAvailabilitiesData(),
                    cartPresenter.getBrandPromotionDiscounts(), isReadyToPay);
            cartSummaryFragment.setListener(this);
            showFragment(cartSummaryFragment, "cartSummaryFragment", R.id.container_cart, true, S24Constants.TYPE_ANIMATION_NEXT, 1);
        }
        supportInvalidateOptionsMenu();
    }

    public void onLoadCartAfterSync() {
        // Assumes the cart fragment already exists, which holds once onLoadCart has shown it.
        cartFragment.resetCartProduct(cartPresenter.getCartData());
        cartFragment.updateBrandPromotions(cartPresenter.getBrandPromotionDiscounts());
        supportInvalidateOptionsMenu();
    }

    public void onEmptyCartError() {
        showAlert("Si è verificato un errore svuotando il carrello. Riprova.");

    }

    public void allInfoCheckoutLoaded() {
        // Removes the loader opened in createLoadCheckout and feeds the loaded data into the
        // delivery fragment.
        deleteLoadCheckout();
        supportInvalidateOptionsMenu();
    }

    @Override
    public void editAddress(DeliveryAddress addressAux) {
        cartPresenter.editAddress(addressAux);
    }

    @Override
    public void editAddressCompany(DeliveryAddress addressAux) {
        cartPresenter.editAddressCompany(addressAux);
    }

    @Override
    public void showError(String error) {
        showAlert(error);
    }

    @Override
    public void deleteAddress(String idAddress) {
        cartPresenter.deleteAddress(idAddress);
    }

    @Override
    public void showEditAddress(DeliveryAddress address) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        addAddressDialog = DialogAddAddress.createInstance(address);
        addAddressDialog.setListener(this);
        addAddressDialog.show(ft, "addAddressDialog");
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onChangeDeliveryAddress() {
        // Closes the add or edit dialog only while it is visible, using dismissAllowingStateLoss
        // so it still works after state is saved.
        if (addAddressDialog != null && addAddressDialog.isVisible()) {
            addAddressDialog.dismissAllowingStateLoss();
        }

        if (cartFragmentDeliveryData != null) {
            // Delivery data shows non-company addresses and the summary shows company ones; only
            // the fragments that exist are refreshed.
            cartFragmentDeliveryData.changeAddress(cartPresenter.getDeliveriesAddressNoCompany());
        }

        if (cartSummaryFragment != null) {
            cartSummaryFragment.changeAddress(cartPresenter.getDeliveriesAddressCompany());
        }
        supportInvalidateOptionsMenu();
    }

    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentFocus = getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from.
        if (currentFocus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(
                currentFocus.getWindowToken(), 0);
    }

    @Override
    public void addPersonalAddress() {
        cartPresenter.addPersonalAddress();
    }

    @Override
    public void openAddPersonalAddress() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        addAddressDialog = DialogAddAddress.createInstance();
        addAddressDialog.setListener(this);
        addAddressDialog.show(ft, "addAddressDialog");
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onConfirmCheckout(String paymentMethod, int discount) {
        // The local cart is cleared before moving to order confirmation.
        S24Application.get().resetCart();
        Intent intent = new Intent(getApplicationContext(), ConfirmCodeActivity.class);
        intent.putExtra("idorder", cartPresenter.getIdOrder());
        intent.putExtra("s24id", cartPresenter.getS24Id());
        intent.putExtra("total", cartPresenter.getOrderTotal());
        intent.putExtra("method", paymentMethod);
        // The discount argument is passed under the numItems key.
        intent.putExtra("numItems", discount);
        // NEW_TASK with CLEAR_TASK starts the confirmation screen in a fresh task, removing this
        // activity and anything below it from back navigation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void showEditAddressCompany(DeliveryAddress addressAux) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        addAddressDialog = DialogAddAddressCompany.createInstance(addressAux);
        addAddressDialog.setListener(this);
        addAddressDialog.show(ft, "addAddressDialog");
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onGetDiscount(Discount discount) {
        // Ignored when the summary page has not been built yet.
        if (cartSummaryFragment != null) {
            cartSummaryFragment.setDiscount(discount.object);
        }
    }

    @Override
    public void checkDiscount(double total, String email) {
        // Needs a location in Hawk, since its id is sent with the discount check.
        LocationCap locationCap = (LocationCap) Hawk.get("location");
        cartPresenter.checkDiscount(total, email, store.store_id, locationCap.id);
    }

    @Override
    public void addAddressCompany(boolean doEdit) {
        // Opens an empty company address dialog whatever doEdit is.
        showEditAddressCompany(null);
    }

    //region checkout nextFromSummary

    @Override
    public void nextFromSummary(final int statusCheckOut, final CartUserData user, final String paymentMethod, final PaymentDataRequest savedCartInfo, final String userPhone, final boolean checkoutDisclaimer) {
        // Google Pay is used only when the summary supplied a PaymentDataRequest; paymentMethod
        // must be non-null because equals is called on it.
        if (paymentMethod.equals("google_pay") && savedCartInfo != null) {
            cartUser = user;
            hasDiscount = checkoutDisclaimer;
            // AutoResolveHelper launches the Google Pay sheet and delivers its result to
            // onActivityResult with LOAD_PAYMENT_DATA_REQUEST_CODE.
            AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(savedCartInfo), this, LOAD_PAYMENT_DATA_REQUEST_CODE);
        } else {
            // Other methods check out directly, with userPhone passed where the Google Pay path
            // passes the token id.
            cartPresenter.sendCheckout(user, paymentMethod, userPhone, checkoutDisclaimer);
        }
    }

    @Override
    public void openWebView(String redirectUrl, String idOrder, String s24Id, int numItems, double total) {
        // The progress dialog is removed before leaving for the payment page, which gets the order
        // id, total and item count as extras.
        deleteProgress();
        Intent intent = new Intent(this, PaymentWebViewActivity.class);
        intent.putExtra("url", redirectUrl);
        intent.putExtra("order_id", idOrder);
        intent.putExtra("s24_id", s24Id);
        intent.putExtra("total", total);
        intent.putExtra("numItems", numItems);
        startActivity(intent);
    }


    //endregion

    @Override
    public void editProduct(Product product) {
        // Catalogue products open the detail dialog and load fresh product data; manual products
        // are copied field by field into a ManualProduct for the manual edit dialog.
        if (!product.isManual()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            productDialog = ProductDetailDialog.createInstance(product, store.percentage);
            productDialog.setListener(this);
            productDialog.show(ft, "productDialog");
            cartPresenter.loadProduct(product.id, store.store_id);
        } else {
            ManualProduct p = new ManualProduct();
            p.id = product.id;
            p.name = product.name;
            p.note = product.note;
            p.category_id = product.category_id;
            p.price = product.price;
            p.quantity = product.quantity;
            p.replaceable = product.replaceable;
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            manualProductDialog = ManualProductDialog.newInstance(p, null, null);
            manualProductDialog.setListener(this);
            manualProductDialog.show(ft, "manualProductDialog");
        }
    }

    @Override
    public void cancelEditOrder() {
        cartPresenter.cancelEditOrder(store.store_id);
    }

    @Override
    public void onSaveManual(ManualProduct product) {
        cartPresenter.saveManual(store.store_id, product);
    }

    @Override
    public void onRemoveManual(ManualProduct product) {
        cartPresenter.deleteItem(store.store_id, product.id);
    }

    @Override
    public void closeManual() {
        // Skipped after destruction or when no manual dialog was ever opened.
        if (destroyed || manualProductDialog == null) {
            return;
        }
        manualProductDialog.closeForm();
    }

    private void deleteLoadCheckout() {
        // Dismissed only while added and visible, so it is safe to call when the loader never
        // appeared.
        if (dialogWaitLoader != null && dialogWaitLoader.isAdded() && dialogWaitLoader.isVisible()) {
            dialogWaitLoader.dismiss();
        }
        // cartFragmentDeliveryData must already exist; goNextFromCart creates it before requesting
        // the data that leads here.
        cartFragmentDeliveryData.setAvailabilities(cartPresenter.getAvailabilities());
        cartFragmentDeliveryData.setDeliveriesAddress(cartPresenter.getDeliveriesAddressNoCompany());
    }

    private void createLoadCheckout() {
        // No loader is shown once the activity is destroyed.
        if (destroyed) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        dialogWaitLoader = DialogLoaderWithImageProgress.createInstance();
        // Not cancelable, so the user cannot dismiss it before checkout info arrives.
        dialogWaitLoader.setCancelable(false);
        dialogWaitLoader.show(ft, "dialogWaitLoader");
    }

    @Override
    public void getLastCart() {
        cartPresenter.getLastCart(store.store_id);
    }

    /**
     * Commits one fragment transaction; op picks the action (0 add, 1 replace, 3 show, 4 hide),
     * and every call in this activity passes 1.
     */
    private void showFragment(Fragment fragment, String tag, int containerId, boolean addToBackStack, int animationType, int op) {
        if (destroyed) {
            return;
        }
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // addToBackStack gates only the animation choice; the transaction is added to the back
        // stack in every case further down.
        if (addToBackStack) {
            if (animationType == S24Constants.TYPE_ANIMATION_BACK) {
                ft.setCustomAnimations(R.animator.slide_in_back, R.animator.slide_out_back);
            } else if (animationType == S24Constants.TYPE_ANIMATION_UP) {
                ft.setCustomAnimations(R.animator.slide_in_up, R.animator.slide_out_up);
            } else if (animationType == S24Constants.TYPE_ANIMATION_DOWN) {
                ft.setCustomAnimations(R.animator.slide_down, R.animator.slide_up);
            } else if (animationType == S24Constants.TYPE_ANIMATION_NEXT) {
                ft.setCustomAnimations(R.animator.slide_in, R.animator.slide_out);
            }
        }

        // An op value other than 0, 1, 3 or 4 leaves the transaction with no fragment operation.
        if (op == 0) {
            ft.add(containerId, fragment, tag);
        }
        if (op == 4) {
            ft.hide(fragment);
        }
        if (op == 3) {
            ft.show(fragment);
        }
        if (op == 1) {
            ft.replace(containerId, fragment, tag);
        }
        ft.addToBackStack(null);
        try {
            // commitAllowingStateLoss lets the swap happen after onSaveInstanceState, at the risk
            // of the change not being restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    @Override
    public void changeQuantity(Product product, String quantity, boolean add, boolean firstChange) {
        // When the presenter refuses the quantity change, a purchase-limits alert is shown; when
        // it accepts, the product dialog closes.
        if (!cartPresenter.changeQuantity(product, firstChange, store.store_id)) {
            if (!destroyed) {
                // The limits message is HTML built from a string resource with the weight URL from
                // Hawk, or the default URL when none is stored.
                Spanned s = Html.fromHtml(getString(R.string.limits_alert_message, Hawk.get("weight_url", "https://www.grocery.example/app-weight")));
                SpannableStringBuilder style = new SpannableStringBuilder(s);
                URLSpan spans[] = style.getSpans(0, style.length(), URLSpan.class);
                // Each URLSpan is swapped for a ClickableSpan at the same range, so links open
                // inside the app's WebViewActivity and also close this alert.
                for (final URLSpan span : spans) {
                    ClickableSpan clickable = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(CartAndCheckoutActivity.this, WebViewActivity.class);
                            intent.putExtra("title", "Limiti di acquisto");
                            intent.putExtra("url", span.getURL());
                            startActivity(intent);
                            if (qtyDialog != null) {
                                qtyDialog.dismiss();
                                qtyDialog = null;
                            }
                        }

                    };
                    style.setSpan(clickable, style.getSpanStart(span), style.getSpanEnd(span), style.getSpanFlags(span));
                    style.removeSpan(span);
                }

                AlertDialog.Builder mDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                mDialog.setTitle(R.string.limits_alert_title);
                mDialog.setMessage(style);
                mDialog.setPositiveButton(R.string.limits_alert_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                qtyDialog = mDialog.show();

                TextView message = (TextView) qtyDialog.findViewById(android.R.id.message);
                // The movement method must be set on the shown dialog's message view, or the spans
                // will not react to taps.
                message.setMovementMethod(LinkMovementMethod.getInstance());
            }
            deleteProgress();
        } else {
            // productDialog is null when no catalogue product dialog was opened.
            if (this.productDialog != null) {
                this.productDialog.closeProduct();
            }
        }
    }

    @Override
    public void editBookmark(Product product, boolean isBookmark) {
        cartPresenter.setBookmark(product, isBookmark, store.store_id);
    }

    @Override
    public void addAddress(DeliveryAddress addressAux) {
        cartPresenter.addNewAddress(addressAux);
    }

    @Override
    public void editAddress(DeliveryAddress addressAux, String oldAdressId) {
        cartPresenter.editOldAddress(addressAux, oldAdressId);
    }

    public void showAlert(String msg) {
        showAlert(null, msg);
    }

    public void showAlert(String title, CharSequence msg) {
        if (destroyed) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        // A null or empty title leaves the dialog with no title bar text.
        if (StringUtils.noEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        // Makes any links in the message clickable.
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showOptionsAlert(double total, String title, CharSequence msg) {
        if (destroyed) {
            return;
        }
        Profile.Plan plan = ProfileManager.getUserPlan();
        // Without a user plan the minimum is 0. Example: minimum 30 and total 25.5 shows only
        // Torna al carrello; total 30 also shows Procedi.
        double minimum = plan == null ? 0 : plan.minimum;

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        if (StringUtils.noEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        if (total >= minimum) {
            builder.setPositiveButton("Procedi", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    nextFromCart(total);
                }
            });
        }
        builder.setNegativeButton("Torna al carrello", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog = builder.show();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        message.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void hideAlert() {
        // Does nothing when no shared alert is recorded or the activity is gone.
        if (destroyed || dialog == null) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }

    public void setErrorDiscount() {
        // Requires the summary page to exist.
        cartSummaryFragment.setErrorDiscount();
    }

    @Override
    public void onSaveShoppingList() {
        View contentView = View.inflate(this, R.layout.dialog_icon, null);
        TextView message = (TextView) contentView.findViewById(R.id.message);
        message.setText("Carrello salvato!");
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setView(contentView)
                .create();
        dialog.show();
        // The confirmation closes itself after 3000 ms if the user has not already dismissed it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3000);
    }

    public void createProgress(boolean cancelable) {
        if (destroyed) {
            return;
        }
        // Any existing wait dialog is removed first, so at most one is tracked at a time.
        deleteProgress();
        dialogWait = DialogWaitProgress.createInstance();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        dialogWait.setCancelable(cancelable);
        dialogWait.show(ft, "dialogWait");
        // On the cart page the cart fragment's refresh state is turned off while the wait dialog
        // shows.
        if (page == 0 && cartFragment != null) {
            cartFragment.setRefreshCart(false);
        }
    }

    public void deleteProgress() {
        if (destroyed) {
            return;
        }
        if (dialogWait != null) {
            // dismissAllowingStateLoss avoids failing when this runs after state has been saved.
            dialogWait.dismissAllowingStateLoss();
            dialogWait = null;
        }
    }

    @Override
    public void onBackPressed() {
        selectBack();
    }

    private void closeActivity() {
        // When this activity is the only one in its task, the store screen is started first so
        // leaving the cart lands there instead of closing the task.
        if (isTaskRoot()) {
            startActivity(new Intent(this, S24StoreActivity.class));
            finish();
        } else {
            finish();
        }
    }

    public void createCard(com.stripe.android.model.Card card) {
        createProgress(false);
        // Card details are tokenised by Stripe with the app's publishable key; only the token id
        // is passed to the presenter.
        Stripe stripe = new Stripe(this, getString(R.string.stripe_key));
        stripe.createToken(
                card,
                new TokenCallback() {
                    public void onSuccess(Token token) {
                        CardToken cardToken = new CardToken();
                        cardToken.token = token.getId();
                        cartPresenter.createCard(cardToken);
                    }

                    public void onError(Exception error) {
                        // Stripe's error is not forwarded; the presenter is called with null.
                        cartPresenter.onCreateCardError(null);
                    }
                });
    }

    @Override
    public void deleteCard(String idCard) {
        cartPresenter.deleteCard(idCard);
    }

    @Override
    public void onAddCard(Card card) {
        if (cartSummaryFragment != null) {
            cartSummaryFragment.addCard(card);
        }
    }

    @Override
    public void onDeleteCard(String idCard) {
        if (cartSummaryFragment != null) {
            cartSummaryFragment.deleteCard(idCard);
        }
    }

    @Override
    public void showOrderNotEditableError() {
        showAlert(getString(R.string.order_not_editable_error));
    }

    @Override
    public void showEditOrderExpiredError() {
        showAlert(getString(R.string.edit_order_expired_error));
    }

    @Override
    public void showFailureError() {
        showAlert(getString(R.string.order_failure_error));
    }

    @Override
    public void showMissingOrderDetailsError() {
        showAlert(getString(R.string.missing_order_details_error));
    }

    //region Google Pay checkIsReadyToPay

    private void checkGooglePayAvailable(CartUserData user, List<Card> cards) {
        // The client must be set up before checkIsReadyToPay, and nextFromSummary later reuses it
        // for loadPaymentData.
        setupPaymentsClient();
        checkIsReadyToPay(paymentsClient, user, cards);
    }

    private void setupPaymentsClient() {
        int environment = "release".equals("release") ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST;
        // Builds the Wallet client with the selected environment, bound to this activity.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder().setEnvironment(environment).build();
        paymentsClient = Wallet.getPaymentsClient(this, walletOptions);
    }

    private void checkIsReadyToPay(PaymentsClient paymentsClient, final CartUserData user, final List<Card> cards) {
        IsReadyToPayRequest request = IsReadyToPayRequest.newBuilder()
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_CARD)
                .addAllowedPaymentMethod(WalletConstants.PAYMENT_METHOD_TOKENIZED_CARD)
                .build();
        Task<Boolean> task = paymentsClient.isReadyToPay(request);
        // Runs when the readiness task completes, whether it succeeded or failed.
        task.addOnCompleteListener(task1 -> {
            try {
                // getResult rethrows a failed task's ApiException, which is handled below.
                showSummaryScreen(user, cards, task1.getResult(ApiException.class));
            } catch (ApiException e) {
                // An API failure still opens the summary, only without Google Pay.
                showSummaryScreen(user, cards, false);
            }
        });
    }

    private void showGooglePayError() {
        showAlert(getString(R.string.checkout_failure));
    }

    //endregion
}
