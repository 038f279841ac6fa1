/*
 * Binds the views of UnsubscribeReasonActivity's layout to its fields and wires its confirm
 * button. inject looks up each id in the source, casts the view to the field's type and assigns
 * it. reset sets the same seven fields back to null so the target stops holding the views. The
 * confirm click reaches onConfirmClick through ButterKnife's debouncing listener, which suppresses
 * rapid repeated clicks.
 */
package it.rallenex.rallenex.feature.plus.account.unsubscribereason;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

@SuppressWarnings("unchecked")
public class UnsubscribeReasonActivity$$ViewInjector<T extends UnsubscribeReasonActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that failure.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.toolbarTitleView = (TextView) finder.castView(view, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    view = (View) finder.findRequiredView(source, R.id.switcher, "field 'switcherView'");
    target.switcherView = (ViewSwitcher) finder.castView(view, R.id.switcher, "field 'switcherView'");
    view = (View) finder.findRequiredView(source, R.id.reasons, "field 'reasonsView'");
    target.reasonsView = (RadioGroup) finder.castView(view, R.id.reasons, "field 'reasonsView'");
    view = (View) finder.findRequiredView(source, R.id.message, "field 'messageView'");
    target.messageView = (TextView) finder.castView(view, R.id.message, "field 'messageView'");
    view = (View) finder.findRequiredView(source, R.id.reason, "field 'reasonView'");
    target.reasonView = (EditText) finder.castView(view, R.id.reason, "field 'reasonView'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClick'");
    target.confirmButton = (Button) finder.castView(view, R.id.confirm, "field 'confirmButton'");
    // target is a final parameter so the anonymous listener can capture it and call back into the
    // activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onConfirmClick();
        }
      });
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.switcherView = null;
    target.reasonsView = null;
    target.messageView = null;
    target.reasonView = null;
    target.confirmButton = null;
  }
}
