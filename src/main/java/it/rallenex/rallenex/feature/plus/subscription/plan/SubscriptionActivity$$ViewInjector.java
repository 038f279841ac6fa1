/*
 * Binds the plan-selection screen's views and click handlers onto a SubscriptionActivity, and
 * clears them again. inject looks up each required view by resource id in the given source through
 * the Finder, casts it to the field's type and stores it on the target. reset nulls the same
 * fields. The confirm view, both plan views and the history view get debounced click listeners
 * that call the activity's handler methods, so those fields and methods must stay non-private and
 * keep the names used here.
 */
package it.rallenex.rallenex.feature.plus.subscription.plan;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.views.widgets.CheckableFrameLayout;

/**
 * The third argument of each lookup names the field or method that needs the view. The confirm
 * view is looked up once and serves both confirmButton and its listener. first_plan and
 * second_plan are each looked up twice: once for their onPlanClick listener and again to fill the
 * two-element planViews array in that order. showSubscriptionPlans relies on that order when it
 * pairs views with plans by index. reset leaves the listeners on the views and only drops the
 * activity's references.
 */
public class SubscriptionActivity$$ViewInjector<T extends SubscriptionActivity> implements ButterKnife.Injector<T> { @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) { target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"); target.toolbarTitleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitleAllCategories, "field 'toolbarTitleView'"), R.id.tvTitleAllCategories, "field 'toolbarTitleView'"); target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer, "field 'drawerLayout'"), R.id.drawer, "field 'drawerLayout'"); target.navigationView = (NavigationView) finder.castView((View) finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'"), R.id.nav_view, "field 'navigationView'"); target.switcherView = (ViewSwitcher) finder.castView((View) finder.findRequiredView(source, R.id.switcher, "field 'switcherView'"), R.id.switcher, "field 'switcherView'"); target.trialDescriptionContainer = (View) finder.findRequiredView(source, R.id.trial_description_container, "field 'trialDescriptionContainer'"); target.description1View = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description_1, "field 'description1View'"), R.id.description_1, "field 'description1View'"); target.description2View = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description_2, "field 'description2View'"), R.id.description_2, "field 'description2View'"); target.description3View = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.description_3, "field 'description3View'"), R.id.description_3, "field 'description3View'"); target.trialDisclaimerView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.trial_disclaimer, "field 'trialDisclaimerView'"), R.id.trial_disclaimer, "field 'trialDisclaimerView'"); View view = (View) finder.findRequiredView(source, R.id.confirm, "field 'confirmButton' and method 'onConfirmClicked'"); target.confirmButton = (Button) finder.castView(view, R.id.confirm, "field 'confirmButton'"); view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick( View p0) { target.onConfirmClicked(); } }); target.historyContainer = (View) finder.findRequiredView(source, R.id.history_container, "field 'historyContainer'"); view = (View) finder.findRequiredView(source, R.id.first_plan, "method 'onPlanClick'"); view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick( View p0) { target.onPlanClick(p0); } }); view = (View) finder.findRequiredView(source, R.id.second_plan, "method 'onPlanClick'"); view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick( View p0) { target.onPlanClick(p0); } }); view = (View) finder.findRequiredView(source, R.id.history, "method 'onHistoryClicked'"); view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick( View p0) { target.onHistoryClicked(); } }); target.planViews = ButterKnife.Finder.arrayOf(new CheckableFrameLayout[] { (CheckableFrameLayout) finder.findRequiredView(source, R.id.first_plan, "field 'planViews'"), (CheckableFrameLayout) finder.findRequiredView(source, R.id.second_plan, "field 'planViews'") }); } @Override public void reset(T target) { target.toolbar = null; target.toolbarTitleView = null; target.drawerLayout = null; target.navigationView = null; target.switcherView = null; target.trialDescriptionContainer = null; target.description1View = null; target.description2View = null; target.description3View = null; target.trialDisclaimerView = null; target.confirmButton = null; target.historyContainer = null; target.planViews = null; } }
