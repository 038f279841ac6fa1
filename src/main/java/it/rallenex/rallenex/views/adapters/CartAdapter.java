/*
 * Lists the products of a CartData cart in a RecyclerView, with an optional first header row.
 * headerCount() decides whether the header exists: it does when there are variable-weight products
 * or an order is being modified. The item count, the view type, the product lookup and the click
 * position all shift by that offset. Product rows show a thumbnail loaded with Picasso, the
 * quantity, brand plus name, the description and prices. Clicks on product rows and on the
 * header's cancel button go to the OnCartClickListener, and setCartData swaps the data and rebinds
 * every row.
 */
package it.rallenex.rallenex.views.adapters;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.OnCartClickListener;
import it.rallenex.rallenex.models.cart.CartData;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header type is returned only for position 0, and only while headerCount() is 1.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private CartData cartData;
    private OnCartClickListener cartClickListener;

    public CartAdapter(CartData cartData, OnCartClickListener cartClickListener) {
        this.cartData = cartData;
        this.cartClickListener = cartClickListener;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Any type other than TYPE_HEADER gets the product row layout.
        if (viewType == TYPE_HEADER) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_header, parent, false);
            return new HeaderViewHolder(itemView);
        }
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == TYPE_HEADER) {
            HeaderViewHolder header = (HeaderViewHolder) holder;
            // Each header section is shown on its own, so the header can show the edit-order part,
            // the variable-weight part, or both.
            header.editOrderContainer.setVisibility(cartData.isModifyingAnOrder() ? View.VISIBLE : View.GONE);
            header.variableWeightContainer.setVisibility(S24Utils.hasVariableWeight(cartData.cart.products) ? View.VISIBLE : View.GONE);
        } else if (viewType == TYPE_ITEM) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Positions are shifted by the header: with a header, position 1 maps to products
            // index 0, and without one, position 0 does.
            Product product = cartData.cart.products.get(position - headerCount());
            if (product.url_thumbnail != null && product.url_thumbnail.length() > 0) {
                Picasso.with(myViewHolder.itemView.getContext())
                        .load(StringUtils.normalizeUrl(product.url_thumbnail))
                        .placeholder(R.drawable.placeholder)
                        .fit()
                        .centerInside()
                        .into(myViewHolder.ivProdImage);
            } else {
                // Without a thumbnail URL the placeholder is loaded through Picasso into the same
                // ImageView, so a recycled holder does not keep the previous product's image.
                Picasso.with(myViewHolder.itemView.getContext())
                        .load(R.drawable.placeholder)
                        .fit()
                        .centerInside()
                        .into(myViewHolder.ivProdImage);
            }

            myViewHolder.tvQuantity.setText(product.getQuantity(true, false));
            // A brand, when present, is put before the name with a single space.
            StringBuilder sb = new StringBuilder();
            String brand = product.brand;
            if (!StringUtils.isEmpty(brand)) {
                sb.append(brand).append(" ");
            }
            sb.append(product.name);
            myViewHolder.tvName.setText(sb);
            String niceDescription = product.getNiceDescription();
            myViewHolder.tvShort.setText(niceDescription);
            // The description line is hidden when getNiceDescription returns an empty value.
            myViewHolder.tvShort.setVisibility(StringUtils.isEmpty(niceDescription) ? View.GONE : View.VISIBLE);

            // The quantity × unit price line appears only for more than one unit of a product not
            // sold purely by variable weight; e.g. quantity 3 shows getQuantity(), " × ", the
            // formatted newPrice and " €".
            if (product.isPureVariableWeight() || product.quantity <= 1) {
                myViewHolder.tvDescPrice.setVisibility(View.GONE);
            } else {
                myViewHolder.tvDescPrice.setText(product.getQuantity() + " × " + MathUtils.priceFormat(product.newPrice) + " €");
                myViewHolder.tvDescPrice.setVisibility(View.VISIBLE);
            }

            // With a negative surcharge_fixed, totalPrice is shown struck through and totalPartial
            // becomes the displayed price; otherwise totalPrice alone is shown and the struck line
            // is hidden.
            if (product.surcharge_fixed < 0) {
                myViewHolder.tvOriginalPrice.setText(MathUtils.priceFormat(product.totalPrice) + " €");
                myViewHolder.tvOriginalPrice.setPaintFlags(myViewHolder.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                myViewHolder.tvOriginalPrice.setVisibility(View.VISIBLE);
                myViewHolder.tvLastPrice.setText(MathUtils.priceFormat(product.totalPartial) + " €");
            } else {
                myViewHolder.tvOriginalPrice.setVisibility(View.GONE);
                myViewHolder.tvLastPrice.setText(MathUtils.priceFormat(product.totalPrice) + " €");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerCount() == 1) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Example: 4 products with a header give 5 rows, and without one, 4.
        int count = cartData.cart.products.size() + headerCount();
        return count;
    }

    public void setCartData(CartData cartData) {
        this.cartData = cartData;
        notifyDataSetChanged();
    }

    public Product getItem(int position) {
        return cartData.cart.products.get(position);
    }

    /**
     * Recomputed from the current cart on every call, so whether the header exists follows the
     * data set by setCartData.
     */
    private int headerCount() {
        return S24Utils.hasVariableWeight(cartData.cart.products) || cartData.isModifyingAnOrder() ? 1 : 0;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View editOrderContainer;
        private View variableWeightContainer;
        private Button cancelEditOrderButton;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            editOrderContainer = itemView.findViewById(R.id.edit_order_container);
            variableWeightContainer = itemView.findViewById(R.id.variable_weight_container);
            cancelEditOrderButton = (Button) itemView.findViewById(R.id.cancel_edit);
            // The cancel button is the only view given this listener, and onClick still checks its
            // id.
            cancelEditOrderButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.cancel_edit) {
                if (cartClickListener != null) {
                    cartClickListener.onCancelEditOrderClick();
                }
            }
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvQuantity, tvName, tvShort, tvDescPrice, tvOriginalPrice, tvLastPrice;
        private ImageView ivProdImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivProdImage = (ImageView) itemView.findViewById(R.id.ivProdImage);
            tvQuantity = (TextView) itemView.findViewById(R.id.tvQuantity);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvShort = (TextView) itemView.findViewById(R.id.tvShort);
            tvDescPrice = (TextView) itemView.findViewById(R.id.tvDescPrice);
            tvOriginalPrice = (TextView) itemView.findViewById(R.id.tvOriginalPrice);
            tvLastPrice = (TextView) itemView.findViewById(R.id.tvLastPrice);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (cartClickListener != null) {
                // Turns the adapter position into a product index by removing the header offset;
                // e.g. adapter position 2 with a header reports product 1.
                cartClickListener.onItemClick(getAdapterPosition() - headerCount());
            }
        }
    }
}
