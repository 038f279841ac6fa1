/*
 * Wires SearchAddressFragment to its layout: a toolbar, loading and marker views, an instructions
 * text and two clickable views, confirm and reset, each forwarding debounced clicks to a fragment
 * method. The constructor throws if any id is missing. unbind clears the fragment fields, removes
 * both listeners and may be called only once.
 */
package it.rallenex.rallenex.feature.address.search;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchAddressFragment_ViewBinding implements Unbinder {
  public SearchAddressFragment target;

  public View confirmClickTarget;

  public View resetView;

  public SearchAddressFragment_ViewBinding(final SearchAddressFragment fragment,
          final View source) {
    target = fragment;

    View view;
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // loadingView and markerView are taken as plain View with no cast, so any widget type under
    // these ids is accepted.
    fragment.loadingView = Utils.findRequiredView(source, R.id.loading, "field 'loadingView'");
    fragment.instructionsView = Utils.findRequiredViewAsType(source, R.id.instructions, "field 'instructionsView'", TextView.class);
    fragment.markerView = Utils.findRequiredView(source, R.id.marker, "field 'markerView'");
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    fragment.confirmButton = Utils.castView(view, R.id.confirm, "field 'confirmButton'", S24Button.class);
    confirmClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onConfirmButtonClicked();
      }
    });
    // The reset view has no fragment field, so resetView is the only reference to it and unbind
    // uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.reset, "method 'onResetClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onResetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw this clear error before it reaches the
    // click-target fields, which are already null by then.
    this.target = null;

    target.toolbar = null;
    target.loadingView = null;
    target.instructionsView = null;
    target.markerView = null;
    target.confirmButton = null;

    confirmClickTarget.setOnClickListener(null);
    confirmClickTarget = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
