/*
 * Shows one order's details. setupViews first draws a quick version from the Order passed in the
 * intent, and onStart then asks the presenter for the full order. When the presenter calls
 * onGetOrder, the screen is drawn again from the fetched data, the delivery address is filled in,
 * and the action buttons are enabled by status. Clicks all go through onClick, which opens other
 * screens, the dialer or a web page, asks the presenter to edit the order, or downloads the
 * invoice once storage permission is granted. listOrder stays the source for the header's order
 * number and total, while order is null until the first fetch returns.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.feature.editorder.UnavailableProductsActivity;
import it.rallenex.rallenex.interfaces.personalArea.OnOrderView;
import it.rallenex.rallenex.models.S24EditOrderError;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.authentication.CustomerCare;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.EditOrderConfirmation;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.presenters.personalArea.OrdersPresenter;
import it.rallenex.rallenex.utils.DownloadUtils;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.rallenex.S24StoreActivity;
import it.rallenex.rallenex.views.web.WebViewActivity;

import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class OrderActivity extends BaseActivity implements OnOrderView, View.OnClickListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvTitleAllCategories)
    TextView tvTitleToolbar;
    @InjectView(R.id.status)
    TextView statusView;
    @InjectView(R.id.status_bar)
    View statusBarView;
    @InjectView(R.id.date)
    TextView dateView;
    @InjectView(R.id.storeIdTotal)
    TextView storeIdTotalView;
    @InjectView(R.id.cart)
    Button cartButton;
    @InjectView(R.id.again)
    Button againButton;
    @InjectView(R.id.order_hour)
    TextView orderHourView;
    @InjectView(R.id.order_payment)
    TextView orderPaymentView;
    @InjectView(R.id.order_address)
    TextView orderAddressView;
    @InjectView(R.id.assistance)
    Button assistanceButton;
    @InjectView(R.id.invoice)
    Button invoiceButton;
    @InjectView(R.id.feedback)
    Button feedbackButton;
    @InjectView(R.id.edit_order)
    Button editOrderButton;
    @InjectView(R.id.order_notes_container)
    View orderNotesContainer;
    @InjectView(R.id.edit_order_container)
    View editOrderContainer;
    @InjectView(R.id.order_notes)
    TextView orderNotes;

    /**
     * listOrder comes from the intent and is never replaced; order holds the presenter's result
     * and stays null until onGetOrder, which is why several click branches check it.
     */
    private Order listOrder, order;
    /**
     * orderId is used both to fetch the order and to build the download path in downloadInvoice.
     */
    private String orderId;
    /**
     * orderS24Id is parsed with Integer.parseInt for the toolbar title and the PDF file name, so
     * it must hold a plain integer string.
     */
    private String orderS24Id;
    private OrdersPresenter presenter;

    /**
     * Request code matched in onRequestPermissionsResult to know that the storage permission was
     * requested by the invoice branch.
     */
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order;
    }

    @Override
    protected void setupViews() {
        // The toolbar must be set as the support action bar before getSupportActionBar is called,
        // or there is no ActionBar to set the up indicator on.
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(R.color.green24);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_up);
        actionBar.setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        listOrder = intent.getParcelableExtra("order");
        orderId = intent.getStringExtra("orderId");
        orderS24Id = intent.getStringExtra("orderS24Id");
        // Draws the preliminary view (isPreliminar true), which reads the store name from
        // order.store instead of invoice_data.
        updateOrder(listOrder, true);

        cartButton.setOnClickListener(this);
        assistanceButton.setOnClickListener(this);
        // The invoice and feedback buttons start disabled and get no listener here; onGetOrder
        // enables them only when the fetched status allows it.
        invoiceButton.setEnabled(false);
        feedbackButton.setEnabled(false);

        presenter = new OrdersPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The order is fetched again on every start, so going back to this screen redraws it with
        // the latest status.
        if(presenter != null)
            presenter.getOrder(orderId);

        S24Application.get().setAnalyticName("AP: DETTAGLIO ORDINE");
    }

    @Override
    protected void onResume() {
        super.onResume();

        MixpanelUtils.showNotificationIfAvailable(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // The up arrow just finishes this activity and returns to whatever launched it.
        if (i == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetOrder(Order order) {
        this.order = order;

        updateOrder(order, false);

        // Builds three lines: first and last name; street, street number, postal code; city and
        // province. The line after that holds the formatted phone. Street number and province are
        // upper-cased, and the other name parts go through nicelyCapitalize.
        orderAddressView.setText(String.format(Locale.ITALY, "%s %s\n%s, %s, %s\n%s, %s\n%s",
                StringUtils.nicelyCapitalize(order.invoice_data.delivery_first_name),
                StringUtils.nicelyCapitalize(order.invoice_data.delivery_last_name),
                StringUtils.nicelyCapitalize(order.invoice_data.delivery_address),
                order.invoice_data.delivery_street_number.toUpperCase(),
                order.invoice_data.delivery_postal_code,
                StringUtils.nicelyCapitalize(order.invoice_data.delivery_city),
                order.invoice_data.delivery_province.toUpperCase(),
                StringUtils.formatPhone(order.user_phone)));

        // attivazione bottoni
        cartButton.setEnabled(true);
        // The status codes are compared ignoring case, matching the upper-casing in updateOrder's
        // switch.
        boolean delivered = order.s24_status_code.equalsIgnoreCase("DELIVERED");
        boolean deleted = order.s24_status_code.equalsIgnoreCase("DELETED");
        // Listeners are removed as well as disabled, so a redraw after a status change cannot
        // leave a stale listener. For example, DELETED enables only "again" here, while DELIVERED
        // enables invoice and again too.
        invoiceButton.setOnClickListener(delivered ? this : null);
        invoiceButton.setEnabled(delivered);
        againButton.setOnClickListener(delivered || deleted ? this : null);
        againButton.setEnabled(delivered || deleted);
        // Feedback needs both DELIVERED status and a non-empty ratings_url; otherwise the button
        // is disabled and removed from the layout with GONE.
        feedbackButton.setOnClickListener(delivered && StringUtils.noEmpty(order.ratings_url) ? this : null);
        feedbackButton.setEnabled(delivered && StringUtils.noEmpty(order.ratings_url));
        feedbackButton.setVisibility(delivered && StringUtils.noEmpty(order.ratings_url) ? View.VISIBLE : View.GONE);

        editOrderButton.setOnClickListener(this);

        // With no notes, the whole notes container is hidden rather than showing an empty text.
        if (StringUtils.noEmpty(order.notes))
            orderNotes.setText(order.notes);
        else
            orderNotesContainer.setVisibility(View.GONE);
    }

    @Override
    public void onGetOrderError(S24Error error) {
        // A null error counts as a non-network error, so it gets the generic message.
        showAlertMessage(error != null && error.isNetworkError() ? "Problemi di connessione al server" : "Impossibile caricare i dati dal server.");
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading)
            setProgress();
        else
            deleteProgress();
    }

    @Override
    public void showS24OrderError(S24Error error) {
        showAlertMessage(S24Utils.getOrderErrorMessage(this, error.message));
    }

    @Override
    public void confirmEditing(EditOrderConfirmation response) {
        // Once an edit is confirmed, the store screen is reopened for this order's store and
        // location through forceStoreAndOpen.
        S24Application.forceStoreAndOpen(OrderActivity.this, S24StoreActivity.class, order.store, order.location, true);
    }

    @Override
    public void showUnavailableProducts(List<Product> products) {
        // Passes the current order and the products the presenter reported, so that screen can
        // show what cannot be kept in the edited order.
        startActivity(UnavailableProductsActivity.getIntent(OrderActivity.this, order, products));
    }

    @Override
    public void onEditOrderError(S24EditOrderError error) {
        // Same message choice as onGetOrderError: the network message only when the error is
        // non-null and flagged as a network error.
        showAlertMessage(error != null && error.isNetworkError() ? "Problemi di connessione al server" : "Impossibile caricare i dati dal server.");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cart:
                // Taps that arrive before the fetch completes do nothing, because order is still
                // null.
                if (order != null) {
                    intent = new Intent(this, OrderDetailsActivity.class);
                    intent.putExtra("order", order);
                    startActivity(intent);
                }
                break;
            case R.id.again:
                // Only reachable after onGetOrder, which attaches this listener only for DELIVERED
                // or DELETED orders; the null check guards it anyway.
                if (order != null)
                    CartDetailsActivity.createForOrder(this, order);
                break;
            case R.id.assistance:
                // Reads the customer care data from Hawk storage. If it is missing, the number is
                // empty and the dialer opens with just "tel:", with no number filled in.
                CustomerCare customerCare = Hawk.get("customer_care");
                String callNumber = customerCare == null ? "" : customerCare.post_order_phone;
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + callNumber));
                startActivity(intent);

                S24Application.get().setAnalyticName("AP: DO: ASSISTENZA ORDINE");
                break;
            case R.id.invoice:
                // Checks DELIVERED again even though the listener is only attached for that
                // status.
                if (order != null && order.s24_status_code.equalsIgnoreCase("DELIVERED")) {
                    S24Application.get().setAnalyticName("AP: DO: FATTURA");

                    // The permission flow has three paths. If the permission is already granted,
                    // the download starts at once. If Android says a rationale should be shown, a
                    // dialog explains first and its Ok button makes the request. Otherwise the
                    // request is made directly. The outcome arrives in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // The wording switches between invoice and shopper receipt with
                            // order.hasInvoice(), the same test that sets the button label in
                            // updateOrder.
                            new AlertDialog.Builder(OrderActivity.this, R.style.AppCompatAlertDialogStyle)
                                    .setMessage("Devi accettare il permesso per poter scaricare la " + (order.hasInvoice() ? "fattura" : "ricevuta dello shopper"))
                                    .setPositiveButton("Ok", (dialogInterface, o) ->
                                            ActivityCompat.requestPermissions(OrderActivity.this,
                                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                                    PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE))
                                    .setNegativeButton("Annulla", null)
                                    .show();
                        } else
                            ActivityCompat.requestPermissions(this,
                                    new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                                    PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE);
                    } else
                        downloadInvoice();
                }
                break;
            case R.id.feedback:
                if (order != null && StringUtils.noEmpty(order.ratings_url)) {
                    Intent detailIntent = WebViewActivity.newInstance(this, getString(R.string.order_feedback), order.ratings_url, true);
                    startActivity(detailIntent);

                    S24Application.get().setAnalyticName("AP: DO: RECENSIONE ORDINE");
                }
                break;
            case R.id.edit_order:
                // Asks the presenter to edit this order. This screen then reacts through
                // confirmEditing, showUnavailableProducts or onEditOrderError.
                presenter.editOrder(order.id, false);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE:
                // Only the first result is checked, since just one permission is requested. An
                // empty array, as when the request is interrupted, counts as a denial and shows
                // the explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadInvoice();
                } else
                    new AlertDialog.Builder(OrderActivity.this, R.style.AppCompatAlertDialogStyle)
                            .setMessage("Devi accettare il permesso per poter scaricare la " + (order.hasInvoice() ? "fattura" : "ricevuta dello shopper"))
                            .setPositiveButton("Ok", null)
                            .show();
                break;
        }
    }

    /**
     * Redraws the header, status, dates, payment method and invoice button from the given order.
     * Store brand and name come from order.store when isPreliminar is true, and from invoice_data
     * after the fetch.
     */
    private void updateOrder(Order order, boolean isPreliminar) {
        // The title shows the parsed number, so for example "0042" is shown as "Ordine 42".
        tvTitleToolbar.setText(String.format(Locale.ITALY, "Ordine %d", Integer.parseInt(orderS24Id)));

        StringBuilder headerBuilder = new StringBuilder();
        if (isPreliminar) {
            if (!StringUtils.isEmpty(order.store.brand)) {
                headerBuilder.append(order.store.brand);
                headerBuilder.append(" ");
            }
            // The brand is followed by a space only when it is present; trim below removes the
            // space left when the name is empty.
            headerBuilder.append(StringUtils.isEmpty(order.store.name) ? "" : order.store.name);
        } else {
            if (!StringUtils.isEmpty(order.invoice_data.store_brand)) {
                headerBuilder.append(order.invoice_data.store_brand);
                headerBuilder.append(" ");
            }
            headerBuilder.append(StringUtils.isEmpty(order.invoice_data.store_name) ? "" : order.invoice_data.store_name);
        }
        SpannableStringBuilder storeNameBuilder = new SpannableStringBuilder(StringUtils.nicelyCapitalize(headerBuilder.toString().trim()));
        // The bold font span covers only the store name; it is set before the location text is
        // appended, so that text stays outside it.
        storeNameBuilder.setSpan(new CalligraphyTypefaceSpan(
                        TypefaceUtils.load(getAssets(), "fonts/Asap-Bold.ttf")),
                0, storeNameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Adds the location in grey, using the locality only up to its first comma. For example,
        // postal code 20100, locality "Milano, Centro" and province MI give " - 20100 Milano, MI".
        if (order.location != null && !StringUtils.isEmpty(order.location.postal_code)) {
            int before = storeNameBuilder.length();
            storeNameBuilder.append(" - ").append(order.location.postal_code).append(" ");
            String locality = order.location.getLocality();
            int comma = locality.indexOf(',');
            storeNameBuilder.append(comma >= 0 ? locality.substring(0, comma) : locality).append(", ").append(order.location.province);
            storeNameBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.grey3)),
                    before, storeNameBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The order number and total always come from listOrder, not from the order passed in, so
        // they stay the same across the preliminary and fetched redraws.
        storeNameBuilder.append("\n").append(String.format(Locale.getDefault(), "N. Ordine: %d", Integer.parseInt(listOrder.s24_id)))
                .append("\n").append("Tot. ").append(MathUtils.priceFormat(listOrder.order_total)).append(" €");
        storeIdTotalView.setText(storeNameBuilder);

        // Text color, icon and bar visibility are reset before the switch, so a redraw does not
        // keep the look of the previous status.
        statusView.setText(order.getVisibleStatus());
        statusBarView.setContentDescription(order.getVisibleStatus());
        statusView.setTextColor(getResources().getColor(R.color.grey5));
        statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        statusBarView.setVisibility(View.VISIBLE);

        // Codes not listed, and PAID's neighbours aside, any unknown status keeps the grey text,
        // no icon and a visible bar with whatever background it had before.
        switch (order.s24_status_code.toUpperCase()) {
            case "DELETED":
                statusView.setTextColor(getResources().getColor(R.color.red));
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_status_cancellato, 0, 0, 0);
                statusBarView.setVisibility(View.GONE);
                break;
            case "DRAFT":
                statusBarView.setVisibility(View.GONE);
                break;
            case "CONFIRMED":
            case "ASSIGNED":
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_status_confermato, 0, 0, 0);
                statusBarView.setBackgroundResource(R.drawable.order_status_bar_confermato);
                break;
            case "PROCESSING":
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_status_in_preparazione, 0, 0, 0);
                statusBarView.setBackgroundResource(R.drawable.order_status_bar_in_preparazione);
                break;
            case "PAID":
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_status_in_consegna, 0, 0, 0);
                statusBarView.setBackgroundResource(R.drawable.order_status_bar_in_consegna);
                break;
            case "DELIVERED":
                statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_status_consegnato, 0, 0, 0);
                statusBarView.setBackgroundResource(R.drawable.order_status_bar_consegnato);
                break;
        }

        dateView.setText(StringUtils.nicelyCapitalize(DateUtil.convertItalyExtendedDate(order.created_at)));
        orderPaymentView.setText(order.getPaymentMethodLabel());
        // The first ten characters of deliver_at_start are taken as the date part, and the full
        // start and end values give the times shown in the delivery_date format string.
        orderHourView.setText(String.format(Locale.ITALY, getString(R.string.delivery_date),
                DateUtil.convertItalyDate(order.deliver_at_start.substring(0, 10)),
                DateUtil.convertItalyTime(order.deliver_at_start),
                DateUtil.convertItalyTime(order.deliver_at_end)));

        // controllo presenza bottone download fattura / ricevuta shopper
        if (!order.hasInvoice() && !order.hasShopperReceipt())
            invoiceButton.setVisibility(View.GONE);
        else {
            invoiceButton.setVisibility(View.VISIBLE);
            invoiceButton.setText(order.hasInvoice() ? R.string.order_invoice : R.string.order_shopper_invoice);
        }

        // controllo visibilità modifica ordine
        editOrderContainer.setVisibility(order.editable ? View.VISIBLE : View.GONE);
    }

    private void downloadInvoice() {
        // Downloads the order's PDF using orderId in the path and saves it as
        // "ordine-<number>.pdf", with the number parsed from orderS24Id. The progress is shown in
        // the notifications.
        DownloadUtils.download(this, "https://www.grocery.example/files/orders/" + orderId, String.format(Locale.ITALY, "ordine-%d.pdf", Integer.parseInt(orderS24Id)));
        // The snackbar stays on screen for 3500 ms and names the invoice or the shopper receipt,
        // using the same hasInvoice test as the button label.
        Snackbar.make(findViewById(R.id.main_content), "La " + (order.hasInvoice() ? "fattura" : "ricevuta dello shopper") + " è in download. Apri la tendina delle notifiche per vederne il progresso.", 3500).show();
    }
}
