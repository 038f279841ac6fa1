/*
 * Lays out one header row, one row per product and one footer row holding the OK button. Positions
 * are mapped to view types using the item count, and product rows index the list with the header
 * offset removed. Clicks on the footer button go to the ConfirmClickListener given at
 * construction. The header and footer bind nothing, so only product rows read data.
 */
package it.rallenex.rallenex.feature.editorder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.utils.StringUtils;

import java.util.List;

/**
 * Adapter per la lista di {@link Product}. L'adapter si occupa di mostrare:
 * <ul>
 * <li>Un header di testo.</li>
 * <li>Una lista di {@link Product}.</li>
 * <li>Un footer con il bottone "OK".</li>
 * </ul>
 */
class UnavailableProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * One header and one footer row surround the product rows; getItemCount and the index shift in
	 * onBindViewHolder depend on these counts.
	 */
	private static final int HEADERS_COUNT = 1;
	private static final int FOOTERS_COUNT = 1;

	private static final int VIEW_TYPE_HEADER = 0;
	private static final int VIEW_TYPE_ITEM = 1;
	private static final int VIEW_TYPE_FOOTER = 2;

	private final ConfirmClickListener listener;
	private List<Product> unavailableProducts;

	UnavailableProductsAdapter(ConfirmClickListener listener,
	                           List<Product> unavailableProducts)
	{
		this.listener = listener;
		this.unavailableProducts = unavailableProducts;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
		if (viewType == VIEW_TYPE_HEADER)
		{
			return new HeaderTextHolder(layoutInflater.inflate(R.layout.text_header, parent, false));
		}
		else if (viewType == VIEW_TYPE_FOOTER)
		{
			return new FooterButtonHolder(layoutInflater.inflate(R.layout.button_footer, parent, false));
		}
		else
		{
			return new UnavailableViewHolder(layoutInflater.inflate(R.layout.item_unavailable_product, parent, false));
		}
	}

	@Override
	public int getItemViewType(final int position)
	{
		// With 3 products the count is 5: position 0 is the header, position 4 is the footer and
		// positions 1 to 3 are products. With an empty list the count is 2, so position 1 is the
		// footer.
		return position == 0 ? VIEW_TYPE_HEADER
				: position == getItemCount() - 1 ? VIEW_TYPE_FOOTER
				: VIEW_TYPE_ITEM;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i)
	{
		final int viewType = getItemViewType(i);
		switch (viewType)
		{
			case VIEW_TYPE_ITEM:
				UnavailableViewHolder holder = (UnavailableViewHolder) viewHolder;
				// Shifts the adapter position back by the header count, so position 1 reads
				// product 0.
				Product product = unavailableProducts.get(i - HEADERS_COUNT);

				if (!StringUtils.isEmpty(product.url_thumbnail))
				{
					final Context context = viewHolder.itemView.getContext();

					Picasso.with(context)
							.load(StringUtils.normalizeUrl(product.url_thumbnail))
							.placeholder(R.drawable.placeholder)
							.fit()
							.centerInside()
							.into(holder.productImage);
				}
				else
				{
					// Cancelling any earlier load on this recycled image view stops it from later
					// replacing the placeholder with another product's picture.
					Picasso.with(viewHolder.itemView.getContext()).cancelRequest(holder.productImage);
					holder.productImage.setImageResource(R.drawable.placeholder);
				}

				// The quantity is formatted through the multiplier string resource.
				holder.productCount.setText(viewHolder.itemView.getContext().getString(R.string.multiplier, product.getQuantity()));
				holder.productName.setText(product.getName());
				holder.productDescription.setText(product.getNiceDescription());
				break;
			case VIEW_TYPE_HEADER:
				break;
			case VIEW_TYPE_FOOTER:
				break;
		}
	}

	@Override
	public int getItemCount()
	{
		// Always two more than the number of products, to make room for the header and footer.
		return (unavailableProducts.size() + HEADERS_COUNT + FOOTERS_COUNT);
	}

	/**
	 * Holds the views of one product row, which the injector binds when the holder is created.
	 */
	class UnavailableViewHolder extends RecyclerView.ViewHolder
	{
		@InjectView(R.id.ivProdImage)
		ImageView productImage;
		@InjectView(R.id.productCount)
		TextView productCount;
		@InjectView(R.id.tvName)
		TextView productName;
		@InjectView(R.id.tvShort)
		TextView productDescription;

		UnavailableViewHolder(View itemView)
		{
			super(itemView);
			ButterKnife.inject(this, itemView);
		}
	}

	class HeaderTextHolder extends RecyclerView.ViewHolder
	{

		HeaderTextHolder(View itemView)
		{
			super(itemView);
		}
	}

	/**
	 * An inner, non-static class, so onClick can reach the adapter's listener.
	 */
	class FooterButtonHolder extends RecyclerView.ViewHolder
	{

		FooterButtonHolder(View itemView)
		{
			super(itemView);
			ButterKnife.inject(this, itemView);
		}

		@OnClick(R.id.confirm)
		void onClick()
		{
			listener.onConfirmButtonClicked();
		}
	}
}
