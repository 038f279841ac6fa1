/*
 * Shows the products of a past order or of a saved shopping list, lets the user pick a store, and
 * adds the items to the cart through CartDetailsPresenter. Callers open it through createForOrder,
 * or with an intent carrying a "mode" extra. setupViews reads the mode, chooses the store and
 * location, builds the list adapter and presenter, then calls setLocation, which triggers the
 * first load. The presenter reports back through the OnCartDetailsView callbacks such as
 * onGetDetails and onAddToCart. The store and location fields are shared by every step and are
 * replaced when the store picker returns, which reloads the list.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.personalArea.OnCartDetailsView;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.models.personalArea.ShoppingList;
import it.rallenex.rallenex.presenters.personalArea.CartDetailsPresenter;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.activities.rallenex.SelectStoreActivity;
import it.rallenex.rallenex.views.adapters.CartDetailListAdapter;
import it.rallenex.rallenex.views.recyclerviews.DividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartDetailsActivity extends BaseActivity implements View.OnClickListener, OnCartDetailsView {
    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories) TextView tvTitleToolbar;
    @InjectView(R.id.store_name) TextView storeNameView;
    @InjectView(R.id.store_cap) TextView storeCapView;
    @InjectView(R.id.select_store) View changeStoreView;
    @InjectView(R.id.details) RecyclerView detailsView;
    @InjectView(R.id.add) Button addButton;

    /**
     * Created in setupViews before the first load; every data request and every rename or delete
     * goes through it.
     */
    private CartDetailsPresenter presenter;
    /**
     * Parsed from the intent; it decides which of order and shoppingList is set and which ids are
     * sent to the presenter.
     */
    private CartDetailsPresenter.Mode mode;
    private Order order;
    private ShoppingList shoppingList;
    /**
     * Starts as the value saved in Hawk under "store". It is replaced by the order's own store
     * when that store is complete, or by the picker result. It is used for loading, adding to the
     * cart and opening the store.
     */
    private Store store;
    /**
     * Follows the same rules as store, with the Hawk key "location"; its postal_code is shown
     * beside the store name.
     */
    private LocationCap location;
    private CartDetailListAdapter listAdapter;

    /**
     * An order without a location address or a store name gets a confirmation dialog, and the
     * screen opens only on "Procedi". Otherwise an informational dialog with a "don't show again"
     * checkbox appears first, unless the user ticked that box before.
     */
    public static void createForOrder(final Activity activity, final Order order) {
        if (order.location == null || StringUtils.isEmpty(order.location.address) || order.store == null || StringUtils.isEmpty(order.store.name)) {
            new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                    .setMessage(R.string.dialog_cart_details_unavailable)
                    .setPositiveButton("Procedi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            createActivityForOrder(activity, order);
                        }
                    })
                    .setNegativeButton("Annulla", null)
                    .show();
            return;
        }
        // Defaults to false, so the informational dialog shows until the user confirms it with the
        // box ticked.
        boolean ignoreDialog = Hawk.get("cartListIgnoreDialog", false);
        if (ignoreDialog) {
            createActivityForOrder(activity, order);
            return;
        }
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_cart_details, null);
        final CheckBox ignoreCheckbox = (CheckBox) content.findViewById(R.id.checkbox);
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.dialog_cart_details)
                .setView(content)
                .setPositiveButton("Ho capito", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Saves the checkbox state before opening, so a ticked box skips this
                        // dialog on later calls.
                        Hawk.put("cartListIgnoreDialog", ignoreCheckbox.isChecked());
                        createActivityForOrder(activity, order);
                    }
                })
                .show();
    }

    private static void createActivityForOrder(Activity activity, Order order) {
        Intent intent = new Intent(activity, CartDetailsActivity.class);
        // The mode travels as the enum name, because setupViews rebuilds it with Mode.valueOf.
        intent.putExtra("mode", CartDetailsPresenter.Mode.ORDER.name());
        intent.putExtra("order", order);

        activity.startActivity(intent);
    }

    @Override
    protected void setupViews() {
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // These saved values are the defaults; in ORDER mode they are overridden below only when
        // the order's own store and location are complete.
        store = Hawk.get("store");
        location = Hawk.get("location");

        Intent intent = getIntent();
        // valueOf throws if the "mode" extra is missing or is not a Mode name, so every caller
        // must set it.
        mode = CartDetailsPresenter.Mode.valueOf(intent.getStringExtra("mode"));
        switch (mode) {
            case ORDER:
                order = intent.getParcelableExtra("order");

                // This is the same completeness test as in createForOrder; an incomplete order
                // keeps the saved store and location.
                if (order.location != null && !StringUtils.isEmpty(order.location.address) && order.store != null && !StringUtils.isEmpty(order.store.name)) {
                    store = order.store;
                    location = order.location;
                }
                tvTitleToolbar.setText("Recupera carrello");

                break;
            case SHOPPING_LIST:
                // SHOPPING_LIST callers must put the list under "shopping_list"; its slug becomes
                // the title.
                shoppingList = intent.getParcelableExtra("shopping_list");
                tvTitleToolbar.setText(shoppingList.slug);

                break;

            default:
                break;
        }

        detailsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        detailsView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        listAdapter = new CartDetailListAdapter(this, store);

        detailsView.setAdapter(listAdapter);
        addButton.setOnClickListener(this);

        // The presenter must exist before setLocation, because setLocation calls getList, which
        // calls the presenter. setLocation also reads store and location, so both must be set by
        // this point.
        presenter = new CartDetailsPresenter(this, mode);
        setLocation();

        changeStoreView.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the analytics screen name for each mode every time the activity becomes visible.
        switch (mode) {
            case ORDER:
                S24Application.get().setAnalyticName("AP: DO: ORDINA DI NUOVO");
                break;
            case SHOPPING_LIST:
                S24Application.get().setAnalyticName("AP: CS: ANTEPRIMA CARRELLO");
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mode == CartDetailsPresenter.Mode.SHOPPING_LIST) {
            // Creo il menu solo se lista CS
            getMenuInflater().inflate(R.menu.shopping_list, menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();

                return true;
            // The rename and delete items only exist in SHOPPING_LIST mode, because of
            // onCreateOptionsMenu, so shoppingList is set here.
            case R.id.rename:
                final View content = View.inflate(this, R.layout.dialog_shopping_list_name, null);
                final TextInputLayout newNameLayout = (TextInputLayout) content.findViewById(R.id.tilName);
                final EditText newNameView = (EditText) content.findViewById(R.id.new_name);
                newNameView.setText(shoppingList.slug);

                final AlertDialog renameDialog = new AlertDialog.Builder(CartDetailsActivity.this, R.style.AppCompatAlertDialogStyle)
                        .setView(content)
                        .setPositiveButton("Salva", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        })
                        .setNegativeButton("Annulla", null)
                        .create();

                // Opens the keyboard together with the dialog, since the name field is prefilled
                // and ready for editing.
                renameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                renameDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        // The positive button only exists once the dialog is shown, so its click
                        // handler is replaced here.
                        renameDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clears any error from an earlier attempt before checking the new
                                // input.
                                newNameLayout.setError(null);
                                newNameLayout.setErrorEnabled(false);
                                // The name is trimmed, so a name made only of spaces is rejected
                                // and the dialog stays open.
                                String newName = newNameView.getText().toString().trim();
                                if (StringUtils.isEmpty(newName)) {
                                    newNameLayout.setError("Inserisci il nome");
                                    newNameLayout.setErrorEnabled(true);
                                } else {
                                    // The result arrives in onRenameShoppingList or
                                    // onRenameShoppingListError.
                                    presenter.renameShoppingList(shoppingList, newName);

                                    renameDialog.dismiss();
                                }
                            }
                        });
                    }
                });

                renameDialog.show();

                return true;
            case R.id.delete:
                new AlertDialog.Builder(CartDetailsActivity.this, R.style.AppCompatAlertDialogStyle)
                        .setMessage("Desideri eliminare \"" + shoppingList.slug + "\" dai Carrelli salvati?")
                        .setPositiveButton("Conferma", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Failures arrive in onDeleteShoppingListError.
                                presenter.deleteShoppingList(shoppingList);
                            }
                        })
                        .setNegativeButton("Annulla", null)
                        .show();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the store picker started in onClick; other results go to the
        // superclass.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            store = data.getParcelableExtra("store");
            location = data.getParcelableExtra("location");

            // Shows the new store and reloads the products for it.
            setLocation();
        } else super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                switch (mode) {
                    case ORDER:
                        // An order is added by its id with no list, while a shopping list passes
                        // both its id and the list itself.
                        presenter.addToCart(store, order.id, null);
                        break;
                    case SHOPPING_LIST:
                        presenter.addToCart(store, shoppingList.id, shoppingList);
                        break;

                    default:
                        break;
                }

                break;
            case R.id.select_store:
                // This prefix is passed to SelectStoreActivity with the current store and
                // location.
                String analytic = mode == CartDetailsPresenter.Mode.ORDER ? "AP: DO: ORDINA DI NUOVO: " : "AP: CS: ANTEPRIMA CARRELLO: ";
                startActivityForResult(SelectStoreActivity.getIntent(this, store, location, analytic), 1);

                break;
        }
    }

    @Override
    public void onGetDetails(List<Product> products) {
        listAdapter.setItems(products);
        // The adapter gets the current store again, because it may have changed since it was built
        // in setupViews.
        listAdapter.setStore(store);
        detailsView.scrollToPosition(0);

        // The add button is enabled only if at least one product is not a ghost. For example,
        // [ghost, normal] gives enabled and [ghost, ghost] gives disabled. An empty list leaves
        // allGhost true, so the button stays disabled.
        boolean allGhost = true;
        for (int i = 0; i < products.size(); i++) {
            if (!products.get(i).isGhost()) {
                allGhost = false;
                break;
            }
        }

        addButton.setEnabled(!allGhost);
    }

    @Override
    public void onGetDetailsError(S24Error error) {
        // A null error is treated like a non-network failure.
        if (error != null) {
            if (error.isNetworkError()) {
                showAlertMessage("Problemi di connessione al server");
            } else {
                showAlertMessage("Impossibile caricare i dati dal server.");
            }
        } else {
            showAlertMessage("Impossibile caricare i dati dal server.");
        }
    }

    @Override
    public void onAddToCart(int itemsAdded) {
        View content = View.inflate(this, R.layout.dialog_icon, null);
        TextView message = (TextView) content.findViewById(R.id.message);
        // itemsAdded both picks the plural form and fills the format argument; the result is
        // parsed as HTML.
        message.setText(Html.fromHtml(getResources().getQuantityString(R.plurals.added_to_cart, itemsAdded, itemsAdded)));

        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setView(content)
                .setPositiveButton("Continua la spesa", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        S24Application.forceStoreAndOpen(CartDetailsActivity.this, S24StoreActivity.class, store, location, false);

                        sendMixpanelEvent();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        S24Application.forceStoreAndOpen(CartDetailsActivity.this, S24StoreActivity.class, store, location, false);

                        sendMixpanelEvent();
                    }
                })
                .show();
    }

    /**
     * Sends one event for each mode, reading order fields only in ORDER mode, where order is set.
     */
    private void sendMixpanelEvent() {
        if (mode == CartDetailsPresenter.Mode.ORDER) {
            Map<String, Object> params = new HashMap<>();
            // Only a status code of "DELETED", in any case, maps to "eliminato"; every other code,
            // such as "delivered", is reported as "consegnato".
            params.put("Old Order Status", order.s24_status_code.equalsIgnoreCase("DELETED") ? "eliminato" : "consegnato");
            params.put("Old Order ID", order.s24_id);
            // The order total is sent rounded to 2 decimals through MathUtils.round.
            params.put("Old Order Revenue", MathUtils.round(order.order_total, 2));
            MixpanelUtils.sendEvent("Retrieve Old Order", params);
        } else if (mode == CartDetailsPresenter.Mode.SHOPPING_LIST) {
            MixpanelUtils.sendEvent("Retrieve Saved Cart", null);
        }
    }

    @Override
    public void onAddToCartError(S24Error error) {
        if (error != null) {
            if (error.isNetworkError()) {
                showAlertMessage("Problemi di connessione al server");
            } else {
                showAlertMessage("Impossibile caricare i dati dal server.");
            }
        } else {
            showAlertMessage("Impossibile caricare i dati dal server.");
        }
    }

    @Override
    public void onRenameShoppingList(ShoppingList shoppingList) {
        // Keeps the list the presenter returned, so later renames, deletes and adds use its
        // current data.
        this.shoppingList = shoppingList;
        tvTitleToolbar.setText(shoppingList.slug);
    }

    @Override
    public void onRenameShoppingListError(S24Error error) {
        if (error != null) {
            if (error.isNetworkError()) {
                showAlertMessage("Problemi di connessione al server");
            } else {
                showAlertMessage("Si è verificato un errore durante la rinomina. Preghiamo di riprovare");
            }
        } else {
            showAlertMessage("Si è verificato un errore durante la rinomina. Preghiamo di riprovare");
        }
    }

    @Override
    public void onDeleteShoppingListError(S24Error error) {
        if (error != null) {
            if (error.isNetworkError()) {
                showAlertMessage("Problemi di connessione al server");
            } else {
                showAlertMessage("Si è verificato un errore durante l'eliminazione. Preghiamo di riprovare");
            }
        } else {
            showAlertMessage("Si è verificato un errore durante l'eliminazione. Preghiamo di riprovare");
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Shows or hides the progress indicator as the presenter starts and ends a request.
        if (loading) {
            setProgress();
        } else {
            deleteProgress();
        }
    }

    @Override
    public void close() {
        // Called by the presenter when the screen should close.
        finish();
    }

    private void setLocation() {
        // Brand and name are joined with a space and trimmed before nicelyCapitalize; the postal
        // code is shown in parentheses, for example "(20100)".
        storeNameView.setText(StringUtils.nicelyCapitalize((store.brand + " " + store.name).trim()));
        storeCapView.setText("(" + location.postal_code + ")");

        // Every change of store reloads the product list, because the details are fetched for a
        // specific store.
        getList();
    }

    /**
     * Sends the current store with the order id or the shopping list id, depending on mode; the
     * result comes back in onGetDetails or onGetDetailsError.
     */
    private void getList() {
        switch (mode) {
            case ORDER:
                presenter.getDetails(store, order.id);

                break;
            case SHOPPING_LIST:
                presenter.getDetails(store, shoppingList.id);

                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutResource() {
        // This layout must contain every id that CartDetailsActivity$$ViewInjector requires, or
        // injection fails.
        return R.layout.activity_cart_details;
    }
}
