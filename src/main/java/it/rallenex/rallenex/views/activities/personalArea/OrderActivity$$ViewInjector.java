/*
 * Binds each view field of OrderActivity to the view with the matching id in the source, and
 * clears them all again on reset. inject runs one find-then-cast pair per field, in the same order
 * as the fields are declared. ButterKnife's required lookup fails at once if an id is missing, and
 * castView fails if the view has the wrong type, so a layout that no longer matches stops
 * injection rather than leaving a field null.
 */
package it.rallenex.rallenex.views.activities.personalArea;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class OrderActivity$$ViewInjector<T extends OrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup passes a "field '…'" label that ButterKnife puts in its error message, so a
   * failure names the field that could not be bound. When adding a field to OrderActivity, add a
   * matching pair here and a null line in reset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The id and the field name differ here: tvTitleToolbar is filled from the view with id
    // tvTitleAllCategories, so renaming either one must keep this pairing.
    view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'tvTitleToolbar'");
    target.tvTitleToolbar = (TextView) finder.castView(view, R.id.tvTitleAllCategories, "field 'tvTitleToolbar'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusView'");
    target.statusView = (TextView) finder.castView(view, R.id.status, "field 'statusView'");
    // statusBarView is declared as a plain View, so it is assigned directly with no castView step;
    // the same holds for the two container views below.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'statusBarView'");
    target.statusBarView = view;
    view = finder.findRequiredView(source, R.id.date, "field 'dateView'");
    target.dateView = (TextView) finder.castView(view, R.id.date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.storeIdTotal, "field 'storeIdTotalView'");
    target.storeIdTotalView = (TextView) finder.castView(view, R.id.storeIdTotal, "field 'storeIdTotalView'");
    view = finder.findRequiredView(source, R.id.cart, "field 'cartButton'");
    target.cartButton = (Button) finder.castView(view, R.id.cart, "field 'cartButton'");
    view = finder.findRequiredView(source, R.id.again, "field 'againButton'");
    target.againButton = (Button) finder.castView(view, R.id.again, "field 'againButton'");
    view = finder.findRequiredView(source, R.id.order_hour, "field 'orderHourView'");
    target.orderHourView = (TextView) finder.castView(view, R.id.order_hour, "field 'orderHourView'");
    view = finder.findRequiredView(source, R.id.order_payment, "field 'orderPaymentView'");
    target.orderPaymentView = (TextView) finder.castView(view, R.id.order_payment, "field 'orderPaymentView'");
    view = finder.findRequiredView(source, R.id.order_address, "field 'orderAddressView'");
    target.orderAddressView = (TextView) finder.castView(view, R.id.order_address, "field 'orderAddressView'");
    view = finder.findRequiredView(source, R.id.assistance, "field 'assistanceButton'");
    target.assistanceButton = (Button) finder.castView(view, R.id.assistance, "field 'assistanceButton'");
    view = finder.findRequiredView(source, R.id.invoice, "field 'invoiceButton'");
    target.invoiceButton = (Button) finder.castView(view, R.id.invoice, "field 'invoiceButton'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'feedbackButton'");
    target.feedbackButton = (Button) finder.castView(view, R.id.feedback, "field 'feedbackButton'");
    view = finder.findRequiredView(source, R.id.edit_order, "field 'editOrderButton'");
    target.editOrderButton = (Button) finder.castView(view, R.id.edit_order, "field 'editOrderButton'");
    view = finder.findRequiredView(source, R.id.order_notes_container, "field 'orderNotesContainer'");
    target.orderNotesContainer = view;
    view = finder.findRequiredView(source, R.id.edit_order_container, "field 'editOrderContainer'");
    target.editOrderContainer = view;
    view = finder.findRequiredView(source, R.id.order_notes, "field 'orderNotes'");
    target.orderNotes = (TextView) finder.castView(view, R.id.order_notes, "field 'orderNotes'");
  }

  /**
   * Nulls every field set by inject, 18 in all, so the activity keeps no view references after
   * reset; the list must stay in step with inject.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.tvTitleToolbar = null;
    target.statusView = null;
    target.statusBarView = null;
    target.dateView = null;
    target.storeIdTotalView = null;
    target.cartButton = null;
    target.againButton = null;
    target.orderHourView = null;
    target.orderPaymentView = null;
    target.orderAddressView = null;
    target.assistanceButton = null;
    target.invoiceButton = null;
    target.feedbackButton = null;
    target.editOrderButton = null;
    target.orderNotesContainer = null;
    target.editOrderContainer = null;
    target.orderNotes = null;
  }
}
