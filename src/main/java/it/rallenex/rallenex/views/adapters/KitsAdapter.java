/*
 * Binds a list of Kit objects into fixed-width RecyclerView cards. Each card has a Picasso-loaded
 * thumbnail, a tinted image background, a title with an optional badge, and a button label. The
 * card width is computed once in the constructor and applied to every row in onCreateViewHolder.
 * onBindViewHolder then refills each recycled holder from the kit at its position. A tap anywhere
 * on a row is forwarded to the OnKitClickListener as the holder's adapter position.
 */
package it.rallenex.rallenex.views.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.List;

public class KitsAdapter extends RecyclerView.Adapter<KitsAdapter.ViewHolder> {
	public interface OnKitClickListener {
		void onKitClick(int index);
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private FrameLayout imageContainer;
		private ImageView   imageView;
		private TextView    titleView;
		private TextView    buttonView;
		private View        divider;

		public ViewHolder(View itemView) {
			super(itemView);

			imageContainer = itemView.findViewById(R.id.image_container);
			imageView = itemView.findViewById(R.id.image);
			titleView = itemView.findViewById(R.id.title);
			buttonView = itemView.findViewById(R.id.button);
			divider = itemView.findViewById(R.id.divider);

			final ViewHolder holder = this;

			// The position is read at click time rather than captured at bind, so it reflects
			// later moves; while a layout update is pending, RecyclerView can report NO_POSITION
			// (-1) here.
			itemView.setOnClickListener(v -> {
				if (listener != null) listener.onKitClick(holder.getAdapterPosition());
			});
		}
	}

	private List<Kit>       kits;
	private OnKitClickListener listener;
	private Activity        activity;
	private Picasso         picasso;

	private int itemWidth;

	public KitsAdapter(Activity activity, List<Kit> kits, OnKitClickListener listener) {
		this.activity = activity;
		this.kits = kits;
		this.listener = listener;
		this.picasso = Picasso.with(activity);

		int maxKitWidth = MathUtils.dpToPx(activity, 410);
		// Card width is the screen width minus 48dp, capped at 410dp: a 360dp-wide screen gives
		// 312dp, while a 500dp screen gives 452dp and is capped to 410dp.
		this.itemWidth = Math.min(MathUtils.getScreenWidth(activity) - MathUtils.dpToPx(activity, 48), maxKitWidth);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(activity).inflate(R.layout.item_kit, parent, false);
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
		params.width = itemWidth;
		view.setLayoutParams(params);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Kit kit = kits.get(position);

		// An empty thumbnail URL clears the image so a recycled holder does not keep the previous
		// kit's picture.
		if (!StringUtils.isEmpty(kit.url_thumbnail)) picasso.load(kit.url_thumbnail).into(holder.imageView);
		else holder.imageView.setImageDrawable(null);

		int kitColor;
		// Color.parseColor throws on a null or malformed string, so any such kit falls back to the
		// green24_d resource color.
		try {
			kitColor = Color.parseColor(kit.background_color);
		} catch (Exception ex) {
			kitColor = ContextCompat.getColor(activity, R.color.green24_d);
		}

		// Only kits whose color parses to exactly white get the background_kit_white foreground;
		// every other color sets it to null, which also clears it on a recycled holder.
		holder.imageContainer.setForeground(kitColor == Color.WHITE
				? ContextCompat.getDrawable(activity, R.drawable.background_kit_white) : null);
		Drawable imageBackground = holder.imageView.getBackground();
		// mutate() gives this view its own drawable state, so tinting one card does not recolor
		// other cards that share the same background resource; backgrounds that are not
		// GradientDrawable are left untouched.
		if (imageBackground instanceof GradientDrawable) ((GradientDrawable) imageBackground.mutate()).setColor(kitColor);

		holder.titleView.setText(kit.title);
		// An empty or null buttonLabel falls back to the kit_open string.
		holder.buttonView.setText(StringUtils.isEmpty(kit.buttonLabel) ? activity.getString(R.string.kit_open)
				: kit.buttonLabel);

		// Resource id 0 removes the start drawable, clearing a badge left over from a previous
		// bind.
		int badgeRes = kit.isBrandPromo ? R.drawable.ic_brand_promo : 0;
		holder.titleView.setCompoundDrawablesWithIntrinsicBounds(badgeRes, 0, 0, 0);

		// The divider is hidden only on the last row.
		holder.divider.setVisibility(position < (kits.size() - 1) ? View.VISIBLE : View.GONE);
	}

	@Override
	public int getItemCount() {
		// A null kits list counts as empty.
		return kits == null ? 0 : kits.size();
	}
}
