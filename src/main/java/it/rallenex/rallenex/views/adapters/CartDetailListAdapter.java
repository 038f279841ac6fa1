/*
 * Shows a store's cart detail products in a RecyclerView, adding a header row at the top whenever
 * any product is a ghost (isGhost()). setItems copies the given list into the adapter's own list,
 * and setStore replaces the Store; both rebind every row. For an available product, binding calls
 * createPartial with the store's percentage before showing prices. Ghost products are dimmed, show
 * a not-available label and no prices. hasGhosts() drives the item count, the view type and the
 * position offset, so all three agree.
 */
package it.rallenex.rallenex.views.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class CartDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private Store store;
    private List<Product> details;

    public CartDetailListAdapter(Context context, Store store) {
        this.context = context;
        this.store = store;
        // The adapter owns this list; setItems clears and refills it rather than keeping the
        // caller's list.
        this.details = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Inflates with the Context given at construction rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            itemView = inflater.inflate(R.layout.item_cart_detail_list_header, parent, false);
            return new HeaderViewHolder(itemView);
        }
        itemView = inflater.inflate(R.layout.item_cart_detail_list, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows have no data to bind; only item holders are filled.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder item = (ItemViewHolder) holder;
            // Example: three products of which one is a ghost give four rows; position 0 is the
            // header and position 2 binds details.get(1).
            Product product = details.get(position - (hasGhosts() ? 1 : 0));
            if (!StringUtils.isEmpty(product.url_thumbnail)) {
                Picasso.with(context)
                        .load(product.url_thumbnail)
                        .placeholder(R.drawable.placeholder)
                        .into(item.imageView);
            } else {
                // Without a URL, any pending Picasso load for this recycled ImageView is cancelled
                // first, so it cannot later overwrite the placeholder set here.
                Picasso.with(context).cancelRequest(item.imageView);
                item.imageView.setImageResource(R.drawable.placeholder);
            }
            item.imageView.setContentDescription(product.name);

            // selling_type 0 hides the quantity text; any other value shows it.
            if (product.selling_type == 0) {
                item.quantityView.setVisibility(View.GONE);
            } else {
                item.quantityView.setText(product.getQuantity(true, false));
                item.quantityView.setVisibility(View.VISIBLE);
            }

            StringBuilder sb = new StringBuilder();
            String brand = product.brand;
            if (!StringUtils.isEmpty(brand)) {
                sb.append(brand).append(" ");
            }
            sb.append(product.name);
            item.nameView.setText(sb);

            String niceDescription = product.getNiceDescription();
            item.descriptionView.setText(niceDescription);
            item.descriptionView.setVisibility(StringUtils.isEmpty(niceDescription) ? View.GONE : View.VISIBLE);

            // The per-type price is shown in parentheses, and is hidden when pricePerType returns
            // null or the product is sold purely by variable weight.
            String pricePerType = product.pricePerType(store.percentage, true);
            if (pricePerType == null || product.isPureVariableWeight()) {
                item.pricePerTypeView.setVisibility(View.GONE);
                item.pricePerTypeView.setText(null);
            } else {
                item.pricePerTypeView.setText("(" + pricePerType + ")");
                item.pricePerTypeView.setVisibility(View.VISIBLE);
            }

            float alpha = 1f;
            if (!product.isGhost()) {
                item.notAvailableView.setVisibility(View.GONE);
                // Called on each bind of an available product, with the current store.percentage,
                // before the prices below are read; since setStore triggers a rebind, they follow
                // a new store.
                product.createPartial(store.percentage);

                // The count × unit price line needs more than one unit and a product not sold
                // purely by variable weight.
                if (product.isPureVariableWeight() || product.quantity <= 1) {
                    item.unitPriceView.setVisibility(View.GONE);
                    item.unitPriceView.setText(null);
                } else {
                    item.unitPriceView.setText(product.getQuantity() + " × " + MathUtils.priceFormat(product.newPrice) + " €");
                    item.unitPriceView.setVisibility(View.VISIBLE);
                }

                // With a negative surcharge_fixed, totalPrice appears struck through beside
                // totalPartial; otherwise only totalPrice is shown.
                if (product.surcharge_fixed < 0) {
                    item.fullPriceView.setText(MathUtils.priceFormat(product.totalPrice) + " €");
                    item.fullPriceView.setPaintFlags(item.fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    item.fullPriceView.setVisibility(View.VISIBLE);
                    item.priceView.setText(MathUtils.priceFormat(product.totalPartial) + " €");
                } else {
                    item.fullPriceView.setVisibility(View.GONE);
                    item.priceView.setText(MathUtils.priceFormat(product.totalPrice) + " €");
                }
                item.priceContainer.setVisibility(View.VISIBLE);
            } else {
                // Ghost products drop to 40% opacity, show the not-available label and hide the
                // whole price block.
                alpha = 0.4f;
                item.pricePerTypeView.setVisibility(View.GONE);
                item.pricePerTypeView.setText(null);
                item.notAvailableView.setVisibility(View.VISIBLE);
                item.fullPriceView.setText(null);
                item.priceView.setText(null);
                item.priceContainer.setVisibility(View.GONE);
            }
            // Alpha is applied after both branches, so a holder recycled from a ghost row gets
            // full opacity back.
            item.quantityView.setAlpha(alpha);
            item.imageView.setAlpha(alpha);
            item.nameView.setAlpha(alpha);
            item.descriptionView.setAlpha(alpha);
            item.pricePerTypeView.setAlpha(alpha);
            item.fullPriceView.setAlpha(alpha);
            item.priceView.setAlpha(alpha);
        }
    }

    @Override
    public int getItemCount() {
        return details.size() + (hasGhosts() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasGhosts() && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public void setItems(List<Product> items) {
        details.clear();
        details.addAll(items);
        notifyDataSetChanged();
    }

    public void setStore(Store store) {
        this.store = store;
        notifyDataSetChanged();
    }

    /**
     * Linear scan that stops at the first ghost; an empty list has none, so there is no header.
     */
    private boolean hasGhosts() {
        int size = details.size();
        for (int i = 0; i < size; i++)
            if (details.get(i).isGhost())
                return true;
        return false;
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView quantityView;
        private TextView nameView;
        private TextView descriptionView;
        private TextView pricePerTypeView;
        private TextView notAvailableView;
        private TextView unitPriceView;
        private TextView fullPriceView;
        private TextView priceView;
        private View priceContainer;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            quantityView = (TextView) itemView.findViewById(R.id.quantity);
            nameView = (TextView) itemView.findViewById(R.id.name);
            descriptionView = (TextView) itemView.findViewById(R.id.description);
            pricePerTypeView = (TextView) itemView.findViewById(R.id.price_per_type);
            notAvailableView = (TextView) itemView.findViewById(R.id.not_available);
            unitPriceView = (TextView) itemView.findViewById(R.id.unit_price);
            fullPriceView = (TextView) itemView.findViewById(R.id.full_price);
            priceView = (TextView) itemView.findViewById(R.id.price);
            // The strike-through flag is set once per holder; fullPriceView is made visible only
            // in the negative-surcharge case, where it holds the original price.
            fullPriceView.setPaintFlags(fullPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceContainer = itemView.findViewById(R.id.price_container);
        }
    }
}
