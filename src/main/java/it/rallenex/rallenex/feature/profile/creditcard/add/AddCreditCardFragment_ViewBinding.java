/*
 * Binds an AddCreditCardFragment to its layout: the toolbar, form title, Stripe
 * CardMultilineWidget, disclaimer text and save button go to fragment fields. A click on the save
 * button hands the card read from the widget to presenter.b(). The save view is also held here so
 * unbind() can remove its listener after clearing the fragment fields.
 */
package it.rallenex.rallenex.feature.profile.creditcard.add;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.design.view.S24Button;
import it.rallenex.rallenex.R;

public final class AddCreditCardFragment_ViewBinding implements Unbinder {
  public AddCreditCardFragment target;

  public View saveView;

  public AddCreditCardFragment_ViewBinding(final AddCreditCardFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The title is kept as a plain View, so no type check is applied to it.
    target.formTitleView = Utils.findRequiredView(source, R.id.card_form_title, "field 'formTitleView'");
    target.cardFormWidget = Utils.findRequiredViewAsType(source, R.id.card_form, "field 'cardFormWidget'", CardMultilineWidget.class);
    target.disclaimerView = Utils.findRequiredViewAsType(source, R.id.card_form_disclaimer, "field 'disclaimerView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.card_form_save, "field 'saveButton' and method 'onSaveCardClicked'");
    target.saveButton = Utils.castView(view, R.id.card_form_save, "field 'saveButton'", S24Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // getCard() runs at click time on the fragment's cardFormWidget field, so it reflects what
        // is typed when save is pressed.
        target.presenter.b(target.cardFormWidget.getCard());
      }
    });
  }

  @Override
  public void unbind() {
    AddCreditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.formTitleView = null;
    target.cardFormWidget = null;
    target.disclaimerView = null;
    target.saveButton = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
