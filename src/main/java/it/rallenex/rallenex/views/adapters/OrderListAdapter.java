/*
 * Shows a list of orders in a RecyclerView, each row with a date, a store line, an order number
 * and a status chip. The adapter starts empty and only shows rows once setItems copies a list in
 * and asks for a full rebind. onBindViewHolder builds the store line as a span: the brand and name
 * in a bold font, then a grey postcode, locality and province suffix. It also styles the chip from
 * the order's status code. Each ViewHolder keeps the chip's inflated background and text colours
 * so that unknown statuses can restore them on recycled rows, and it passes row clicks to the
 * listener by position.
 */
package it.rallenex.rallenex.views.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private Context context;
    /**
     * Owned by the adapter and changed only through setItems, so getItemCount and getItem always
     * read the same list.
     */
    private List<Order> orders;
    private OnOrderClickListener listener;

    public OrderListAdapter (Context context, OnOrderClickListener listener) {
        this.context = context;
        orders = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params and leaves attaching to RecyclerView.
        View view = LayoutInflater.from (context).inflate (R.layout.item_order_list, parent, false);
        ViewHolder holder = new ViewHolder (view);
        return holder;
    }

    @Override
    public void onBindViewHolder (ViewHolder holder, int position) {
        Order order = orders.get (position);
        // Brand and name are joined with a space, e.g. brand "Acme" and name "Centro" give "Acme
        // Centro"; with no brand only the name remains, and the trim below drops the trailing
        // space when the name is empty.
        StringBuilder storeSB = new StringBuilder ();
        if (!StringUtils.isEmpty (order.store.brand)) {
            storeSB.append (order.store.brand).append (" ");
        }
        storeSB.append (StringUtils.isEmpty (order.store.name) ? "" : order.store.name);
        holder.dateView.setText (StringUtils.nicelyCapitalize (DateUtil.convertItalyExtendedDate (order.created_at)));
        SpannableStringBuilder name = new SpannableStringBuilder (
                StringUtils.nicelyCapitalize (
                        storeSB.toString ().trim ()));
        CalligraphyTypefaceSpan customFont = new CalligraphyTypefaceSpan (
                TypefaceUtils.load (
                        context.getAssets (), "fonts/Asap-Bold.ttf"));
        // The bold span covers only the text present now, and EXCLUSIVE_EXCLUSIVE keeps it from
        // stretching over the suffix appended after it.
        name.setSpan (customFont, 0, name.length (), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (order.location != null && !StringUtils.isEmpty (order.location.postal_code)) {
            // Marks where the grey suffix begins, e.g. "Acme Centro" has length 11, so " - 00100
            // Town, PR" is coloured from index 11 to the new end.
            int length = name.length ();
            name.append (" - ");
            name.append (order.location.postal_code).append (" ");
            name.append (order.location.getLocality ()).append (", ");
            name.append (order.location.province);
            name.setSpan (new ForegroundColorSpan (
                    ContextCompat.getColor (context, R.color.grey3)),
                    length,
                    name.length (),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.storeView.setText (name);
        // The id string is parsed to an int so that %d formats it with the device locale.
        holder.idView.setText (String.format (Locale.getDefault (),
                "N. Ordine: %d", Integer.parseInt (order.s24_id)));
        // Visibility is reset on every bind because a recycled holder may still be hidden from an
        // earlier draft order.
        holder.statusView.setVisibility (View.VISIBLE);
        holder.statusView.setText (order.getVisibleStatus ());
        int status;
        // Upper-casing makes the match case-insensitive, and any code not listed falls to -1.
        switch (order.s24_status_code.toUpperCase ()) {
            case "DRAFT":
                status = 0;
                break;
            case "DELETED":
                status = 1;
                break;
            case "CONFIRMED":
                status = 2;
                break;
            case "ASSIGNED":
                status = 3;
                break;
            case "PROCESSING":
                status = 4;
                break;
            case "PAID":
                status = 5;
                break;
            case "DELIVERED":
                status = 6;
                break;
            default:
                status = -1;
                break;
        }
        // Draft hides the chip. Deleted gets a red outline. Confirmed through paid get a green
        // outline, and delivered gets solid green with white text. For -1 the background and text
        // colour go back to those the chip had when inflated.
        switch (status) {
            case 0:
                holder.statusView.setVisibility (View.GONE);
                break;
            case 1:
                holder.statusView.setBackgroundResource (R.drawable.chip_red_empty);
                holder.statusView.setTextColor (context.getResources ().getColor (R.color.chip_red));
                break;
            case 2: // Confirmed order
            case 3: // Assigned order
            case 4: // Processing
            case 5: // Paid
                holder.statusView.setBackgroundResource (R.drawable.chip_green_empty);
                holder.statusView.setTextColor (context.getResources ().getColor (R.color.chip_green));
                break;
            case 6: // Order delivered
                holder.statusView.setBackgroundResource (R.drawable.chip_green_solid);
                holder.statusView.setTextColor (context.getResources ().getColor (R.color.white));
                break;
            case -1:
                // A recycled chip may still carry the red or green style of another order, so the
                // values captured when the holder was created are put back.
                ViewCompat.setBackground (holder.statusView, holder.statusBackground);
                holder.statusView.setTextColor (holder.statusTextColors);
                break;
        }
    }

    @Override
    public int getItemCount () {
        return orders.size ();
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list do not
     * reach the rows until setItems is called again.
     */
    public void setItems (List<Order> items) {
        orders.clear ();
        orders.addAll (items);
        notifyDataSetChanged ();
    }

    public Order getItem (int position) {
        return orders.get (position);
    }

    public interface OnOrderClickListener {
        void onOrderClick (int position);
    }

    /**
     * As an inner class the holder can reach the adapter's listener directly from onClick.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView dateView;
        private TextView idView;
        private TextView storeView;
        private TextView statusView;
        private Drawable statusBackground;
        private ColorStateList statusTextColors;

        public ViewHolder(View itemView) {
            super (itemView);
            dateView = itemView.findViewById (R.id.date);
            idView = itemView.findViewById (R.id.id);
            storeView = itemView.findViewById (R.id.store);
            statusView = itemView.findViewById (R.id.status);
            // Captured once, before any bind changes the chip, so these always hold the values the
            // layout was inflated with.
            statusBackground = statusView.getBackground ();
            statusTextColors = statusView.getTextColors ();
            itemView.setOnClickListener (this);
        }

        @Override
        public void onClick (View v) {
            // The position is read at click time, so it reflects moves made since the row was
            // bound.
            listener.onOrderClick (getAdapterPosition ());
        }
    }
}
