/*
 * Shows one row per subscription payment and passes invoice button taps to a listener. setHistory
 * replaces the adapter's own copy of the list and refreshes every row; rows read from that copy
 * both when binding and when a tap needs the item at its current position. Each row formats the
 * start date, amount, plan, date range and card, and labels the button as invoice or receipt.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.plus.SubscriptionItem;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.date.DateUtil;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.ViewHolder> {

  interface OnDownloadInvoiceClickListener {
    void onDownloadInvoiceClicked(SubscriptionItem item);
  }

  /**
   * Owned copy: setHistory copies into it, so later changes to the caller's list do not alter what
   * is displayed.
   */
  private final List<SubscriptionItem> history = new ArrayList<>();
  private final OnDownloadInvoiceClickListener onDownloadInvoiceClickListener;

  PaymentHistoryAdapter(OnDownloadInvoiceClickListener onDownloadInvoiceClickListener) {
    this.onDownloadInvoiceClickListener = onDownloadInvoiceClickListener;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plus_payment_history, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
    SubscriptionItem item = history.get(position);
    holder.bind(item);
  }

  @Override
  public int getItemCount() {
    return history.size();
  }

  /**
   * Full clear and refresh with no diffing; an empty list leaves zero rows.
   */
  void setHistory(List<SubscriptionItem> history) {
    this.history.clear();
    this.history.addAll(history);
    notifyDataSetChanged();
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.date)
    TextView dateView;
    @InjectView(R.id.amount)
    TextView amountView;
    @InjectView(R.id.plan)
    TextView planView;
    @InjectView(R.id.dates)
    TextView datesView;
    @InjectView(R.id.card)
    TextView cardView;
    @InjectView(R.id.download_invoice)
    Button   downloadInvoiceButton;

    public ViewHolder(final View itemView) {
      super(itemView);
      ButterKnife.inject(this, itemView);
    }

    void bind(SubscriptionItem item) {
      Context context = itemView.getContext();
      // The row date is the start timestamp, and the range below repeats it together with the
      // expiry.
      dateView.setText(DateUtil.convertTimestampToItalyDate(item.starts_at));
      amountView.setText(MathUtils.priceFormat(item.amount, true, true));
      planView.setText(context.getString(R.string.plus_payment_history_plan, StringUtils.capitalizeFirstLetter(item.plan.label)));
      datesView.setText(context.getString(R.string.plus_payment_history_date_range, DateUtil.convertTimestampToItalyDate(item.starts_at), DateUtil.convertTimestampToItalyDate(item.expires_at)));

      // 0 means no drawable, so any brand other than the three matched shows the card text without
      // an icon and also clears an icon left by a recycled row.
      int res = 0;

      // Lowercasing with Locale.ROOT keeps matching independent of the device language; the brand
      // and the plan must be non-null or binding throws.
      switch (item.stripe_card_brand.toLowerCase(Locale.ROOT)) {
        case "visa":
          res = R.drawable.icona_visa;
          break;
        case "mastercard":
          res = R.drawable.icona_mastercard;
          break;
        case "american express":
          res = R.drawable.icona_amex;
          break;
      }

      TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(cardView, res, 0, 0, 0);
      cardView.setText(context.getString(R.string.plus_payment_history_card_last4, item.stripe_card_last4));

      // When StringUtils.isEmpty reports the invoice id empty the button reads as a receipt; the
      // tap goes through the same path either way.
      boolean isInvoice = !StringUtils.isEmpty(item.delivery_id_invoice);

      downloadInvoiceButton.setText(isInvoice ? R.string.plus_payment_history_download_invoice : R.string.plus_payment_history_download_receipt);
    }

    @OnClick(R.id.download_invoice)
    void downloadInvoiceClicked() {
      if (onDownloadInvoiceClickListener != null) {
        // The position is read at tap time, not captured in bind, so a row moved since binding
        // still resolves to its current item; NO_POSITION, seen while a data change awaits layout,
        // drops the tap.
        int pos = getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
          return;
        }
        SubscriptionItem item = history.get(pos);
        onDownloadInvoiceClickListener.onDownloadInvoiceClicked(item);
      }
    }
  }
}
