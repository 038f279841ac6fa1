/*
 * Binds the plan screen's layout to PlanActivity: inject looks up each required view in source,
 * casts it into the matching field of the target, and attaches debounced click listeners that call
 * the activity's handlers, while reset later clears those fields. inject needs the layout to be in
 * place first, since every lookup is required.
 */
package it.rallenex.rallenex.feature.plus.account.plan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.widgets.CheckableFrameLayout;

public class PlanActivity$$ViewInjector<T extends PlanActivity> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call gets a description naming the field or method, used in the failure
   * raised when the id is absent from source; view is a scratch slot reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    target.toolbarTitleView = finder.castView(view, R.id.tvTitleAllCategories, "field 'toolbarTitleView'");
    view = finder.findRequiredView(source, R.id.switcher, "field 'switcherView'");
    target.switcherView = finder.castView(view, R.id.switcher, "field 'switcherView'");
    // Stored without a cast because the field is typed as a plain View.
    view = finder.findRequiredView(source, R.id.disclaimer_container, "field 'disclaimerContainer'");
    target.disclaimerContainer = view;
    view = finder.findRequiredView(source, R.id.disclaimer_1, "field 'disclaimer1View'");
    target.disclaimer1View = finder.castView(view, R.id.disclaimer_1, "field 'disclaimer1View'");
    view = finder.findRequiredView(source, R.id.disclaimer_2, "field 'disclaimer2View'");
    target.disclaimer2View = finder.castView(view, R.id.disclaimer_2, "field 'disclaimer2View'");
    view = finder.findRequiredView(source, R.id.disclaimer_3, "field 'disclaimer3View'");
    target.disclaimer3View = finder.castView(view, R.id.disclaimer_3, "field 'disclaimer3View'");
    // One lookup feeds both the field and the click listener, and the listener reads the
    // activity's current selection only when the click happens.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClicked'");
    target.confirmButton = finder.castView(view, R.id.confirm, "field 'confirmButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onConfirmClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.unsubscribe_container, "field 'unsubscribeContainer'");
    target.unsubscribeContainer = view;
    // Both plan cards share onPlanClick, which receives the clicked view so the activity can read
    // its tag.
    view = finder.findRequiredView(source, R.id.first_plan, "method 'onPlanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onPlanClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.second_plan, "method 'onPlanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onPlanClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.unsubscribe, "method 'onUnsubscribeClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onUnsubscribeClick();
      }
    });
    // The array order, first_plan then second_plan, is the order PlanActivity pairs with
    // plans.get(0) and plans.get(1).
    target.planViews = ButterKnife.Finder.arrayOf(finder.<CheckableFrameLayout>findRequiredView(source, R.id.first_plan, "field 'planViews'"), finder.<CheckableFrameLayout>findRequiredView(source, R.id.second_plan, "field 'planViews'"));
  }

  /**
   * Clears every field set by inject so the activity no longer holds its views; the click
   * listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarTitleView = null;
    target.switcherView = null;
    target.disclaimerContainer = null;
    target.disclaimer1View = null;
    target.disclaimer2View = null;
    target.disclaimer3View = null;
    target.confirmButton = null;
    target.unsubscribeContainer = null;
    target.planViews = null;
  }
}
