/*
 * Shows the thank-you screen after checkout, either for a new order or for an edited one,
 * depending on which createInstance built its arguments. setupViews reads those arguments, shows
 * the order number and, guarded by a stored flag, logs the purchase to Firebase Analytics and to
 * the application's event tracker; findViews must have run first so tvOrder exists. onClick routes
 * the two navigation buttons and the three rating buttons, which show a review prompt, mark the
 * chosen icon and record the first rating picked. The booleans negativeDialogShown and
 * analyticsSent are shared between setupViews, which clears them, and the rating handler.
 */
package it.rallenex.rallenex.views.fragments.referral;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.views.activities.cartcheckout.ConfirmCodeActivity;
import it.rallenex.rallenex.views.activities.personalArea.OrdersActivity;
import it.rallenex.rallenex.views.fragments.BaseFragment;

public class CheckoutThanksFragment extends BaseFragment implements View.OnClickListener {

    private Button btOrderStatus;
    private Button btBackMarket;
    private TextView tvOrder;
    private ImageButton ratingBadButton, ratingMehButton, ratingGoodButton;
    /**
     * Set once bad or meh has shown its apology dialog, so a later negative tap only changes the
     * icons; good taps ignore it.
     */
    private boolean negativeDialogShown;
    /**
     * Guards the rating analytics so only the first rating tapped after setup is recorded, even if
     * the user then picks another.
     */
    private boolean analyticsSent;

    /**
     * True when built by the two-order createInstance; then the id, value and payment fields stay
     * unset and only the two orders are read.
     */
    private boolean editOrder;
    private String idorder;
    private String s24id;
    private double value;
    private String paymentMethod;
    private Order oldOrder;
    private Order newOrder;

    public CheckoutThanksFragment(){
    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_cart_thanks;
    }

    /**
     * Builds the new-order variant: the id, s24id, total and payment method go into the arguments
     * so setupViews can show the number and fill the purchase event.
     */
    public static CheckoutThanksFragment createInstance(String idorder, String s24id, double order_value, String paymentMethod) {
        CheckoutThanksFragment fragment = new CheckoutThanksFragment();
        Bundle args = new Bundle();
        args.putBoolean("edit_order", false);
        args.putString("idorder", idorder);
        args.putString("s24id", s24id);
        args.putDouble("value", order_value);
        args.putString("payment_method", paymentMethod);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the edit variant, carrying both orders as parcelables; setupViews shows the new
     * order's s24_id and sends no purchase events for it.
     */
    public static CheckoutThanksFragment createInstance(Order oldOrder, Order newOrder) {
        CheckoutThanksFragment fragment = new CheckoutThanksFragment();
        Bundle args = new Bundle();
        args.putBoolean("edit_order", true);
        args.putParcelable("old_order", oldOrder);
        args.putParcelable("new_order", newOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void selectNavigationIcon() {
    }

    @Override
    protected void setupViews() {

        Bundle args = getArguments();
        if (args != null) {
            editOrder = args.getBoolean("edit_order");
            if (!editOrder) {
                idorder = args.getString("idorder");
                s24id = args.getString("s24id");
                value = args.getDouble("value");
                paymentMethod = args.getString("payment_method");
            } else {
                oldOrder = args.getParcelable("old_order");
                newOrder = args.getParcelable("new_order");
            }
        }
        // Uses idorder when not editing or when the new order is missing; in edit mode idorder is
        // never assigned.
        final String displayOrderId = (!editOrder || newOrder == null) ? idorder : newOrder.s24_id;

        if (StringUtils.noEmpty(displayOrderId)) {
            // parseInt drops leading zeros, so an id of "000123" is shown as 123; a non-numeric id
            // makes parseInt throw NumberFormatException.
            tvOrder.setText("Numero ordine: " + Integer.parseInt(displayOrderId));
        }
        // The flag is read before being written true, so only a setup that still finds it false
        // logs the purchase; every setup, edit ones included, sets it.
        boolean checkout_events_sent = Hawk.get("checkout_events_sent", false);
        Hawk.put("checkout_events_sent", true);
        if (!editOrder && !checkout_events_sent) {
            Bundle params = new Bundle();
            // The transaction id joins the numeric order id and s24id, e.g. "00042" and "7" give
            // "42-7"; the tracker label below uses the same form.
            params.putString("transaction_id", Integer.parseInt(this.idorder)+"-"+s24id);
            params.putDouble("value", value);
            params.putString("currency", "EUR");
            params.putString("payment_method", paymentMethod);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.logEvent("ecommerce_purchase", params);

            HitBuilders.EventBuilder event = new HitBuilders.EventBuilder()
                    .setCategory("order confirmed")
                    .setAction(paymentMethod)
                    .setLabel(Integer.parseInt(this.idorder) + "-" + s24id)
                    .setValue(18);
            S24Application.get().sendEvent(event);
        }
        // Reset on each view setup so a rebuilt view can show the apology dialog and record a
        // rating again.
        negativeDialogShown = false;
        analyticsSent = false;
    }

    @Override
    protected void findViews(View fragView) {
        btOrderStatus = (Button) fragView.findViewById(R.id.btOrderStatus);
        btBackMarket = (Button) fragView.findViewById(R.id.btBackMarket);
        tvOrder = (TextView) fragView.findViewById(R.id.tvOrder);

        btOrderStatus.setOnClickListener(this);
        btBackMarket.setOnClickListener(this);

        ratingBadButton = (ImageButton) fragView.findViewById(R.id.rating_bad);
        ratingMehButton = (ImageButton) fragView.findViewById(R.id.rating_meh);
        ratingGoodButton = (ImageButton) fragView.findViewById(R.id.rating_good);

        ratingBadButton.setOnClickListener(this);
        ratingMehButton.setOnClickListener(this);
        ratingGoodButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btBackMarket:
                ((ConfirmCodeActivity) getActivity()).gotoMarket();
                break;

            case R.id.btOrderStatus:
                Intent intent = new Intent(getActivity(), OrdersActivity.class);
                // CLEAR_TASK only takes effect together with NEW_TASK; the pair empties the
                // current task so the orders screen becomes its root and Back does not return to
                // checkout.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;

            case R.id.rating_bad:
            case R.id.rating_meh:
            case R.id.rating_good:
                // Good always prompts; bad and meh prompt only until one of them has done so,
                // because they share negativeDialogShown.
                if (view.getId() == R.id.rating_good || !negativeDialogShown) {
                    if (view.getId() != R.id.rating_good) {
                        negativeDialogShown = true;
                    }
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

                    if (view.getId() == R.id.rating_good) {
                        View alertView =  View.inflate(getActivity(), R.layout.dialog_icon, null);
                        ImageView icon = (ImageView) alertView.findViewById(R.id.icon);
                        TextView text = (TextView) alertView.findViewById(R.id.message);
                        icon.setImageResource(R.drawable.ic_rating_good_selected);
                        text.setText("Ti andrebbe di lasciare una recensione sul Play Store?\n" +
                                "Per noi sarebbe molto importante. Grazie!");

                        builder.setView(alertView)
                            .setPositiveButton("Volentieri", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The market: scheme needs an installed store app; without one
                                    // startActivity throws ActivityNotFoundException and the web
                                    // page for the same package is opened instead.
                                    try {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException e) {
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName()));
                                        startActivity(intent);
                                    }
                                }
                            })
                            .setNegativeButton("No, grazie", null);
                    } else {
                        builder.setTitle("Siamo spiacenti non sia stato tutto perfetto")
                            .setMessage("Aiutaci a migliorare: ricordati di lasciare una recensione! Lo puoi fare dopo che ti è stata consegnata la spesa dalla pagina del tuo ordine oppure direttamente dalla email di fine ordine.")
                            .setPositiveButton("Lo farò!", null);
                    }
                    builder.show();
                }

                // Only the tapped button gets its selected drawable and the other two revert, so
                // the icons show a single current choice.
                ratingBadButton.setImageResource(view.getId() == R.id.rating_bad ? R.drawable.ic_rating_bad_selected : R.drawable.ic_rating_bad);
                ratingMehButton.setImageResource(view.getId() == R.id.rating_meh ? R.drawable.ic_rating_meh_selected : R.drawable.ic_rating_meh);
                ratingGoodButton.setImageResource(view.getId() == R.id.rating_good ? R.drawable.ic_rating_good_selected : R.drawable.ic_rating_good);

                // Only the first tap is tracked: tapping meh and then good records INTERMEDIO, not
                // BUONO.
                if (!analyticsSent) {
                    analyticsSent = true;

                    switch (view.getId()) {
                        case R.id.rating_bad:
                            S24Application.get().setAnalyticName("RATING: CATTIVO");
                            break;
                        case R.id.rating_meh:
                            S24Application.get().setAnalyticName("RATING: INTERMEDIO");
                            break;
                        case R.id.rating_good:
                            S24Application.get().setAnalyticName("RATING: BUONO");
                            break;
                    }
                }
                break;


        }
    }

}
