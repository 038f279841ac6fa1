/*
 * Binds the card screen's views to the activity's fields and attaches three click handlers. inject
 * looks up each required view by resource id through the Finder, casts it to the field's type and
 * assigns it. The confirm view is both stored and given a listener, while add_card and save_card
 * only receive listeners. reset nulls the stored fields but leaves the listeners on the views.
 */
package it.rallenex.rallenex.feature.plus.account.card;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.stripe.android.view.CardMultilineWidget;

import it.rallenex.rallenex.R;

public class CardActivity$$ViewInjector<T extends CardActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source; the quoted description names the
   * field or method that needed it, for that failure's message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.toolbarTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.switcherView = (ViewSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.switcher, "field 'switcherView'"), R.id.switcher, "field 'switcherView'");
    target.cardListContainer = (View) finder.findRequiredView(source, R.id.card_list_container, "field 'cardListContainer'");
    target.cardFormContainer = (View) finder.findRequiredView(source, R.id.card_form_container, "field 'cardFormContainer'");
    target.cardsView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.cards, "field 'cardsView'"), R.id.cards, "field 'cardsView'");
    target.cardFormView = (CardMultilineWidget) finder.castView((View) finder.findRequiredView(source, R.id.card_form, "field 'cardFormView'"), R.id.card_form, "field 'cardFormView'");
    // One lookup serves both the field and the click handler, so the description names both uses.
    view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = (Button) finder.castView(view, R.id.confirm, "field 'confirmButton'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its posted re-enable
    // runs, so a rapid double tap calls onConfirmClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onConfirmClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.add_card, "method 'onAddCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onAddCardClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save_card, "method 'onSaveCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onSaveCardClick();
      }
    });
  }

  /**
   * Only fields are cleared here; the views keep their listeners, which still reference the
   * target.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.switcherView = null;
    target.cardListContainer = null;
    target.cardFormContainer = null;
    target.cardsView = null;
    target.cardFormView = null;
    target.confirmButton = null;
  }
}
