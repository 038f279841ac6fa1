/*
 * Binds the payment history screen's five view fields to views found by resource id in the source,
 * and clears them again on reset. Every lookup is required, so a layout that lacks any of these
 * ids fails inside inject rather than leaving a field null for later code to trip over.
 */
package it.rallenex.rallenex.feature.plus.account.paymenthistory;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;

import it.rallenex.rallenex.R;

public class PaymentHistoryActivity$$ViewInjector<T extends it.rallenex.rallenex.feature.plus.account.paymenthistory.PaymentHistoryActivity>
    implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The title field is filled from the view with id tvTitleAllCategories, so the layout must
    // keep that id for the toolbar title to bind.
    view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.toolbarTitleView = finder.castView(view, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    view = finder.findRequiredView(source, R.id.switcher, "field 'switcherView'");
    target.switcherView = finder.castView(view, R.id.switcher, "field 'switcherView'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.history, "field 'historyView'");
    target.historyView = finder.castView(view, R.id.history, "field 'historyView'");
  }

  /**
   * Nulls every bound field so the target stops holding views; the fields stay unusable until
   * inject runs again.
   */
  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.switcherView = null;
    target.contentView = null;
    target.historyView = null;
  }
}
