/*
 * Looks up ZenviRenFragment's views by id in an inflated layout and assigns them to its fields in
 * the constructor, then installs a debounced click listener on the confirm view. unbind reverses
 * this: it nulls target to mark the binding as cleared, nulls the five fragment fields and
 * detaches the listener. A second call throws IllegalStateException.
 */
package it.rallenex.rallenex.feature.address.zenviren;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects ZenviRenFragment's toolbar, message, email input and confirm button to the layout,
 * and sends confirm clicks to onConfirmButtonClicked.
 */
public final class ZenviRenFragment_ViewBinding implements Unbinder {
  public ZenviRenFragment target;

  /**
   * The same view as fragment.confirmButton, held here because unbind nulls the fragment's field
   * before it removes the listener.
   */
  public View confirmClickTarget;

  public ZenviRenFragment_ViewBinding(final ZenviRenFragment fragment, final View source) {
    target = fragment;

    View view;
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    fragment.emailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'emailLayout'", TextInputLayout.class);
    fragment.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", EditText.class);
    // Found as a plain View first so the same reference serves as the click source and, once
    // castView has checked that it is an S24Button, as the fragment field.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmButtonClicked'");
    fragment.confirmButton = Utils.castView(view, R.id.confirm, "field 'confirmButton'", S24Button.class);
    confirmClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        fragment.onConfirmButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZenviRenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messageView = null;
    target.emailLayout = null;
    target.emailField = null;
    target.confirmButton = null;

    confirmClickTarget.setOnClickListener(null);
    confirmClickTarget = null;
  }
}
