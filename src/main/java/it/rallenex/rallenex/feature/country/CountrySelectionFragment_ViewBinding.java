/*
 * Binds a CountrySelectionFragment to its layout. The constructor assigns the toolbar and the two
 * flag and label pairs to the fragment, then attaches click listeners to the Italy and Poland rows
 * that call presenter.b() and presenter.c() respectively. The row views are kept in fields of this
 * binding, not on the fragment, so unbind() can detach their listeners. Call unbind() once; a
 * second call throws.
 */
package it.rallenex.rallenex.feature.country;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import it.rallenex.rallenex.R;

public final class CountrySelectionFragment_ViewBinding implements Unbinder {
  public CountrySelectionFragment target;

  public View italyView;

  public View polandView;

  public CountrySelectionFragment_ViewBinding(final CountrySelectionFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.italyFlagView = Utils.findRequiredViewAsType(source, R.id.italy_flag, "field 'italyFlagView'", ImageView.class);
    target.italyLabel = Utils.findRequiredViewAsType(source, R.id.italy_label, "field 'italyLabel'", TextView.class);
    target.polandFlagView = Utils.findRequiredViewAsType(source, R.id.poland_flag, "field 'polandFlagView'", ImageView.class);
    target.polandLabel = Utils.findRequiredViewAsType(source, R.id.poland_label, "field 'polandLabel'", TextView.class);
    // The row views are looked up only for their clicks, so findRequiredView is used without a
    // type cast; the lookup still throws if the id is missing.
    View view;
    view = Utils.findRequiredView(source, R.id.italy, "method 'onItalyClick'");
    italyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // presenter is read when the click happens, not at bind time, so it must be set on the
        // fragment before the first click.
        target.presenter.b();
      }
    });
    view = Utils.findRequiredView(source, R.id.poland, "method 'onPolandClick'");
    polandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.presenter.c();
      }
    });
  }

  @Override
  public void unbind() {
    CountrySelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.italyFlagView = null;
    target.italyLabel = null;
    target.polandFlagView = null;
    target.polandLabel = null;

    italyView.setOnClickListener(null);
    italyView = null;
    polandView.setOnClickListener(null);
    polandView = null;
  }
}
