/*
 * Binds the manual product form (toolbar, disclaimer, name, notes and price inputs, price info
 * view, footer and add-to-cart widget) and wires its events to the fragment. Edits to any of the
 * three text fields call onFormDataChanged, and a tap on the price info view calls
 * onPriceInfoClicked. The binding keeps each listened view with its watcher or listener, so
 * unbind, which may run only once, can detach exactly those instances after nulling the fragment's
 * fields.
 */
package it.rallenex.rallenex.feature.product.manual;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;

import it.rallenex.rallenex.R;
import it.rallenex.widget.AddToCartWidget;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ManualProductFragment_ViewBinding implements Unbinder {
  public ManualProductFragment target;

  /**
   * Held as a pair because removeTextChangedListener needs the same watcher instance that was
   * added; a newly built watcher would not be removed.
   */
  public View nameView;
  public TextWatcher nameWatcher;

  public View notesView;
  public TextWatcher notesWatcher;

  public View priceInfoButton;

  public View priceView;
  public TextWatcher priceWatcher;

  public ManualProductFragment_ViewBinding(final ManualProductFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.disclaimerContainer = Utils.findRequiredView(source, R.id.disclaimer_container, "field 'disclaimerContainer'");
    target.disclaimerView = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimerView'", TextView.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", TextInputLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.name_field, "field 'nameField' and method 'onFormDataChanged'");
    target.nameField = Utils.castView(view, R.id.name_field, "field 'nameField'", EditText.class);
    nameView = view;
    // Only afterTextChanged acts, once per completed edit: typing two characters calls
    // onFormDataChanged twice, and a setText on the field from code triggers it as well.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onFormDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    target.notesLayout = Utils.findRequiredViewAsType(source, R.id.notes_layout, "field 'notesLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.notes_field, "field 'notesField' and method 'onFormDataChanged'");
    target.notesField = Utils.castView(view, R.id.notes_field, "field 'notesField'", EditText.class);
    notesView = view;
    notesWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onFormDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(notesWatcher);
    // The info view is a TextView used as a button; the binding stores it as priceInfoButton while
    // the fragment's field is priceInfoView.
    view = Utils.findRequiredView(source, R.id.price_info, "field 'priceInfoView' and method 'onPriceInfoClicked'");
    target.priceInfoView = Utils.castView(view, R.id.price_info, "field 'priceInfoView'", TextView.class);
    priceInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceInfoClicked();
      }
    });
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.price_field, "field 'priceField' and method 'onFormDataChanged'");
    target.priceField = Utils.castView(view, R.id.price_field, "field 'priceField'", EditText.class);
    priceView = view;
    // Shares onFormDataChanged with the name and notes watchers, so the handler gets no hint of
    // which field changed.
    priceWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onFormDataChanged();
      }
    };
    ((TextView) view).addTextChangedListener(priceWatcher);
    // Another plain View like disclaimerContainer; add_to_cart, by contrast, must be an
    // AddToCartWidget or binding fails.
    target.footerView = Utils.findRequiredView(source, R.id.footer, "field 'footerView'");
    target.addToCartWidget = Utils.findRequiredViewAsType(source, R.id.add_to_cart, "field 'addToCartWidget'", AddToCartWidget.class);
  }

  @Override
  public void unbind() {
    ManualProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled first; the binding's own view references stay valid for the
    // listener removal below.
    target.toolbar = null;
    target.disclaimerContainer = null;
    target.disclaimerView = null;
    target.nameLayout = null;
    target.nameField = null;
    target.notesLayout = null;
    target.notesField = null;
    target.priceInfoView = null;
    target.priceLayout = null;
    target.priceField = null;
    target.footerView = null;
    target.addToCartWidget = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    // The watcher and view references are dropped only after removal, since removal needs both.
    nameWatcher = null;
    nameView = null;
    ((TextView) notesView).removeTextChangedListener(notesWatcher);
    notesWatcher = null;
    notesView = null;
    // Clearing the click listener on the view releases the anonymous listener and the fragment it
    // captured.
    priceInfoButton.setOnClickListener(null);
    priceInfoButton = null;
    ((TextView) priceView).removeTextChangedListener(priceWatcher);
    priceWatcher = null;
    priceView = null;
  }
}
