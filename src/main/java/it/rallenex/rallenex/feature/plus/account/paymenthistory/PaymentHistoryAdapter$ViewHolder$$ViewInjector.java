/*
 * Binds a payment row's five text views and its download button to the views found by id in the
 * row, and clears them on reset. The button also gets a debouncing click listener that calls the
 * holder's downloadInvoiceClicked, so repeated taps delivered before the main thread processes the
 * first one yield a single call instead of several downloads or permission prompts. Every lookup
 * is required, so a row layout lacking one of these ids fails at inject time.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class PaymentHistoryAdapter$ViewHolder$$ViewInjector<T extends it.rallenex.rallenex.feature.plus.account.paymenthistory.PaymentHistoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.amount, "field 'amountView'");
    target.amountView = finder.castView(view, R.id.amount, "field 'amountView'");
    view = finder.findRequiredView(source, R.id.plan, "field 'planView'");
    target.planView = finder.castView(view, R.id.plan, "field 'planView'");
    view = finder.findRequiredView(source, R.id.dates, "field 'datesView'");
    target.datesView = finder.castView(view, R.id.dates, "field 'datesView'");
    view = finder.findRequiredView(source, R.id.card, "field 'cardView'");
    target.cardView = finder.castView(view, R.id.card, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.download_invoice, "field 'downloadInvoiceButton' and method 'downloadInvoiceClicked'");
    target.downloadInvoiceButton = finder.castView(view, R.id.download_invoice, "field 'downloadInvoiceButton'");
    // The listener goes on the same view that was cast into downloadInvoiceButton; reset nulls the
    // fields but leaves this listener attached.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.downloadInvoiceClicked();
        }
      });
  }

  @Override public void reset(T target) {
    target.dateView = null;
    target.amountView = null;
    target.planView = null;
    target.datesView = null;
    target.cardView = null;
    target.downloadInvoiceButton = null;
  }
}
