/*
 * Binds JallaVoFragment's toolbar, title, the input layout and TextInputEditText at the
 * product_notes ids, and the save button, whose debounced taps call onSaveClicked. unbind nulls
 * the fragment's fields, detaches the save listener and may run only once.
 */
package it.rallenex.rallenex.feature.product.notes;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class JallaVoFragment_ViewBinding implements Unbinder {
  public JallaVoFragment target;

  /**
   * Kept so unbind can remove the click listener after target.saveButton has been nulled.
   */
  public View saveView;

  public JallaVoFragment_ViewBinding(final JallaVoFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.jallaVoLayout = Utils.findRequiredViewAsType(source, R.id.product_notes_layout, "field 'jallaVoLayout'", TextInputLayout.class);
    target.jallaVoField = Utils.findRequiredViewAsType(source, R.id.product_notes_field, "field 'jallaVoField'", TextInputEditText.class);
    View view;
    // Found once as a plain View, then cast to S24Button for the field; the same view gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.save, "field 'saveButton' and method 'onSaveClicked'");
    target.saveButton = Utils.castView(view, R.id.save, "field 'saveButton'", S24Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    JallaVoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleView = null;
    target.jallaVoLayout = null;
    target.jallaVoField = null;
    target.saveButton = null;

    // The anonymous listener captures target, so it is removed here to stop the view from keeping
    // the fragment reachable.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
