/*
 * Binds the filters fragment's list, button switcher and three buttons, and routes taps on close,
 * reset and filter to the fragment's matching handlers. The binding keeps the clicked views so
 * unbind, which may run only once, can detach their listeners after nulling the fragment's fields.
 */
package it.rallenex.rallenex.feature.product.list.filters;

import android.view.View;
import android.widget.Button;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FiltersFragment_ViewBinding implements Unbinder {
  public FiltersFragment target;

  /**
   * Kept apart from the fragment's field so the listener can still be removed after
   * target.closeButton is nulled.
   */
  public View closeView;

  public View resetView;

  public View filterView;

  public FiltersFragment_ViewBinding(final FiltersFragment target, View source) {
    this.target = target;

    target.filtersListView = Utils.findRequiredViewAsType(source, R.id.filters, "field 'filtersListView'", RecyclerView.class);
    target.buttonsSwitcher = Utils.findRequiredViewAsType(source, R.id.buttons_switcher, "field 'buttonsSwitcher'", ViewSwitcher.class);
    View view;
    // The view serves both the field and the click handler, so it is found once and then cast; the
    // quoted text names both in any error.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeButton' and method 'onCloseClicked'");
    target.closeButton = Utils.castView(view, R.id.close, "field 'closeButton'", Button.class);
    closeView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not run onCloseClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "field 'resetButton' and method 'onResetClicked'");
    target.resetButton = Utils.castView(view, R.id.reset, "field 'resetButton'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "field 'filterButton' and method 'onFilterClicked'");
    target.filterButton = Utils.castView(view, R.id.filter, "field 'filterButton'", Button.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFilterClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FiltersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filtersListView = null;
    target.buttonsSwitcher = null;
    target.closeButton = null;
    target.resetButton = null;
    target.filterButton = null;

    // Each listener captures target, so leaving it on the view would keep the fragment reachable
    // from the view hierarchy.
    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
