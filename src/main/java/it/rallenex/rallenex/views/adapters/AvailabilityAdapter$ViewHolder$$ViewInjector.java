/*
 * Binds the three TextView fields of AvailabilityAdapter.ViewHolder from a row view through
 * ButterKnife, and wires the R.id.item click to the holder's onClick; reset clears only the three
 * view fields.
 */
package it.rallenex.rallenex.views.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import it.rallenex.rallenex.R;

public class AvailabilityAdapter$ViewHolder$$ViewInjector<T extends AvailabilityAdapter.ViewHolder> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field description when the id is absent, so each
		// of these ids must exist in the row layout.
		view = finder.findRequiredView(source, R.id.availability, "field 'availabilityView'");
		target.availabilityView = finder.castView(view, R.id.availability, "field 'availabilityView'");
		view = finder.findRequiredView(source, R.id.variation, "field 'variationView'");
		target.variationView = finder.castView(view, R.id.variation, "field 'variationView'");
		view = finder.findRequiredView(source, R.id.variation_label, "field 'variationLabelView'");
		target.variationLabelView = finder.castView(view, R.id.variation_label, "field 'variationLabelView'");
		view = finder.findRequiredView(source, R.id.item, "method 'onClick'");
		// Clicks go through ButterKnife's debouncing listener, which drops repeats arriving in
		// quick succession before calling target.onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View clickedView
			) {
				target.onClick(clickedView);
			}
		});
	}

	@Override public void reset(T target) {
		target.availabilityView = null;
		target.variationView = null;
		target.variationLabelView = null;
	}
}
