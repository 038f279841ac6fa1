/*
 * Turns a list of categories into one flat list of Product rows for a sectioned RecyclerView: a
 * header row per category, an optional promo header, a capped slice of its products and optional
 * rows for adding a product by hand. Categories arrive through setCategories or refreshCategory
 * rather than the argument bundle, and the rows and adapter are built once both the level and the
 * views are ready, by setCategories, setupViews or onStart. refreshCart then copies cart
 * quantities onto the rows. Clicks and category chips are forwarded to the OnSelectStoreList
 * listener, a button fades in past the first rows to scroll back to the top, and brand promotion
 * summaries update the banner in place.
 */
package it.rallenex.rallenex.views.fragments.store.categories;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.orhanobut.hawk.Hawk;
import com.tonicartos.superslim.LayoutManager;

import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.interfaces.ISelectCategory;
import it.rallenex.rallenex.interfaces.OnItemClickListener;
import it.rallenex.rallenex.interfaces.OnSelectStoreList;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.market.Category;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.store.Banner;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.utils.brandPromotion.BrandPromotionUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.adapters.CategoriesProductAdapter;
import it.rallenex.rallenex.views.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.parceler.Parcels;

public class StoreCategoriesListFragment extends BaseFragment implements OnItemClickListener, ISelectCategory {

    /**
     * Rows a scroll may animate through; a longer jump first snaps to this distance from the
     * target so the smooth part stays short.
     */
    private static final int SMOOTH_SCROLL_RANGE = 15;
    /**
     * States of the top button fade: none running, fading out, or fading in.
     */
    private static final int ANIMATING_NONE = -1;
    private static final int ANIMATING_HIDE = 0;
    private static final int ANIMATING_SHOW = 1;

    private RecyclerView rvCategory;
    private LinearLayout llNotFound;
    /**
     * -1 until setupViews reads the level argument; while it is negative, setCategories only
     * stores the list.
     */
    private int levelCategories = -1;
    private ArrayList<Category> categories;
    private ArrayList<Kit> kits;
    private ArrayList<Product> allProduct;
    private CategoriesProductAdapter catProdAdapter;
    private OnSelectStoreList listener;
    private String categoryId, lastlevel;

    private double percentageStore;
    private boolean issearch;
    private String brandPromoId;
    private ArrayList<BrandPromotion> brandPromotions;
    private BrandPromotion brandPromotion;
    private ImageButton topButton;

    private LayoutManager layoutManager;
    /**
     * Holds the fade target in progress, so repeated onScrolled calls do not restart the same
     * animation.
     */
    private int animating;
    private boolean showPriority;
    /**
     * A non-null banner hides the header links in createCategories and is required for brand promo
     * banner updates.
     */
    private Banner banner;

    public StoreCategoriesListFragment() {
        // Required empty public constructor
    }

    /**
     * The category list is not put in the bundle but handed over through setCategories; at that
     * point levelCategories is still -1, so the list is only stored and setupViews builds it
     * later. A null kits list becomes an empty one.
     */
    public static StoreCategoriesListFragment createInstance(ArrayList<Category> list, List<BrandPromotion> brandPromotions, List<Kit> kits, BrandPromotion brandPromotion,
                                                             int level, String brandPromoId, double min, String lastlevel, String id, boolean issearch, boolean showPriority, Banner banner) {
        StoreCategoriesListFragment mFragment = new StoreCategoriesListFragment();
        Bundle args = new Bundle();
        args.putParcelable("brandPromotions", Parcels.wrap(brandPromotions));
        args.putParcelable("brandPromotion", Parcels.wrap(brandPromotion));
        args.putParcelableArrayList("kits", kits == null ? new ArrayList<Kit>(0) : new ArrayList<>(kits));
        args.putParcelable("banner", banner);
        args.putInt("level", level);
        args.putString("brandPromoId", brandPromoId);
        args.putString("lastlevel", lastlevel);
        args.putBoolean("issearch", issearch);
        args.putDouble("percentage", min);
        args.putString("categoryId", id);
        args.putBoolean("showPriority", showPriority);
        mFragment.setArguments(args);
        mFragment.setCategories(list);
        return mFragment;
    }

    @Override
    protected void selectNavigationIcon() {

    }

    @Override
    protected int getResLayout() {
        return R.layout.frag_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void setupViews() {
        Bundle args = getArguments();
        if (args!=null) {
            kits = args.getParcelableArrayList("kits");
            brandPromotions = Parcels.unwrap(args.getParcelable("brandPromotions"));
            brandPromotion = Parcels.unwrap(args.getParcelable("brandPromotion"));
            levelCategories = args.getInt("level");
            percentageStore = args.getDouble("percentage");
            issearch = args.getBoolean("issearch");
            lastlevel = args.getString("lastlevel");
            brandPromoId = args.getString("brandPromoId");
            categoryId = args.getString("categoryId");
            showPriority = args.getBoolean("showPriority");
            banner = args.getParcelable("banner");

            layoutManager = new LayoutManager(getActivity());
            rvCategory.setLayoutManager(layoutManager);

            topButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // More than 15 rows down, the list first jumps to row 15 (or the item count if
                    // smaller) so the smooth scroll to 0 covers few rows.
                    if (layoutManager.findFirstVisibleItemPosition() > SMOOTH_SCROLL_RANGE) {
                        rvCategory.scrollToPosition(Math.min(SMOOTH_SCROLL_RANGE, catProdAdapter.getItemCount()));
                    }
                    rvCategory.smoothScrollToPosition(0);
                }
            });

            animating = ANIMATING_NONE;

            rvCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Level-1 lists show the button once the first visible row is past 3, other
                    // levels past 2; e.g. at level 2, row 3 shows it and row 2 hides it.
                    boolean shouldBeShown = layoutManager.findFirstVisibleItemPosition() > (levelCategories == 1 ? 3 : 2);
                    int targetState = shouldBeShown ? ANIMATING_SHOW : ANIMATING_HIDE;
                    // start a fade only when not already animating towards the target state
                    if (animating != targetState) {
                        final boolean showButton = shouldBeShown;
                        // Visibility is set before fading in so the fade can be seen; hiding waits
                        // for the end action so the button stays visible while fading out.
                        if (shouldBeShown) {
                            topButton.setVisibility(View.VISIBLE);
                        }
                        animating = targetState;
                        topButton
                                .animate()
                                .alpha(shouldBeShown ? 1f : 0f)
                                .setDuration(200L)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!showButton) {
                                            topButton.setVisibility(View.GONE);
                                        }
                                        // Clearing the state lets the next scroll start a fade in
                                        // either direction.
                                        animating = ANIMATING_NONE;
                                    }
                                }).start();
                    }
                }
            });

            // Builds now only if setCategories already supplied the list; otherwise a later
            // setCategories call builds it, as levelCategories is then set.
            if (categories!=null) {
                createCategories();
                createAdapter();
                refreshCart();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Builds on start when the list is known but no adapter exists yet.
        if (catProdAdapter==null && categories!=null) {
            createCategories();
            createAdapter();
            refreshCart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MixpanelUtils.showNotificationIfAvailable(getActivity());
    }

    private void createAdapter() {
        // The two level flags tell the adapter whether the level is below 3 and whether it is 1;
        // the fragment passes itself as both the click and the category callback.
        catProdAdapter = new CategoriesProductAdapter(allProduct,brandPromotions, kits, banner, percentageStore, levelCategories<3, levelCategories==1, showPriority, this, this);
        // After the adapter is set, change animations are turned off on the item animator, which
        // is cast to SimpleItemAnimator.
        rvCategory.setAdapter(catProdAdapter);
        ((SimpleItemAnimator) rvCategory.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
        // Builds immediately only once setupViews has read the level; before that the list is just
        // kept.
        if (levelCategories>=0) {
            createCategories();
            createAdapter();
            refreshCart();
        }
    }

    private void createCategories() {
        // Rebuilt from scratch on each call, so rows from earlier categories do not linger.
        allProduct = new ArrayList<>();
        // Category ids for which no add-by-hand row is offered; contains(null) is false, so a null
        // categoryId is not excluded.
        List<String> excludedCategoryIds = Arrays.asList("acquisti", "preferiti", "risparmia", "brand_promo", "kit", "promo", "100191", "690", "691");
        if (categories!=null) {
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                // Promo categories appear only when the stored store has promo enabled, in which
                // case setCat is called on them; otherwise they are skipped. A Store must be
                // stored under "store".
                if (category.isPromo()){
                    Store store = Hawk.get("store");
                    if(store.promo_enabled){
                        category.setCat();
                    } else {
                        continue;
                    }
                }
                // Only categories with at least one product in branch produce rows; empty ones add
                // nothing.
                int size = category.branch==null ? 0 : category.branch.size();
                if (size>0) {
                    // Header row for the category, marked by bcategory and carrying the category
                    // with its id, name and frozen flag.
                    Product product = new Product();
                    product.bcategory = true;
                    product.cat = category;
                    product.categoryName = category.name;
                    product.category_id = category.id;
                    product.frozen = category.frozen;

                    if (size<=0) {
                        product.hideCategory = true;
                        product.hideOther = true;
                    } else if (banner!=null) {
                        product.hideCategory = true;
                        product.hideOther = true;
                    } else if (!product.category_id.equals("preferiti") && size < 4 || product.category_id.equals("preferiti") && size < 5) {
                        product.hideOther = !category.isPromo();
                        product.hideCategory = false;
                    } else {
                        product.hideOther = false;
                        product.hideCategory = false;
                    }

                    allProduct.add(product);

                    // Promo categories at level 3 or lower get a banner header built from the
                    // category, right after their header row.
                    if (category.isPromo() && levelCategories<=3) {
                        Product headerPromo = new Product();
                        headerPromo.bheaderpromo = true;
                        headerPromo.cat = category;
                        headerPromo.banner = Banner.fromCategory(category);
                        allProduct.add(headerPromo);
                    }


                    // Caps the slice below level 3, and at level 3 only for promo categories:
                    // promo keeps 3 products, others 4. E.g. level 2 with 10 products adds 4,
                    // while level 3 non-promo adds all 10.
                    if (levelCategories<3 || levelCategories<=3 && category.isPromo()) {

                        int maxProducts = category.isPromo() ? 3 : 4;

                        if (size > maxProducts) size = maxProducts;
                    }

                    for (int m = 0; m < size; m++) {
                        allProduct.add(category.branch.get(m));
                    }

                    // At level 3 outside search, each non-promo, non-excluded category ends with
                    // its own add-by-hand row.
                    if (manualEnabled() && levelCategories == 3 && !issearch && !category.isPromo() && !excludedCategoryIds.contains(product.category_id)) {
                        Product productManual = new Product();
                        productManual.bmanual = true;
                        productManual.category_id = product.category_id;
                        productManual.search=calculateSearch();
                        allProduct.add(productManual);
                    }
                }
            }
        }

        // An empty search shows the not-found view and adds no trailing row.
        if (issearch && allProduct.size()==0) {
            llNotFound.setVisibility(View.VISIBLE);
        } else {
            // Adds one trailing add-by-hand row for search results, or below level 3 when the
            // screen's categoryId is not excluded; in search it carries no category id.
            if (manualEnabled() && (issearch || levelCategories < 3 && !excludedCategoryIds.contains(categoryId))) {
                Product productManual = new Product();
                productManual.bmanual = true;
                productManual.category_id = issearch ? null : categoryId;
                productManual.search=calculateSearch();
                allProduct.add(productManual);
            }
            llNotFound.setVisibility(View.GONE);
        }
    }

    public void refreshCart() {
        if (catProdAdapter!=null) {
            // Each row's quantity is reset to 0 before the cart lookup, so rows whose product has
            // left the cart show 0 rather than an old count.
            List<Product> cartItem = catProdAdapter.getItems();
            if (cartItem!=null && cartItem.size()>0) {
                for (Product product : cartItem) {
                    product.quantity = 0;
                    Product cart = S24Application.get().getCartItem(product.id);
                    if (cart != null) {
                        product.quantity = cart.quantity;
                    }
                }
            }
            // Both null and "0" mean no brand promotion, so the summary is refreshed only for a
            // real id.
            if (brandPromoId != null && !brandPromoId.equalsIgnoreCase("0")) {
                onRefreshBrandPromo(brandPromoId);
            }
            catProdAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void findViews(View v) {
        // Looks views up only on the first call, keeping the same references if findViews runs
        // again.
        if (rvCategory==null) {
            rvCategory = (RecyclerView) v.findViewById(R.id.rvCategory);
            llNotFound = (LinearLayout) v.findViewById(R.id.llNotFound);
            topButton = (ImageButton) v.findViewById(R.id.top);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onItemClick(int position) {
        // Position indexes the adapter's current items; add-by-hand rows pass their category id
        // and search string, and all other rows select the product.
        Product product = catProdAdapter.getItems().get(position);
        if (product.bmanual){
            listener.onAddManual(product.category_id, product.search);
        } else {
            listener.onSelectProduct(product);
        }
    }

    @Override
    public void onSelectCategory(String idL1, String name, int level) {
        // Level 4 opens the first promo category whose id matches; a non-promo category with that
        // id is ignored.
        if (level==4) {
            for (Category data : categories) {
                if (data.isPromo() && data.id.equals(idL1)) {
                    listener.open4thLevel(name, data);
                    break;
                }
            }
        } else {
            // From level 2 on, lastlevel is sent as parent with idL1 as child; at lower levels
            // idL1 goes first with an empty child. The fragment's own level is passed, not the
            // level argument.
            if (levelCategories>=2) {
                listener.onSelectCategory(lastlevel, idL1, name, levelCategories);
            } else {
                listener.onSelectCategory(idL1, "", name, levelCategories);
            }
        }
    }

    @Override
    public void onKitClick(Kit kit) {
        if (listener != null) {
            listener.showKit(kit);
        }
    }

    @Override
    public void onShowPriceParityInfoClick() {
        if (listener != null) {
            listener.showPriceParityInfo();
        }
    }

    @Override
    public void onCategoryChipClick(int adapterPosition) {
        if (listener != null) {
            int currentPosition = layoutManager.findFirstVisibleItemPosition();
            // E.g. from row 2 to row 40 the list jumps to row 25 and smoothly scrolls the last 15;
            // from 40 to 2 it jumps to row 17, capped at the item count.
            if (Math.abs(currentPosition - adapterPosition) > SMOOTH_SCROLL_RANGE) {
                rvCategory.scrollToPosition(currentPosition < adapterPosition ?
                        Math.max(adapterPosition - SMOOTH_SCROLL_RANGE, 0) :
                        Math.min(adapterPosition + SMOOTH_SCROLL_RANGE, catProdAdapter.getItemCount()));
            }
            rvCategory.smoothScrollToPosition(adapterPosition);
        }
    }

    @Override
    public void onRefreshBrandPromo(String id) {
        if (listener != null) {
            listener.updateBrandPromoSummary(id);
        }
    }

    public void refreshCategory(ArrayList<Category> categories) {
        // Rebuilds the rows; when there is no adapter yet, only allProduct is rebuilt.
        this.categories = categories;
        createCategories();
        if (catProdAdapter!=null) {
            catProdAdapter.changeProduct(allProduct);
            refreshCart();
        }
    }

    public void setListenter(OnSelectStoreList listener) {
        this.listener = listener;
    }

    public void setTop() {
        // Jumps without animation.
        rvCategory.scrollToPosition(0);
    }

    private boolean manualEnabled() {
        Store store = Hawk.get("store");
        // Both the global flag, false when unset, and the stored store's own flag must be true.
        return Hawk.get("manual_enabled", false) && store.manual_enabled;
    }

    private String calculateSearch() {
        // Builds "key:value;" pairs; e.g. a level-3 non-search screen with an id gives
        // "plat:android-app;offers:null;route:2nd-page;".
        StringBuilder builder = new StringBuilder();

        builder.append("plat").append(":").append("android-app").append(";");

        builder.append("offers").append(":").append("null").append(";");

        builder.append("route").append(":");
        // The route is search-<categoryId> in search, home with no id or at level 1 or below,
        // 1st-page at level 2 and 2nd-page above that.
        if (issearch) {
            builder.append("search-").append(categoryId);
        } else {
            if (categoryId == null) {
                builder.append("home");
            } else	{
                if (levelCategories > 1) {
                    if (levelCategories == 2) {
                        builder.append("1st-page");
                    } else {
                        builder.append("2nd-page");
                    }
                } else {
                    builder.append("home");
                }
            }
        }
        builder.append(";");
        String res = builder.toString();
        // A result longer than 255 characters is cut to its first 254.
        return res.length() > 255 ? res.substring(0, 254) : res;
    }

    public void onBrandPromoSummaryLoaded(BrandPromotionSummary summary) {
        // Copies the summary's four counts into the held promotion, rebuilds the banner from it
        // with its full description HTML and hands that banner to the adapter.
        if (shouldUpdateBanner(summary)) {
            brandPromotion.setInCartQuantity(summary.in_cart_quantity);
            brandPromotion.setRequiredItemInCartQuantity(summary.required_item_in_cart_quantity);
            brandPromotion.setRequiredItemQuantity(summary.required_item_quantity);
            brandPromotion.setMinimumQuantity(summary.minimum_quantity);

            final Banner updatedBanner = Banner.fromBrandPromotion(brandPromotion, BrandPromotionUtils.getFullDescriptionHtml(getActivity(), brandPromotion, false));
            catProdAdapter.updateBanner(updatedBanner);
        }
    }

    private boolean shouldUpdateBanner(BrandPromotionSummary summary) {
        // Updates only when the promotion, summary, banner and adapter all exist and the screen's
        // brandPromoId equals the promotion's id, ignoring case.
        return brandPromotion != null && summary != null && banner != null && catProdAdapter != null &&
                brandPromoId.equalsIgnoreCase(brandPromotion.id);
    }
}
