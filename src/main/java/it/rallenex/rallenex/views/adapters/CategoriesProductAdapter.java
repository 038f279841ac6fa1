/*
 * Shows a product list in a RecyclerView laid out by SuperSLim's LayoutManager, with a run of
 * header rows in front of it. Position 0 is always an empty spacer. After it come these optional
 * rows: a store delivery header (home only), a horizontal strip of kits and brand promotions, a
 * category chip bar and a banner. getHeaderCount and getItemViewType work out those slots from the
 * same flags (isHome, hasKitsHeader, hasChips, hasBanner), and every later position maps into
 * mItems by subtracting that count. Each Product row becomes a category header, a promo header, a
 * manual-request card or a product card, chosen by its flags. The adapter itself holds the
 * banner's collapse state and the kit strip's scroll offset, so both survive rebinding.
 */
package it.rallenex.rallenex.views.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.tonicartos.superslim.LayoutManager;
import com.tonicartos.superslim.LinearSLM;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.interfaces.ISelectCategory;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.store.Banner;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.S24Utils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.brandPromotion.BrandPromotionUtils;
import it.rallenex.rallenex.utils.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class CategoriesProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Position of the first row after the spacer. It is the lower bound of the backward scan in
     * getFirstPosition, and it is the row notified whenever the banner's collapse state changes.
     */
    private final static int HEADER_POSITION = 1;

    /**
     * View types returned by getItemViewType; TYPE_EMPTY is used only for position 0.
     */
    private final static int TYPE_EMPTY = -1;
    private final static int TYPE_HEADER_STORE = 0;
    private final static int TYPE_HEADER_KITS = 1;
    private final static int TYPE_HEADER_CHIPS = 2;
    private final static int TYPE_HEADER_BANNER = 3;
    private final static int TYPE_HEADER = 4;
    private final static int TYPE_HEADER_PROMO = 5;
    private final static int TYPE_ITEM = 6;
    private final static int TYPE_MANUAL = 7;
    /**
     * Index of the first visible item in the kits strip. The strip's scroll listener updates it,
     * and bindKits scrolls back to it, so a rebound strip keeps its place.
     */
    private int lastKitPosition = 0;

    private List<Product> mItems;
    private Store store;
    /**
     * When true, the chip bar is hidden (see hasChips) and every visible category header shows its
     * "other" link.
     */
    private boolean bshowother = false;
    private boolean showPriority;
    private boolean isHome = false;
    private OnItemClickListener mItemClickListener;
    private ISelectCategory categorylistener;
    /**
     * Multiplier applied to product.price through MathUtils.multiplication and passed to
     * pricePerType for every price shown on a product card.
     */
    private double percentageStore;

    /**
     * Banner collapse states: NEW until the text container has been measured once, then EXPANDED
     * or COLLAPSED; shrinkDescriptionIfNeeded reads and writes this.
     */
    private static final int BRAND_PROMO_HEADER_STATUS_NEW = 0;
    private static final int BRAND_PROMO_HEADER_STATUS_EXPANDED = 1;
    private static final int BRAND_PROMO_HEADER_STATUS_COLLAPSED = 2;
    /**
     * Pixel height above which the banner text container is collapsed. It is loaded in
     * onCreateViewHolder, so it stays 0 until the first holder has been created.
     */
    private int headerBannerMaxHeight = 0;
    private int headerBannerStatus;
    /**
     * Makes the banner image callback run notifyDataSetChanged only once; each rebind loads the
     * image again, and without this flag every success would trigger another full refresh.
     */
    private boolean bannerRefreshed = false;


    private List<Kit> kits;
    private Banner banner;
    private List<BrandPromotion> brandPromotions;

    public List<Product> getItems() {
        return mItems;
    }

    /**
     * Keeps the given items list by reference; changeProduct later clears and refills that same
     * object. The store is read from Hawk under the key "store", and the kits, promotion and price
     * parity checks read their flags from it.
     */
    public CategoriesProductAdapter(ArrayList<Product> items,
                                    List<BrandPromotion> brandPromotions,
                                    List<Kit> kits,
                                    Banner banner,
                                    double percentage,
                                    boolean bshowother,
                                    boolean isHome,
                                    boolean showPriority,
                                    OnItemClickListener itemClickListener,
                                    ISelectCategory selectCategory ) {
        this.mItems = items;
        this.brandPromotions = brandPromotions;
        this.kits = kits;
        this.banner = banner;
        this.percentageStore = percentage;
        this.mItemClickListener = itemClickListener;
        this.categorylistener = selectCategory;
        this.bshowother = bshowother;
        this.showPriority = showPriority;
        this.isHome = isHome;
        this.store = Hawk.get("store");
        // Starts the banner in the unmeasured state, so the first bind measures it and decides
        // whether it must be collapsed.
        this.headerBannerStatus = BRAND_PROMO_HEADER_STATUS_NEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        // Read on every holder creation so the banner bind always has the limit; the banner type
        // cannot be created before some holder exists.
        headerBannerMaxHeight = res.getDimensionPixelSize(R.dimen.brand_promo_header_max_height);
        View v = null;
        switch (viewType) {
            case TYPE_EMPTY:
                // The spacer is a bare View with no content; binding returns right after setting
                // its section params.
                v = new View(context);
                viewHolder = new EmptyViewHolder(v);
                break;
            case TYPE_HEADER_STORE:
                v = inflater.inflate(R.layout.item_header_store, parent, false);
                viewHolder = new HeaderStoreHolder(v);
                break;
            case TYPE_HEADER_KITS:
                v = inflater.inflate(R.layout.item_header_kits, parent, false);
                viewHolder = new HeaderKitsHolder(v);
                break;
            case TYPE_HEADER_CHIPS:
                v = inflater.inflate(R.layout.item_header_chips, parent, false);
                viewHolder = new HeaderChipsHolder(v);
                break;
            case TYPE_HEADER_BANNER:
                v = inflater.inflate(R.layout.item_header_banner, parent, false);
                viewHolder = new HeaderBannerHolder(v);
                break;
            case TYPE_HEADER:
                v = inflater.inflate(R.layout.item_headercategory, parent, false);
                viewHolder = new HeaderHolder(v);
                break;
            case TYPE_HEADER_PROMO:
                v = inflater.inflate(R.layout.item_header_promo, parent, false);
                viewHolder = new HeaderPromoHolder(v);
                break;
            case TYPE_ITEM:
                v = inflater.inflate(R.layout.item_product, parent, false);
                viewHolder = new SimpleViewHolder(v);
                break;
            case TYPE_MANUAL:
                v = inflater.inflate(R.layout.item_product_manual, parent, false);
                viewHolder = new ManualViewHolder(v);
                break;
            // getItemViewType returns only the types handled above; any other value falls back to
            // a product card.
            default:
                v = inflater.inflate(R.layout.item_product, parent, false);
                viewHolder = new SimpleViewHolder(v);
                break;
        }

        return viewHolder;

    }

    /**
     * Returns the first position of the SuperSLim section that contains a row. The store, kits,
     * chips, banner and category header types each start their own section. Other rows walk back
     * to the nearest category row. Example: home with no kits, chips or banner gives headerCount
     * 2; with mItems = [category, product, product], position 4 checks mItems[2], then mItems[1],
     * then finds the category at mItems[0] and returns 2.
     */
    private int getFirstPosition(int position) {

        int type = getItemViewType(position);
        switch (type) {
            case TYPE_HEADER_STORE:
                return position;

            case TYPE_HEADER_KITS:
                return position;

            case TYPE_HEADER_CHIPS:
                return position;

            case TYPE_HEADER_BANNER:
                return position;

            case TYPE_HEADER:
                return position;
        }

        // Stays equal to position if the scan reaches HEADER_POSITION without finding a category
        // row. The spacer, position 0, skips the loop and also returns 0.
        int fp = position;


        // Promo, manual and product rows all take this path, so a promo header joins the section
        // of the category above it.
        for (int i = position; i >= this.HEADER_POSITION; i--) {
            try {
                if (mItems.get(i - getHeaderCount()).bcategory) {
                    fp = i;
                    break;
                }
            }
            catch (IndexOutOfBoundsException e) {
                fp = position;
                break;
            }
        }

        return fp;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        Context context = holder.itemView.getContext();

        //Set section manager layout
        final LayoutManager.LayoutParams lp =
                LayoutManager.LayoutParams.from(holder.itemView.getLayoutParams());

        // Every row, including the spacer and all header types, gets its section params before the
        // type-specific early returns, because the layout manager needs them for each position.
        lp.setSlm(LinearSLM.ID);
        lp.setFirstPosition(getFirstPosition(position));
        // Only category rows are flagged as SuperSLim section headers; the store, kits, chips and
        // banner rows are ordinary rows in their own sections.
        lp.isHeader = getItemViewType(position) == TYPE_HEADER;
        holder.itemView.setLayoutParams(lp);

        if (getItemViewType(position) == TYPE_EMPTY)
            return;
        if (getItemViewType(position) == TYPE_HEADER_STORE) {
            HeaderStoreHolder header = (HeaderStoreHolder)holder;
            // An active subscription shows the "free" text instead of the formatted store.price.
            // Both price views get the same title, and hasPriceParity decides which of the two
            // containers is visible.
            Profile profile = ProfileManager.getProfile();
            String priceTitle;
            if (profile.subscription_running)
                priceTitle = context.getString(R.string.free);
            else
                priceTitle = context.getString(R.string.price, MathUtils.priceFormat(store.price));
            header.shippingCost.setText(priceTitle);
            header.priceParityShippingCost.setText(priceTitle);
            if (!hasPriceParity()) {
                if (!profile.subscription_running) {
                    header.deliveryCostLabel.setText(R.string.delivery_price_label);
                    header.shippingCost.setVisibility(View.VISIBLE);
                } else {
                    // With a subscription the label carries the message on its own and the
                    // separate price view is hidden.
                    header.deliveryCostLabel.setText(ResourceUtils.getMessage(context,R.string.delivery_price_label_plus));
                    header.shippingCost.setVisibility(View.GONE);
                }
                header.deliveryCostContainer.setVisibility(View.VISIBLE);
                header.priceParityContainer.setVisibility(View.GONE);
                // Clears a listener that a previous bind in price parity mode may have left on
                // this holder.
                header.priceParity.setOnClickListener(null);
            }
            else {
                header.deliveryCostContainer.setVisibility(View.GONE);
                header.priceParityContainer.setVisibility(View.VISIBLE);
                // This is the only listener call in the adapter that checks categorylistener for
                // null first.
                header.priceParity.setOnClickListener(v -> {
                    if (categorylistener != null)
                        categorylistener.onShowPriceParityInfoClick();
                });
            }
            return;
        }

        if (getItemViewType(position) == TYPE_HEADER_KITS) {
            bindKits((HeaderKitsHolder)holder);
            return;
        }
        if (getItemViewType(position) == TYPE_HEADER_CHIPS) {
            HeaderChipsHolder chips = (HeaderChipsHolder)holder;
            // The chips are rebuilt from scratch on each bind; removing the old children first
            // keeps them from piling up when the row is rebound.
            chips.chipsView.removeAllViews();
            List<Chip> categories = getChips();
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < categories.size(); ++i) {
                Chip chip = categories.get(i);
                TextView child = (TextView) inflater.inflate(R.layout.item_chip, chips.chipsView, false);
                child.setText(chip.name);
                child.setCompoundDrawablesWithIntrinsicBounds(0, 0, chip.frozen ? R.drawable.ic_frozen_android : 0, 0);
                // Passes the chip's adapter position, computed in getChips, so the listener can
                // scroll straight to that category row.
                child.setOnClickListener(v -> {
                    this.categorylistener.onCategoryChipClick(chip.position);
                });
                chips.chipsView.addView(child);
            }
            return;
        }

        if (getItemViewType(position) == TYPE_HEADER_BANNER) {
            final HeaderBannerHolder header = (HeaderBannerHolder)holder;

            // promo image
            if (!StringUtils.isEmpty(banner.url_thumbnail)) {
                header.imageView.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(banner.url_thumbnail)
                        .into(header.imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // After the first successful load, the whole list is rebound once
                                // so rows lay out again with the image in place. Any exception
                                // from the refresh is ignored, and the flag is set even then.
                                if (!bannerRefreshed)
                                    try {
                                        notifyDataSetChanged();
                                    }
                                    catch (Exception e) {}
                                bannerRefreshed = true;
                            }

                            @Override
                            public void onError() {
                                // A failed load hides the image instead of leaving an empty space.
                                header.imageView.setVisibility(View.GONE);
                            }
                        });
            } else {
                header.imageView.setImageDrawable(null);
                header.imageView.setVisibility(View.GONE);
            }

            // title
            if (!StringUtils.isEmpty(banner.title)) {
                header.titleView.setText(banner.title);
                header.titleView.setVisibility(View.VISIBLE);
            } else {
                header.titleView.setVisibility(View.GONE);
                header.titleView.setText(null);
            }

            // disclaimer
            if (!StringUtils.isEmpty(banner.disclaimer)) {
                header.disclaimerView.setText(banner.disclaimer);
                header.disclaimerView.setVisibility(View.VISIBLE);
            } else {
                header.disclaimerView.setVisibility(View.GONE);
                header.disclaimerView.setText(null);
            }

            // description
            if (banner.hasFullDescription()) {
                header.descriptionView.setText(BrandPromotionUtils.getFullDescription(context, banner));
                header.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_menu));
                header.descriptionView.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(banner.description)) {
                header.descriptionView.setText(banner.description);
                header.descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_body_1));
                header.descriptionView.setVisibility(View.VISIBLE);
            } else {
                header.descriptionView.setVisibility(View.GONE);
                header.descriptionView.setText(null);
                header.showmoreView.setVisibility(View.GONE);
            }

            // progress bar
            if (banner.hasProgress()) {
                header.progressBar.setVisibility(View.VISIBLE);
                // progress_goal is the bar's maximum, and intValue drops any fractional part of
                // the progress.
                header.progressBar.setMax(banner.progress_goal);
                header.progressBar.setProgress(banner.progress.intValue());
            } else {
                header.progressBar.setVisibility(View.GONE);
            }

            // The link is shown only when both the URL and its text are present. A click hands the
            // URL to whatever activity handles ACTION_VIEW.
            if (!StringUtils.isEmpty(banner.link_url) && !StringUtils.isEmpty(banner.link_text)) {
                header.linkView.setText(banner.link_text);
                header.linkView.setVisibility(View.VISIBLE);
                header.linkView.setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.link_url));
                    v.getContext().startActivity(intent);
                });
            } else {
                header.linkView.setVisibility(View.GONE);
                header.linkView.setText(null);
                header.linkView.setOnClickListener(null);
            }

            // Runs after all text has been set, so the measured height of the container reflects
            // this bind's content.
            shrinkDescriptionIfNeeded(header.showmoreView, header.textContainer, header.showmoreShadow);

            int backgroundColor;
            try {
                // parseColor throws on null or malformed input; the default green is then used.
                backgroundColor = Color.parseColor(banner.background_color);
            } catch (Exception e) {
                backgroundColor = ContextCompat.getColor(context, R.color.green24_d);
            }

            int textColor;
            try {
                // Accepts "light" or "dark" in any case. Any other value, including null, which
                // fails on toLowerCase, falls back to white.
                switch (banner.foreground_color.toLowerCase()) {
                    case "light":
                        textColor = ContextCompat.getColor(context, R.color.white);
                        break;
                    case "dark":
                        textColor = ContextCompat.getColor(context, R.color.black_transparent);
                        break;
                    default:
                        throw new IllegalArgumentException("invalid color " + banner.foreground_color);
                }
            } catch (Exception e) {
                textColor = ContextCompat.getColor(context, R.color.white);
            }

            header.backgroundView.setBackgroundColor(backgroundColor);
            header.titleView.setTextColor(textColor);
            // The divider shows only when the background is exactly opaque white.
            header.dividerView.setVisibility(backgroundColor == Color.WHITE ? View.VISIBLE : View.GONE);

            return;
        }

        // Every remaining row type indexes mItems by position minus the header rows.
        final Product product = mItems.get(position - this.getHeaderCount());
        if (getItemViewType(position) == TYPE_HEADER) {
            // A hidden category keeps its row but at zero height, so indexes and section starts in
            // mItems do not shift.
            if (product.hideCategory) {
                HeaderHolder v =  (HeaderHolder)holder;
                v.itemView.getLayoutParams().height = 0;
                v.itemView.requestLayout();
            }
            else {
                HeaderHolder v =  (HeaderHolder)holder;
                // Restores wrap_content because a recycled holder may still carry the zero height
                // from a hidden category.
                v.itemView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                v.itemView.requestLayout();
                String frozen = product.cat.frozen ? " " + context.getString(R.string.frozen_products_label) : "";
                v.tvTitle.setText(product.categoryName + frozen);
                // The "other" link appears for promo categories or when bshowother is set, unless
                // hideOther is set. The mode passed on is 4 for promo categories and 0 otherwise.
                if ((product.cat.isPromo() || bshowother) && !product.hideOther) {
                    v.tvOther.setVisibility(View.VISIBLE);
                    v.tvOther.setOnClickListener((View.OnClickListener) v1 -> categorylistener.onSelectCategory(product.category_id, product.categoryName, product.cat.isPromo() ? 4 : 0));
                }
                else
                    v.tvOther.setVisibility(View.GONE);
            }
        }

        else if (getItemViewType(position) == TYPE_HEADER_PROMO) {
            HeaderPromoHolder header = (HeaderPromoHolder)holder;

            final Banner banner = product.banner;

            //Promo Image
            if (!StringUtils.isEmpty(banner.url_thumbnail)) {
                // With no thumbnail, any pending request on this view is cancelled first, so a
                // late load for an earlier row cannot land in the recycled holder.
                Picasso.with(context).load(StringUtils.normalizeUrl(banner.url_thumbnail)).fit().centerInside().into(header.imageView);
            } else {
                Picasso.with(context).cancelRequest(header.imageView);
                header.imageView.setImageDrawable(null);
            }

            //Text
            header.nameView.setText(banner.suggestion);


            // get background and foreground colors
            int backgroundColor;
            int textColor;
            // Both colours share one fallback here: an invalid foreground value also resets the
            // background to the default green, whereas the banner header above falls back for each
            // colour separately.
            try {
                backgroundColor = Color.parseColor(banner.background_color);
                switch (banner.foreground_color.toLowerCase()) {
                    case "light":
                        textColor = ContextCompat.getColor(context, R.color.white);
                        break;
                    case "dark":
                        textColor = ContextCompat.getColor(context, R.color.black_transparent);
                        break;
                    default:
                        throw new IllegalArgumentException("invalid color " + banner.foreground_color);
                }
            } catch (Exception e) {
                backgroundColor = ContextCompat.getColor(context, R.color.green24_d);
                textColor = ContextCompat.getColor(context, R.color.white);
            }

            // set background and foreground colors
            header.backgroundView.setBackgroundColor(backgroundColor);
            header.nameView.setTextColor(textColor);

            // set on click listener, open the category
            header.itemView.setOnClickListener(v -> {
                if (product.cat != null)
                    categorylistener.onSelectCategory(product.cat.id, product.cat.name, 4);
            });
        }

        else if (getItemViewType(position) == TYPE_MANUAL) {
            ManualViewHolder header = (ManualViewHolder)holder;
            // The manual-request card always shows these fixed texts; its click reports the mItems
            // index, like a product card.
            header.tvName.setText("Non trovi un prodotto?");
            header.tvShort.setText("Scrivici cosa vuoi e il nostro shopper lo cercherà per te!");
            header.cardProduct.setOnClickListener(v -> mItemClickListener.onItemClick(position - this.getHeaderCount()));
        }

        else if (getItemViewType(position) == TYPE_ITEM) {
            SimpleViewHolder header = (SimpleViewHolder)holder;

            // The display name is the brand, then a space, then the product name; an empty brand
            // adds nothing.
            StringBuilder name = new StringBuilder();
            if (!StringUtils.isEmpty(product.brand)) {
                name.append(product.brand);
                name.append(" ");
            }
            name.append(product.name);

            // Badges show only when showPriority is set and the product is not in a promo
            // category. A priority_badge of 1 shows the "new" chip, 2 the "sponsored" chip, and
            // any other value hides the badge.
            if (showPriority && (product.cat == null || !product.cat.isPromo())) {
                switch (product.priority_badge) {
                    case 1:
                        header.tvPriorityBadge.setText("Novità");
                        header.tvPriorityBadge.setBackgroundResource(R.drawable.chip_new);
                        header.tvPriorityBadge.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        header.tvPriorityBadge.setText("Sponsorizzato");
                        header.tvPriorityBadge.setBackgroundResource(R.drawable.chip_sponsored);
                        header.tvPriorityBadge.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // The badge is cleared on every path without a badge, because recycled
                        // holders keep text and background from their last product.
                        header.tvPriorityBadge.setText(null);
                        header.tvPriorityBadge.setBackground(null);
                        header.tvPriorityBadge.setVisibility(View.GONE);
                }
            }
            else {
                header.tvPriorityBadge.setText(null);
                header.tvPriorityBadge.setBackground(null);
                header.tvPriorityBadge.setVisibility(View.GONE);
            }

            header.tvName.setText(name);

            String niceDescription = product.getNiceDescription();
            header.tvShort.setText(niceDescription);
            header.tvShort.setVisibility(StringUtils.isEmpty(niceDescription) ? View.GONE : View.VISIBLE);

            String pricePerType;
            // The per-unit price includes the store percentage. It is hidden for pure
            // variable-weight products, whose main price is already given per unit.
            pricePerType = product.pricePerType(percentageStore, true);
            if (pricePerType != null && !product.isPureVariableWeight()) {
                header.tvPricePerType.setText("(" + pricePerType + ")");
                header.tvPricePerType.setVisibility(View.VISIBLE);
            }
            else {
                header.tvPricePerType.setVisibility(View.GONE);
            }

            String prezzoFinale = "";
            String prezzoOriginale = "";

            // A negative surcharge_fixed marks a discount: the discount container, the
            // struck-through original price and the reduced final price are shown.
            if(product.surcharge_fixed < 0){

                //Discount/Max Container
                header.discountContainer.setVisibility(View.VISIBLE);

                //Discount value
                header.tvDiscount.setVisibility(View.VISIBLE);
                // Cast variable-weight products format the discount by product.type; all others
                // use selling_type.
                header.tvDiscount.setText(S24Utils.valuePerType(product.surcharge_fixed,
                        product.isCastVariableWeight() ? product.type : product.selling_type,
                        true, false));

                //Max value
                if (product.limit > 0) {
                    String limit = S24Utils.quantity(
                            product.isCastVariableWeight() ? product.type : product.selling_type,
                            product.isManual(),
                            product.limit, true, false);
                    header.tvMax.setText(String.format("%s max", limit));
                    header.tvMax.setVisibility(View.VISIBLE);
                } else {
                    header.tvMax.setVisibility(View.GONE);
                }

                //Original/Final Price
                if (product.isCastVariableWeight()) {
                    double price = MathUtils.multiplication(product.price, percentageStore);
                    prezzoOriginale = MathUtils.priceFormat(price) + " €";
                    prezzoFinale = MathUtils.priceFormat(price + MathUtils.multiplicationWithoutRound(product.surcharge_fixed, product.limit > 0 ? Math.min(product.value, product.limit) : product.value)) + " €";
                } else if (product.isPureVariableWeight()) {
                    prezzoOriginale = product.pricePerType(percentageStore, false);
                    prezzoFinale = product.pricePerType(percentageStore, true);
                } else {
                    // Other products take the surcharge once, whatever the quantity. Example:
                    // price 5, percentage 1 and surcharge -1 give an original price of 5 and a
                    // final price of 4.
                    double price = MathUtils.multiplication(product.price, percentageStore);
                    prezzoOriginale = MathUtils.priceFormat(price) + " €";
                    prezzoFinale = MathUtils.priceFormat(price + product.surcharge_fixed) + " €";
                }

                header.tvLastPrice.setText(prezzoFinale);
                header.tvOriginalPrice.setText(prezzoOriginale);
                // The strike-through flag is added to the existing paint flags; in the no-discount
                // branch the view is hidden instead of having the flag removed.
                header.tvOriginalPrice.setPaintFlags(header.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                header.tvOriginalPrice.setVisibility(View.VISIBLE);

            }else{

                header.discountContainer.setVisibility(View.GONE);
                header.tvDiscount.setVisibility(View.GONE);
                header.tvMax.setVisibility(View.GONE);

                // Without a discount only the final price is shown, computed the same way as the
                // original price above.
                if (!product.isPureVariableWeight()) {
                    double price = MathUtils.multiplication(product.price, percentageStore);
                    prezzoFinale = MathUtils.priceFormat(price) + " €";
                } else {
                    prezzoFinale = product.pricePerType(percentageStore, true);
                }

                header.tvLastPrice.setText(prezzoFinale);
                header.tvOriginalPrice.setVisibility(View.GONE);

            }

            // The counter shows only for products already in the quantity, as a positive count.
            if (product.quantity > 0) {
                header.tvCounter.setVisibility(View.VISIBLE);
                header.tvCounter.setText(product.getQuantity());
            }
            else
                header.tvCounter.setVisibility(View.GONE);

            // A null or empty thumbnail loads the local placeholder; otherwise the normalised URL
            // loads with the same placeholder while it is pending.
            if (product.url_thumbnail == null || product.url_thumbnail.length() <= 0) {
                Picasso.with(context).load(R.drawable.placeholder).fit().centerInside().into(header.ivProdImage);
            } else if (product.url_thumbnail != null && product.url_thumbnail.length() > 0) {
                Picasso.with(context).load(StringUtils.normalizeUrl(product.url_thumbnail)).placeholder(R.drawable.placeholder).fit().centerInside().
                        into(header.ivProdImage);
            }

            // The promotion icon needs brand promotions enabled and non-empty for the store, as
            // well as a brand_promo on the product itself.
            header.brandPromotionIcon.setVisibility(hasBrandPromotions() && product.brand_promo != null ? View.VISIBLE : View.GONE);

            // The click reports the mItems index worked out from the position this bind received.
            header.cardProduct.setOnClickListener(v -> mItemClickListener.onItemClick(position - getHeaderCount()));
        }
    }

    /**
     * Decides whether the banner text is collapsed. In the NEW state it waits for the next layout
     * pass and measures the container: taller than headerBannerMaxHeight means collapsed,
     * otherwise expanded. It then records the state and requests a rebind. In later binds the
     * stored state is applied directly, without measuring again.
     */
    private void shrinkDescriptionIfNeeded(View expand, LinearLayout layout, View shadow) {
        if (this.headerBannerStatus == BRAND_PROMO_HEADER_STATUS_NEW) {
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each NEW bind measures only once.
                    layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (layout.getHeight() > headerBannerMaxHeight) {
                        headerBannerStatus = BRAND_PROMO_HEADER_STATUS_COLLAPSED;
                        shrinkHeaderView(expand, layout, shadow);
                    } else {
                        headerBannerStatus = BRAND_PROMO_HEADER_STATUS_EXPANDED;
                        expandHeaderView(expand, layout, shadow);
                    }
                    // The rebind of HEADER_POSITION goes through the stored state rather than the
                    // NEW branch.
                    notifyItemChanged(HEADER_POSITION);
                }
            });
            // Tapping "show more" expands the text for good; nothing in this adapter moves the
            // state back to collapsed.
            expand.setOnClickListener((View v) -> {
                headerBannerStatus = BRAND_PROMO_HEADER_STATUS_EXPANDED;
                expandHeaderView(expand, layout, shadow);
                notifyItemChanged(HEADER_POSITION);
            });
        } else if (this.headerBannerStatus == BRAND_PROMO_HEADER_STATUS_COLLAPSED) {
            shrinkHeaderView(expand, layout, shadow);
        } else if (this.headerBannerStatus == BRAND_PROMO_HEADER_STATUS_EXPANDED) {
            expandHeaderView(expand, layout, shadow);
        }
    }

    /**
     * Fixes the container at the maximum height and shows the show-more control and its shadow.
     * The replacement params are RelativeLayout ones, which suit a RelativeLayout parent.
     */
    private void shrinkHeaderView(View expand, LinearLayout layout, View shadow) {
        layout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.headerBannerMaxHeight));
        expand.setVisibility(View.VISIBLE);
        shadow.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the container wrap its full content and hides the show-more control and its shadow.
     */
    private void expandHeaderView(View expand, LinearLayout layout, View shadow) {
        layout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        expand.setVisibility(View.GONE);
        shadow.setVisibility(View.GONE);
    }

    private void bindKits(HeaderKitsHolder holder) {
        // Brand promotions come first, then kits. The click handler indexes this combined list, so
        // the order must match what KitsAdapter shows. Each is added only when the store has it
        // enabled and the list is non-empty.
        final List<Kit> items = new ArrayList<>((this.brandPromotions != null ? this.brandPromotions.size() : 0) + (this.kits != null ? this.kits.size() : 0));
        Context context = holder.itemView.getContext();
        if (hasBrandPromotions())
            for (BrandPromotion brandPromotion : this.brandPromotions)
                items.add(BrandPromotionUtils.asKit(context, brandPromotion));
        if (hasKits())
            items.addAll(this.kits);
        // A new KitsAdapter is built on each bind; the context is cast to Activity, so the list
        // must be hosted in one.
        KitsAdapter adapter = new KitsAdapter((Activity)context, items, position -> {
            Kit kit = items.get(position);
            this.categorylistener.onKitClick(kit);
        });
        holder.kitsPager.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.kitsPager.setAdapter(adapter);
        // Returns the strip to the first item that was visible before the last rebind.
        holder.kitsPager.scrollToPosition(this.lastKitPosition);
        // Clears earlier listeners so a recycled holder does not end up with several updating
        // lastKitPosition.
        holder.kitsPager.clearOnScrollListeners();
        holder.kitsPager.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager)recyclerView.getLayoutManager();
                lastKitPosition = manager.findFirstVisibleItemPosition();
            }
        });
    }

    /**
     * Works out the header slots in order from the same flags as getHeaderCount. Example: home
     * with kits, a banner and no chips gives 0 spacer, 1 store, 2 kits and 3 banner;
     * getHeaderCount is 4, so position 4 is mItems[0]. For product rows, bcategory is checked
     * before bheaderpromo and bheaderpromo before bmanual.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return TYPE_EMPTY;

        else if (position == 1 && isHome)
            return TYPE_HEADER_STORE;
        else if (position == (isHome ? 2 : 1) && hasKitsHeader())
            return TYPE_HEADER_KITS;
        else if (position == (isHome ? 2 : 1) + (hasKitsHeader() ? 1 : 0) && hasChips())
            return TYPE_HEADER_CHIPS;
        else if (position == (isHome ? 2 : 1) + (hasKitsHeader() ? 1 : 0) + (hasChips() ? 1 : 0) && hasBanner())
            return TYPE_HEADER_BANNER;
        else if (mItems.get(position - this.getHeaderCount()).bcategory)
            return TYPE_HEADER;
        else if (mItems.get(position - this.getHeaderCount()).bheaderpromo)
            return TYPE_HEADER_PROMO;
        else if (mItems.get(position - this.getHeaderCount()).bmanual)
            return TYPE_MANUAL;
        else
            return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // All product rows plus the header rows, counted from the current flags.
        return mItems.size() + this.getHeaderCount();
    }

    private int getHeaderCount() {
        // The spacer is always counted; store (home only), kits, chips and banner each add one
        // when present.
        return (isHome ? 1 : 0) + 1 + (hasKitsHeader() ? 1 : 0) + (hasChips() ? 1 : 0) + (hasBanner() ? 1 : 0);
    }

    private boolean hasChips() {
        // The chip bar needs bshowother off and at least two category rows in mItems.
        return !this.bshowother && this.countCategories() > 1;
    }

    /**
     * Counts category rows across the whole of mItems.
     */
    private int countCategories() {
        int count = 0;
        for (int i = 0; i < mItems.size(); ++i) {
            Product product = mItems.get(i);
            if (product.bcategory)
                ++count;
        }
        return count;
    }

    private List<Chip> getChips() {
        List<Chip> result = new ArrayList<>(16);
        // Chip positions are the mItems index plus getHeaderCount; e.g. the category at index 5
        // on home, with chips but no kits or banner, gets position 8.
        int headerCount = getHeaderCount(); // rows before the first product
        for (int i = 0, c = 0; i < mItems.size(); ++i) {
            Product product = mItems.get(i);
            if (product.bcategory) {
                // At most 16 chips. The first 15 categories each get their own chip. A 16th
                // category gets its own chip only when there are exactly 16. With more, the 16th
                // becomes "Altre Categorie (n)", where n is the total minus 15, pointing at that
                // 16th category's row, and the scan stops. Example: 20 categories give 15 chips
                // plus "Altre Categorie (5)".
                if (c < 15 || c == 15 && countCategories() == 16) {
                    Chip chip = new Chip();
                    chip.name = product.categoryName;
                    chip.position = i + headerCount;
                    // The frozen icon is taken from product.frozen; the overflow chip never shows
                    // it.
                    chip.frozen = product.frozen;
                    result.add(chip);
                    ++c;
                }
                else {
                    Chip chip = new Chip();
                    chip.name = "Altre Categorie (" + (countCategories() - 15) + ")";
                    chip.position = i + headerCount;
                    result.add(chip);
                    break;
                }
            }
        }
        return result;
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View v){
            super(v);
        }

    }

    public class HeaderStoreHolder extends RecyclerView.ViewHolder {

        public View deliveryCostContainer;
        public TextView deliveryCostLabel;
        public View priceParityContainer;
        public TextView priceParity;
        public TextView priceParityShippingCost;
        public TextView shippingCost;

        public HeaderStoreHolder(View v) {
            super(v);

            deliveryCostContainer = v.findViewById(R.id.delivery_cost_container);
            deliveryCostLabel = (TextView)v.findViewById(R.id.delivery_cost_label);
            priceParityContainer = v.findViewById(R.id.price_parity_container);
            priceParity = (TextView)v.findViewById(R.id.price_parity);
            priceParityShippingCost = (TextView)v.findViewById(R.id.price_parity_shipping_cost);
            shippingCost = (TextView)v.findViewById(R.id.shipping_cost);


            // Builds the price parity label followed by a space and the "info" text. Only the
            // "info" part is set at 14dp, underlined and in the italic asset font. It is built
            // once per holder because its text does not depend on the bound data.
            SpannableStringBuilder str = new SpannableStringBuilder();
            str.append(v.getContext().getString(R.string.price_parity));
            str.append(" ");
            int start = str.length();
            str.append(v.getContext().getString(R.string.info));
            int end = str.length();
            str.setSpan(new AbsoluteSizeSpan(14, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new android.text.style.UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            str.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(v.getContext().getAssets(),"fonts/Asap-Italic.ttf")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceParity.setText(str);
        }
    }

    public class HeaderKitsHolder extends RecyclerView.ViewHolder {
        public RecyclerView kitsPager;

        public HeaderKitsHolder(View v) {
            super(v);
            kitsPager = (RecyclerView)v.findViewById(R.id.kits);
        }
    }

    public class HeaderChipsHolder extends RecyclerView.ViewHolder {
        public FlexboxLayout chipsView;

        public HeaderChipsHolder(View v) {
            super(v);
            chipsView = (FlexboxLayout)v.findViewById(R.id.chips);
        }
    }

    public class HeaderBannerHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public View dividerView;
        public LinearLayout textContainer;
        public LinearLayout showmoreView;
        public LinearLayout showmoreShadow;
        public ImageView imageView;
        public TextView titleView;
        public TextView disclaimerView;
        public TextView descriptionView;
        public ProgressBar progressBar;
        public TextView linkView;

        public HeaderBannerHolder(View v) {
            super(v);
            backgroundView = v.findViewById(R.id.background);
            dividerView = v.findViewById(R.id.divider);
            textContainer = (LinearLayout)v.findViewById(R.id.text_container);
            showmoreView = (LinearLayout)v.findViewById(R.id.show_more);
            showmoreShadow = (LinearLayout)v.findViewById(R.id.show_more_shadow);
            imageView = (ImageView)v.findViewById(R.id.image);
            titleView = (TextView)v.findViewById(R.id.title);
            descriptionView = (TextView)v.findViewById(R.id.description);
            disclaimerView = (TextView)v.findViewById(R.id.disclaimer);
            progressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
            linkView = (TextView)v.findViewById(R.id.link);
            // The link text is always underlined, whatever bind later sets.
            linkView.setPaintFlags(linkView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    public class HeaderHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvOther;

        public HeaderHolder(View v) {
            super(v);
            tvTitle = (TextView)v.findViewById(R.id.tvTitleCategory);
            tvOther = (TextView)v.findViewById(R.id.tvOther);
        }
    }

    public class HeaderPromoHolder extends RecyclerView.ViewHolder {
        public View backgroundView;
        public ImageView imageView;
        public TextView nameView;


        public HeaderPromoHolder(View v) {
            super(v);
            backgroundView = v.findViewById(R.id.background);
            imageView = (ImageView)v.findViewById(R.id.image);
            nameView = (TextView)v.findViewById(R.id.name);
        }
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        public TextView tvPriorityBadge;
        public TextView tvName;
        public TextView tvShort;
        public TextView tvPricePerType;
        public View cardProduct;
        private ImageView ivProdImage;
        public View discountContainer;
        private TextView tvDiscount;
        private TextView tvMax;
        public TextView tvLastPrice;
        public TextView tvOriginalPrice;
        private TextView tvCounter;
        private ImageView brandPromotionIcon;

        public SimpleViewHolder(View v) {
            super(v);
            tvPriorityBadge = (TextView)v.findViewById(R.id.priority_badge);
            tvName = (TextView)v.findViewById(R.id.tvName);
            cardProduct = v.findViewById(R.id.cardProduct);
            ivProdImage = v.findViewById(R.id.ivProdImage);
            tvShort = v.findViewById(R.id.tvShort);
            tvPricePerType = v.findViewById(R.id.tvPricePerType);
            tvLastPrice = v.findViewById(R.id.tvLastPrice);
            brandPromotionIcon = v.findViewById(R.id.brand_promotion_icon);

            discountContainer = v.findViewById(R.id.discountContainer);
            tvCounter = v.findViewById(R.id.tvCounter);
            tvOriginalPrice = v.findViewById(R.id.tvOriginalPrice);
            tvDiscount = v.findViewById(R.id.tvDiscount);
            tvMax = v.findViewById(R.id.tvMax);

        }
    }

    public class ManualViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivProdImage;
        public TextView tvName;
        public TextView tvShort;
        public View cardProduct;

        public ManualViewHolder(View v) {

            super(v);
            ivProdImage = v.findViewById(R.id.ivProdImage);
            tvName = v.findViewById(R.id.tvName);
            tvShort = v.findViewById(R.id.tvShort);
            cardProduct = v.findViewById(R.id.cardProduct);

        }
    }

    /**
     * Clears and refills the list object received by the constructor, then rereads the store and
     * rebinds everything. If products is that same object, clear empties it first and the adapter
     * ends up with no items.
     */
    public void changeProduct(ArrayList<Product> products) {
        mItems.clear();
        mItems.addAll(products);
        this.store = Hawk.get("store");
        notifyDataSetChanged();
    }

    /**
     * While a banner stays present, only its slot is rebound, at the position worked out as in
     * getItemViewType. Gaining or losing a banner changes the header count and so every later
     * position, which needs a full refresh. Going from null to null does nothing.
     */
    public void updateBanner(Banner banner) {
        boolean hadBanner = hasBanner();
        this.banner = banner;
        if (hadBanner && hasBanner())
            notifyItemChanged((isHome ? 2 : 1) + (hasKitsHeader() ? 1 : 0) + (hasChips() ? 1 : 0));
        else if (hadBanner != hasBanner())
            notifyDataSetChanged();
    }

    private boolean hasPriceParity() {
        // False when no store was found in Hawk.
        return this.store != null && this.store.hasPriceParity();
    }

    private boolean hasKitsHeader() {
        // The kits row appears when either source is enabled for the store and non-empty.
        return hasKits() || hasBrandPromotions();
    }

    private boolean hasBrandPromotions() {
        return this.store.brand_promo_enabled && this.brandPromotions != null && this.brandPromotions.size() > 0;
    }

    private boolean hasKits() {
        return this.store.kit_enabled && this.kits != null && this.kits.size() > 0;
    }

    private boolean hasBanner() {
        return this.banner != null;
    }

    /**
     * One entry in the chip bar; position is the adapter position of the category row it jumps to.
     */
    private class Chip {
        private int position;
        private String name;
        private boolean frozen;
    }

}
