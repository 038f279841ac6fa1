/*
 * Shows a list of Hour slots in a RecyclerView, one row per entry, each with its label and an
 * optional price variation. onCreateViewHolder gives the shared OnItemClickListener to each
 * ViewHolder, and onBindViewHolder fills that holder from hours by position. Row clicks report the
 * holder's adapter position back through the listener. The list is held by reference, so after
 * changing it the caller must notify the adapter.
 */
package it.rallenex.rallenex.views.adapters;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.models.cart.Hour;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.ArrayList;

public class AvailabilityAdapter extends RecyclerView.Adapter<AvailabilityAdapter.ViewHolder> {
	private OnItemClickListener itemClickListener;
	private ArrayList<Hour> hours;

	public AvailabilityAdapter(ArrayList<Hour> hours, OnItemClickListener itemClickListener) {
		this.hours = hours;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		Hour hour = hours.get(position);
		holder.availabilityView.setText(hour.getLabel());
		// A recycled holder may still show the previous row's variation, so the texts and label
		// visibility are reset before the optional branch below.
		holder.variationView.setText(null);
		holder.variationLabelView.setText(null);
		holder.variationLabelView.setVisibility(View.GONE);
		if (hour.variation != 0.) {
			// Example: variation -1.5 picks price_negative, formats 1.5 and colours both texts
			// green24, while 2.0 picks price_positive and blue.
			int label = (hour.variation > 0 ? R.string.price_positive : R.string.price_negative);
			String value = MathUtils.priceFormat(Math.abs(hour.variation));
			String varStr = holder.variationView.getContext().getString(label, value);
			holder.variationView.setText(varStr);
			int color = ContextCompat.getColor(holder.variationView.getContext(), (hour.variation < 0 ? R.color.green24 : R.color.blue));
			holder.variationView.setTextColor(color);
			holder.variationLabelView.setTextColor(color);
			// The label appears only when variation is non-zero and variationLabel is non-empty.
			if (!StringUtils.isEmpty(hour.variationLabel)) {
				holder.variationLabelView.setText(hour.variationLabel);
				holder.variationLabelView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_availability, parent, false);
		return new ViewHolder(itemView, itemClickListener);
	}

	@Override
	public int getItemCount() {
		return hours.size();
	}

	static public class ViewHolder extends RecyclerView.ViewHolder {
		@InjectView(R.id.availability) TextView availabilityView;
		@InjectView(R.id.variation) TextView variationView;
		@InjectView(R.id.variation_label) TextView variationLabelView;
		private OnItemClickListener itemClickListener;

		public ViewHolder(View itemView, OnItemClickListener itemClickListener) {
			super(itemView);
			ButterKnife.inject(this, itemView);
			this.itemClickListener = itemClickListener;
			availabilityView = (TextView) itemView.findViewById(R.id.availability);
			variationView = (TextView) itemView.findViewById(R.id.variation);
			variationLabelView = (TextView) itemView.findViewById(R.id.variation_label);
		}

		@OnClick(R.id.item)
		void onClick(View view) {
			// The listener is optional; with none set, clicks are ignored.
			if (itemClickListener != null)
				itemClickListener.onItemClick(view, getAdapterPosition());
		}
	}
}
