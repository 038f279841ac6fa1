/*
 * Builds an order's detail screen as one RecyclerView list: an optional header with an order-again
 * button, one row per product in order.details, and a footer with the fee recap and the
 * order-again and edit buttons. The order's s24_status_code drives the layout. DELIVERED or
 * DELETED adds the header, and DELIVERED or PAID turns on per-product status chips and
 * found-quantity display. getItemViewType and onBindViewHolder apply the same header offset, so a
 * product's index is its position minus one whenever the header is shown. Button taps go directly
 * to the OnOrderAgainClickListener.
 */
package it.rallenex.rallenex.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.personalArea.Order;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.views.customviews.RecapFeesView;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class OrderDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private RecapFeesView recapFeesView;
		private View          editOrderContainer;
		private Button        orderAgainButton;
		private Button        editOrderButton;

		public FooterViewHolder(View itemView) {
			super(itemView);
			editOrderContainer = itemView.findViewById(R.id.edit_order_container);
			recapFeesView = itemView.findViewById(R.id.recap_fees);

			itemView.findViewById(R.id.top_divider).setVisibility(View.GONE);

			orderAgainButton = itemView.findViewById(R.id.order_again);
			editOrderButton = itemView.findViewById(R.id.edit_order);

			orderAgainButton.setOnClickListener(this);
			editOrderButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			// Both footer buttons share this handler, and the clicked view's id selects which
			// callback runs.
			switch (view.getId()) {
				case R.id.order_again: {
					listener.onOrderAgain();
					break;
				}
				case R.id.edit_order: {
					listener.onEditOrder();
					break;
				}
			}
		}
	}

	protected class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private Button orderAgainButton;

		public HeaderViewHolder(View itemView) {
			super(itemView);

			orderAgainButton = itemView.findViewById(R.id.order_again);

			orderAgainButton.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			listener.onOrderAgain();
		}
	}

	protected class ItemViewHolder extends RecyclerView.ViewHolder {
		private TextView  quantityView;
		private ImageView imageView;
		private TextView  statusView;
		private TextView  nameView;
		private TextView  descriptionView;
		private TextView  unitPriceView;
		private TextView  fullPriceView;
		private TextView  priceView;

		public ItemViewHolder(View itemView) {
			super(itemView);

			quantityView = itemView.findViewById(R.id.quantity);
			imageView = itemView.findViewById(R.id.image);
			statusView = itemView.findViewById(R.id.status);
			nameView = itemView.findViewById(R.id.name);
			descriptionView = itemView.findViewById(R.id.description);
			unitPriceView = itemView.findViewById(R.id.unit_price);
			fullPriceView = itemView.findViewById(R.id.full_price);
			priceView = itemView.findViewById(R.id.price);

			// The strike-through is also set again on every bind where the full price is shown.
			fullPriceView.setPaintFlags(fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}

	public interface OnOrderAgainClickListener {
		void onOrderAgain();

		void onEditOrder();
	}

	private static final int TYPE_HEADER = 0;
	private static final int TYPE_FOOTER = 1;
	private static final int TYPE_ITEM   = 2;

	private final Order                  order;
	private final OnOrderAgainClickListener listener;

	public OrderDetailsAdapter(Order order, OnOrderAgainClickListener listener) {
		this.order = order;
		this.listener = listener;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Any unrecognised view type falls through to the product row layout.
		switch (viewType) {
			case TYPE_HEADER: {
				return new HeaderViewHolder(inflater.inflate(R.layout.item_order_detail_header, parent, false));
			}
			case TYPE_FOOTER: {
				return new FooterViewHolder(inflater.inflate(R.layout.item_order_detail_footer, parent, false));
			}
			case TYPE_ITEM:
			default: {
				return new ItemViewHolder(inflater.inflate(R.layout.item_order_detail, parent, false));
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		Context context = holder.itemView.getContext();

		switch (getItemViewType(position)) {
			// The header needs no per-bind work because its only button is wired in the holder
			// constructor.
			case TYPE_HEADER: {

				break;
			}
			case TYPE_FOOTER: {
				FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
				footerViewHolder.recapFeesView.bindOrder(order);
				// The edit controls show only when the order is editable, and order-again is
				// enabled only for DELIVERED or DELETED orders.
				footerViewHolder.editOrderContainer.setVisibility(order.editable ? View.VISIBLE : View.GONE);
				footerViewHolder.orderAgainButton.setEnabled(orderAgainEnabled());
				break;
			}
			default: {
				ItemViewHolder itemHolder = (ItemViewHolder) holder;
				// With the header shown, position 1 maps to details[0]; without it, position 0
				// does.
				Product product = order.details.get(position - (orderAgainEnabled() ? 1 : 0));

				if (!StringUtils.isEmpty(product.url_thumbnail)) {
					Picasso.with(context).load(product.url_thumbnail).placeholder(R.drawable.placeholder).into(itemHolder.imageView);
				} else {
					itemHolder.imageView.setImageResource(R.drawable.placeholder);
				}
				itemHolder.imageView.setContentDescription(product.name);

				SpannableStringBuilder sb = new SpannableStringBuilder(product.getQuantity(true, false));
				sb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Asap-Bold.ttf")), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The "presi" suffix is added either for cast-variable-weight products when
				// statuses are shown, or when the found quantity differs from the ordered one, is
				// above zero, and the product is pure variable weight or was ordered more than
				// once. For example, ordered 3 and found 2 adds the suffix, while ordered 1 and
				// found 0 does not.
				if ((product.isCastVariableWeight() && showStatuses())
						|| (!MathUtils.equals(product.quantity, product.quantity_found) && product.quantity_found > 0 && (product.isPureVariableWeight() || product.quantity > 1))) {
					sb.append(" (presi ");
					// soloDa marks where the found amount starts, so only that amount gets the
					// bold span, not the " (presi " prefix.
					int soloDa = sb.length();
					if (product.isCastVariableWeight()) {
						// kgQuantity is quantity_found times product.value plus 0.0001, so 3 found
						// pieces with value 0.25 give about 0.7501 before formatting.
						double kgQuantity = product.quantity_found * product.value + 0.0001f;
						sb.append(S24Utils.quantity(product.type, false, kgQuantity));
					} else {
						sb.append(product.getQuantityFound());
					}
					sb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Asap-Bold.ttf")), soloDa, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					sb.append(")");
				}
				itemHolder.quantityView.setText(sb);

				StringBuilder extendedName = new StringBuilder();
				// The brand, when present, is prefixed to the name with a single space.
				if (!StringUtils.isEmpty(product.brand)) {
					extendedName.append(product.brand);
					extendedName.append(" ");
				}
				extendedName.append(product.name);
				itemHolder.nameView.setText(extendedName);

				String description = product.getNiceDescription();
				itemHolder.descriptionView.setText(description);
				itemHolder.descriptionView.setVisibility(StringUtils.isEmpty(description) ? View.GONE : View.VISIBLE);

				itemHolder.statusView.setText(product.getStatus());
				// The chip background is chosen from the raw status string, with NEW clearing it.
				switch (product.status) {
					case "NEW": {
						itemHolder.statusView.setBackground(null);
						break;
					}
					case "PURCHASED":
					case "PURCHASED_NOT_PERFECT": {
						itemHolder.statusView.setBackgroundResource(R.drawable.chip_green_dark_solid);
						break;
					}
					case "REPLACED": {
						itemHolder.statusView.setBackgroundResource(R.drawable.chip_yellow_solid);
						break;
					}
					case "NOT_FOUND": {
						itemHolder.statusView.setBackgroundResource(R.drawable.chip_red_solid);
						break;
					}
				}
				// The chip is visible only when statuses are shown and the product has a non-empty
				// status.
				itemHolder.statusView.setVisibility(showStatuses() && !StringUtils.isEmpty(product.status) ? View.VISIBLE : View.GONE);

				// This call runs before the price fields are read below; the not-found branch
				// calls it again with different arguments and reads the prices afresh.
				product.createPartial(order.delivery_cost_percentage_real, true, showStatuses());

				// The "found × unit price" line appears only for products that are neither pure
				// variable weight nor cast variable weight with statuses shown, and that have
				// either more than one found or exactly one found out of several ordered. For
				// example, ordered 2 and found 1 shows "1 × price".
				if (!product.isPureVariableWeight() && (!product.isCastVariableWeight() || !showStatuses())
						&& (product.quantity_found > 1 || (product.quantity_found == 1 && product.quantity > 1))) {
					itemHolder.unitPriceView.setText(product.getQuantityFound() + " × " + MathUtils.priceFormat(product.newPrice, true, true));
					itemHolder.unitPriceView.setVisibility(View.VISIBLE);
				} else {
					itemHolder.unitPriceView.setVisibility(View.GONE);
					itemHolder.unitPriceView.setText(null);
				}

				// A negative surcharge_fixed shows totalPrice struck through next to totalPartial;
				// otherwise only totalPrice is shown.
				if (product.surcharge_fixed < 0) {
					itemHolder.fullPriceView.setText(MathUtils.priceFormat(product.totalPrice, true, true));
					itemHolder.fullPriceView.setPaintFlags(itemHolder.fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					itemHolder.fullPriceView.setVisibility(View.VISIBLE);
					itemHolder.priceView.setText(MathUtils.priceFormat(product.totalPartial, true, true));
				} else {
					itemHolder.fullPriceView.setVisibility(View.GONE);
					itemHolder.priceView.setText(MathUtils.priceFormat(product.totalPrice, true, true));
				}

				// NOT_FOUND rows draw their prices at 40% opacity.
				boolean notFound = product.status.equalsIgnoreCase("NOT_FOUND");
				float alpha = notFound ? .4f : 1;

				if (notFound) {
					product.createPartial(order.delivery_cost_percentage_real, false);

					// With nothing found, the unit line uses the ordered quantity instead of the
					// found one, and again only when more than one was ordered.
					if (product.quantity > 1) {
						itemHolder.unitPriceView.setText(product.getQuantity() + " × " + MathUtils.priceFormat(product.newPrice, true, true));
						itemHolder.unitPriceView.setVisibility(View.VISIBLE);
					} else {
						itemHolder.unitPriceView.setVisibility(View.GONE);
						itemHolder.unitPriceView.setText(null);
					}

					if (product.surcharge_fixed < 0) {
						itemHolder.fullPriceView.setText(MathUtils.priceFormat(product.totalPrice, true, true));
						itemHolder.fullPriceView.setPaintFlags(itemHolder.fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
						itemHolder.fullPriceView.setVisibility(View.VISIBLE);
						itemHolder.priceView.setText(MathUtils.priceFormat(product.totalPartial, true, true));
					} else {
						itemHolder.fullPriceView.setVisibility(View.GONE);
						itemHolder.priceView.setText(MathUtils.priceFormat(product.totalPrice, true, true));
					}
				}

				itemHolder.fullPriceView.setAlpha(alpha);
				itemHolder.priceView.setAlpha(alpha);

				break;
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 products and order-again enabled, the count is 5: position 0 is the header, 1 to
		// 3 are products and 4 is the footer. When disabled, the count is 4: positions 0 to 2 are
		// products and 3 is the footer.
		if (orderAgainEnabled()) {
			if(position == 0) return TYPE_HEADER;
			if(position == order.details.size() + 1) return TYPE_FOOTER;
			return TYPE_ITEM;
		} else {
			if(position == order.details.size()) return TYPE_FOOTER;
			return TYPE_ITEM;
		}
	}

	@Override
	public int getItemCount() {
		// One extra slot for the footer, plus one more for the header when order-again is enabled.
		return order.details.size() + (orderAgainEnabled() ? 2 : 1);
	}

	private boolean orderAgainEnabled() {
		// Case-insensitive check; this same condition decides both the header slot and the footer
		// button's enabled state.
		return order.s24_status_code.equalsIgnoreCase("DELIVERED") || order.s24_status_code.equalsIgnoreCase("DELETED");
	}

	private boolean isOngoing() {
		return order.s24_status_code.equalsIgnoreCase("CONFIRMED") || order.s24_status_code.equalsIgnoreCase("ASSIGNED") || order.s24_status_code.equalsIgnoreCase("PROCESSING");
	}

	private boolean showStatuses() {
		// DELIVERED or PAID orders show product status chips and the "presi" found-quantity
		// details.
		return order.s24_status_code.equalsIgnoreCase("DELIVERED") || order.s24_status_code.equalsIgnoreCase("PAID");
	}
}
