/*
 * Drives the store browsing screen. It loads the selected store through StorePresenter, then swaps
 * StoreCategoriesListFragment instances in the store container as the user moves between home,
 * second, third and fourth category levels, search, offers, purchases, bookmarks, kits and brand
 * promotions. The presenter answers through the StoreListener methods here, which dismiss the
 * progress dialog, build the matching fragment and record the level. countFragment picks the
 * animation direction, while levelCategories and the select flags drive back navigation and the
 * cart route string. Most category openings first collapse the category header in
 * changeFragmentCloseAppBar and only dispatch the load or fragment swap when that animation ends.
 * The public static drawer helpers take any Activity, and Hawk holds the store, location and flags
 * read throughout.
 */
package it.rallenex.rallenex.views.activities.rallenex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.android.gms.location.places.Places;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.R;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.config.S24Constants;
import it.rallenex.rallenex.feature.plus.account.profile.AccountActivity;
import it.rallenex.rallenex.feature.plus.subscription.plan.SubscriptionActivity;
import it.rallenex.rallenex.interfaces.IChangeCapLocation;
import it.rallenex.rallenex.interfaces.OnSelectCategoriesFromTree;
import it.rallenex.rallenex.interfaces.OnSelectStoreList;
import it.rallenex.rallenex.interfaces.OnToolbar;
import it.rallenex.rallenex.interfaces.StoreListener;
import it.rallenex.rallenex.interfaces.store.IProductInCart;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.market.Category;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.store.Banner;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.models.rallenex.CategoryResponse;
import it.rallenex.rallenex.models.user.Profile;
import it.rallenex.rallenex.presenters.StorePresenter;
import it.rallenex.rallenex.utils.ResourceUtils;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.brandPromotion.BrandPromotionUtils;
import it.rallenex.rallenex.utils.math.MathUtils;
import it.rallenex.rallenex.utils.plus.PlusUiUtils;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;
import it.rallenex.rallenex.views.activities.BaseActivity;
import it.rallenex.rallenex.views.activities.SearchActivity;
import it.rallenex.rallenex.views.activities.cartcheckout.CartAndCheckoutActivity;
import it.rallenex.rallenex.views.activities.personalArea.HelpActivity;
import it.rallenex.rallenex.views.activities.personalArea.InviteFriendActivity;
import it.rallenex.rallenex.views.activities.personalArea.OrdersActivity;
import it.rallenex.rallenex.views.activities.personalArea.ShoppingListsActivity;
import it.rallenex.rallenex.views.customviews.AllCategoriesView;
import it.rallenex.rallenex.views.customviews.ToolBarStore;
import it.rallenex.rallenex.views.dialogs.ChangeCapDialog;
import it.rallenex.rallenex.views.dialogs.loaders.DialogWaitProgress;
import it.rallenex.rallenex.views.dialogs.products.ManualProductDialog;
import it.rallenex.rallenex.views.dialogs.products.ProductDetailDialog;
import it.rallenex.rallenex.views.fragments.authentication.supermarket.StoreListChangeFragment;
import it.rallenex.rallenex.views.fragments.store.categories.StoreCategoriesListFragment;
import it.rallenex.rallenex.views.web.WebViewActivity;

import java.util.ArrayList;
import java.util.Date;

public class S24StoreActivity extends BaseActivity implements StoreListener, OnSelectCategoriesFromTree, IProductInCart,IChangeCapLocation, OnToolbar,OnSelectStoreList, View.OnClickListener, DialogInterface.OnDismissListener, ManualProductDialog.Listener {
    private StorePresenter homePresenter;
    private StoreListChangeFragment storeListFrag;
    private DialogWaitProgress dialogWait;
    private AlertDialog dialog;
    /**
     * Level currently on screen, 1 to 4. The level-loading callbacks compare it with their own
     * level to choose a forward or backward slide, then overwrite it.
     */
    private int countFragment;
    /**
     * Shared duration in ms for panel show and hide, and the start delay before the header regrows
     * in openCategories.
     */
    private final static int ANIMATION_DURATION=500;
    private final static int ACTIVITY_CART=102;
    private static final int VIEW_LEVEL_ONE=1;
    private static final int VIEW_LEVEL_TWO=2;
    private static final int VIEW_LEVEL_THREE=3;
    private static final int VIEW_LEVEL_FOUR=4;
    /**
     * Each flag marks the special listing the user entered. checkBackDrawer clears all of them
     * together below level four, and changeQuantity builds the cart route string from the first
     * one that is set.
     */
    private boolean selectedTree, selectedSearch,selectPurchasedCategories,selectBookmarkCategories,selectDiscountCategories,selectKitCategories,
            selectBrandPromoCategories;
    /**
     * Back-navigation target read by checkBackDrawer, which moves it toward 0 on each step; 0
     * means home is showing.
     */
    private int levelCategories;
    private String nameLevel1,nameLevel2,level2Categories, level3Categories;
    /**
     * True while the toolbar is in back mode. changeBarInBack and setNavigationHome act only when
     * this flag changes, so calling either of them twice does nothing the second time.
     */
    private boolean navigationInBack;
    private StoreCategoriesListFragment homeCategoriesFrag;
    private StoreCategoriesListFragment secondLevelCategoriesFrag;
    private StoreCategoriesListFragment thirdLevelCategoriesFrag;
    private StoreCategoriesListFragment searchFragment;
    private StoreCategoriesListFragment discountCategoriesFrag;
    private StoreCategoriesListFragment bookMarksCategoriesFrag;
    private StoreCategoriesListFragment kitCategoriesFrag;
    private StoreCategoriesListFragment brandPromoCategoriesFrag;
    private StoreCategoriesListFragment purchasedCategoriesFrag;
    @InjectView(R.id.drawer) DrawerLayout mDrawerLayout;
    @InjectView(R.id.toolbar) ToolBarStore toolbar;
    @InjectView(R.id.nav_view) NavigationView navigationView;
    /**
     * Store percentage taken from the Hawk store. It is handed to every list fragment and to the
     * product dialog, and replaced when another store is selected.
     */
    private double percentage;
    private String searchWord;
    private ProductDetailDialog productDialog;
    private ManualProductDialog manualProductDialog;
    private static final String LAST_LEVEL_ZERO="0";
    private static final String LAST_LEVEL_ONE="1";
    private static final String BRAND_PROMO_ID_NULL="0";
    private static final String LAST_LEVEL_THREE="3";
    private static final int SEARCH_WORD=123;
    private boolean exit;
    private StoreCategoriesListFragment fourthLevelCategoriesFrag;
    @InjectView(R.id.fmCategories)  LinearLayout fmCategories;
    @InjectView(R.id.divider) View divider;
    @InjectView(R.id.container_store_over)  FrameLayout container_store_over;
    @InjectView(R.id.allCategoriesBg) LinearLayout allCategoriesBg;
    private AllCategoriesView allCategoriesViews;
    /**
     * kitId and brandPromoId hold the id of the last kit or brand promotion opened through
     * showKit, for the route string in changeQuantity. lastAnalytics keeps the last analytics
     * screen name set here.
     */
    private String store_id, kitId, brandPromoId, lastAnalytics;
    /**
     * Set in onDestroy. showFragment, setProgress and the dialog-opening methods check it, so
     * nothing is committed or shown once the activity is destroyed.
     */
    private boolean destroyed=false;

    /**
     * Prepares a drawer for any activity: it prunes items, installs the click listener, applies
     * the profile state through updateDrawer and reports the drawer screen name to analytics each
     * time the drawer opens.
     */
    public static void setupDrawer(@NonNull final Toolbar toolbar, @NonNull final NavigationView navigationView, @NonNull final DrawerLayout mDrawerLayout, @NonNull final NavigationView.OnNavigationItemSelectedListener listener) {
        // Orders and saved carts are removed while the Hawk key store_opened is absent. Nothing in
        // this method adds them back, so they stay removed for this menu instance.
        if (!Hawk.contains("store_opened")) {
            navigationView.getMenu().removeItem(R.id.nav_orders);
            navigationView.getMenu().removeItem(R.id.nav_saved_carts);
        }

        // A null tint list keeps each menu icon in its own colours instead of the NavigationView
        // tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(listener);

        updateDrawer(toolbar, navigationView, ProfileManager.getProfile());

        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                S24Application.get().setAnalyticName("MENU DRAWER");
            }
        });
    }

    /**
     * Does nothing for a null profile and leaves the menu as it was.
     */
    public static void updateDrawer(@NonNull final Toolbar toolbar, @NonNull final NavigationView navigationView, @Nullable final Profile profile) {
        if (profile == null) return;

        // Nothing in this file adds the invite item back, so a later call with another plan does
        // not restore it.
        if (Profile.isWhiteLabel(profile.plan))
            navigationView.getMenu().removeItem(R.id.nav_invite);

        // Plus is offered only when all three hold: subscription_enabled is true, store_opened
        // exists and a location is stored.
        boolean enabled = Hawk.get("subscription_enabled", false) &&
                Hawk.contains("store_opened") && Hawk.get("location") != null;

        MenuItem item = navigationView.getMenu().findItem(R.id.nav_plus);
        item.setEnabled(enabled);
        item.setVisible(enabled);

        boolean plusOpened = PlusUiUtils.plusOpened();

        // The badged menu icon appears only for a profile that never had a subscription, has not
        // opened plus yet and has plus enabled. In every other case the plain icon is set.
        toolbar.setNavigationIcon(
            !profile.had_subscription && !plusOpened && enabled ?
                R.drawable.ic_menu_badge : R.drawable.ic_menu
        );

        // When plus is hidden, its icon and title are left as they were.
        if (!enabled) return;

        // Users who never subscribed get the promotional title built by ResourceUtils. Past
        // subscribers get the green icon and the plain title.
        if (!profile.had_subscription) {
            item.setIcon(R.drawable.ic_drawer_plus);

            item.setTitle(
                ResourceUtils.getMessage(navigationView.getContext(), R.string.rallenex_plus_drawer)
            );
        } else {
            item.setIcon(R.drawable.ic_drawer_plus_green);
            item.setTitle(R.string.rallenex_plus);
        }
    }

    /**
     * Returns the value NavigationView uses to decide whether to highlight the item: true for
     * navigation items, false for exit, so logging out leaves no item selected. Each navigation
     * case returns early when the caller already is the target screen, so tapping the current
     * screen's item starts nothing.
     */
    public static boolean onDrawerMenuItemClick(@NonNull Activity context, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_orders:
                if (context instanceof OrdersActivity) return true;

                context.startActivity(new Intent(context, OrdersActivity.class));

                // finishActivity closes the caller unless it is the store or cap screen, so the
                // new screen takes its place.
                finishActivity(context);

                break;
            case R.id.nav_saved_carts:
                if (context instanceof ShoppingListsActivity) return true;
                context.startActivity(new Intent(context, ShoppingListsActivity.class));

                finishActivity(context);

                break;
            case R.id.nav_invite:
                if (context instanceof InviteFriendActivity) return true;
                context.startActivity(new Intent(context, InviteFriendActivity.class));

                finishActivity(context);

                break;
            case R.id.nav_help:
                if (context instanceof HelpActivity) return true;
                context.startActivity(new Intent(context, HelpActivity.class));

                finishActivity(context);

                break;
            case R.id.nav_exit:
                ProfileManager.logout(context, false);

                return false;
            case R.id.nav_plus: {
                if (
                    context instanceof SubscriptionActivity ||
                    context instanceof AccountActivity
                ) return true;

                // Marks plus as opened before navigating, so the next updateDrawer drops the badge
                // icon. The profile must not be null here.
                PlusUiUtils.setPlusOpened();

                // A profile with a subscription plan id goes to its account screen; any other goes
                // to the subscription plans.
                if (ProfileManager.getProfile().subscription_plan_id != null) {
                    context.startActivity(
                        new Intent(context, AccountActivity.class)
                    );
                } else {
                    context.startActivity(
                        new Intent(context, SubscriptionActivity.class)
                    );
                }

                finishActivity(context);

                break;
            }
            case R.id.nav_quabevel: {
                if (context instanceof S24StoreActivity || context instanceof CapSelectedActivity) return true;

                Intent intent;

                if (Hawk.contains("store_opened"))
                    intent = new Intent(context, S24StoreActivity.class);
                else intent = new Intent(context, CapSelectedActivity.class);

                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so the
                // chosen screen becomes the only one. That screen is the store when store_opened
                // exists, otherwise cap selection.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                context.startActivity(intent);

                finishActivity(context);

                break;
            }
        }

        return true;
    }

    /**
     * The store and cap-selection screens are never finished here. They are only replaced by the
     * CLEAR_TASK start in nav_quabevel.
     */
    private static void finishActivity(@NonNull Activity context) {
        if (context instanceof S24StoreActivity || context instanceof CapSelectedActivity) return;

        context.finish();
    }

    @Override
    protected void onDestroy() {
        // destroyed is raised after super.onDestroy. Presenter callbacks and animator listeners
        // that arrive later read it to skip fragment work.
        super.onDestroy();

        destroyed=true;
    }

    /**
     * initToolbar calls toolbar.init before initStore writes the store name into the toolbar, so
     * this order matters. startStore runs last, once the drawer and click listener are in place;
     * its result arrives in onStoreLoaded.
     */
    @Override protected void setupViews() {
        initPresenter();
        initToolbar();
        initStore();

        fmCategories.setOnClickListener(this);

        final S24StoreActivity context = this;

        // Any drawer selection first closes the drawer and folds the categories overlay and the
        // store list, then hands the item to onDrawerMenuItemClick.
        setupDrawer(toolbar, navigationView, mDrawerLayout, item -> {
            context.mDrawerLayout.closeDrawers();

            if (context.allCategoriesViews != null) {
                context.allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
                context.allCategoriesBg.setPadding(0, 0, 0, 0);
                context.allCategoriesViews.hide(ANIMATION_DURATION);
            }

            if (context.storeListFrag != null) {
                context.storeListFrag.hide(ANIMATION_DURATION);
                context.toolbar.showDown();
            }

            return onDrawerMenuItemClick(context, item);
        });

        startStore();
    }

    private void initStore() {
        // Expects Hawk to hold a store; a missing one fails at store.store_id. The title joins
        // brand and name with a space: brand "abc" with an empty name gives "abc ", trimmed to
        // "abc" before capitalising. When both are empty the toolbar title is left unchanged.
        Store store = (Store) Hawk.get("store");
        LocationCap locationCap = (LocationCap) Hawk.get("location");

        store_id = store.store_id;
        percentage= store.percentage;

        StringBuilder storeName = new StringBuilder();

        if (!StringUtils.isEmpty(store.brand)) {
            storeName.append(store.brand).append(" ");
        }

        storeName.append(StringUtils.isEmpty(store.name) ? "" : store.name);

        if (StringUtils.noEmpty(storeName.toString()))
            toolbar.setStore(StringUtils.nicelyCapitalize(storeName.toString().trim()), locationCap.postal_code);
    }

    private void initToolbar() {
        toolbar.init(this);
        // The toolbar becomes the support action bar after init. Its up indicator shows the menu
        // icon, and onOptionsItemSelected turns taps on it into checkBackDrawer(false).
        setSupportActionBar(toolbar);

        toolbar.setBackgroundResource(R.color.green24);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void initPresenter() {
        homePresenter = new StorePresenter(this, Places.getGeoDataClient(this, null));
    }

    private void startStore() {
        // The progress dialog is shown before loading. The callbacks that end a load, such as
        // onStoreLoaded and showNetworkError, call deleteProgress. The location defaults to null,
        // so loadSite may receive null.
        setProgress();

        Store store = (Store) Hawk.get("store");
        LocationCap locationCap = Hawk.get("location", null);

        homePresenter.loadSite(store, locationCap);
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.fmCategories) openCloseAllCategories();
    }


    /**
     * Rebuilds the screen for the loaded store. The old home fragment is dropped so
     * showHomeCategories builds one from fresh presenter data, and the overlay is rebuilt.
     * countFragment is set to 1 first, so home is swapped in without a slide. An open store-list
     * panel is folded, the progress dialog closes, and the update check runs last.
     */
    @Override public void onStoreLoaded() {
        removeAllStoreFragment();
        createAllCategories();
        countFragment=VIEW_LEVEL_ONE;
        removeTopFragment();
        showHomeCategories();
        deleteProgress();
        checkUpdate();
    }

    @Override public void setTop() {
        if (homeCategoriesFrag!=null) {
            homeCategoriesFrag.setTop();
        }
    }

    /**
     * Replaces any previous overlay with a new one built from the presenter's full category list
     * and sized to fill container_store_over. The header background is reset to the closed look
     * when an old overlay is removed.
     */
    private void createAllCategories(){
        if (allCategoriesViews!=null && allCategoriesViews.getParent()!=null){
            allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
            allCategoriesBg.setPadding(0, 0, 0, 0);
            container_store_over.removeView(allCategoriesViews);
            allCategoriesViews=null;
        }
        allCategoriesViews=new AllCategoriesView(this, homePresenter.getAllCategories());
       container_store_over.addView(allCategoriesViews, new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams. MATCH_PARENT,
            FrameLayout.LayoutParams. MATCH_PARENT
        ));

        allCategoriesViews.setUp(this, homePresenter.hasPurchased(), homePresenter.hasDiscount(),homePresenter.hasFavorites());
        // A zero-duration hide makes the new overlay start closed without animating.
        allCategoriesViews.hide(0);
    }

    /**
     * Reuses homeCategoriesFrag when it exists; only removeAllStoreFragment clears it. With
     * countFragment above 1 the home list slides back in. At 1, next is false, so it is swapped
     * with no custom animation.
     */
    private void showHomeCategories() {
        S24Application application = S24Application.get();
        lastAnalytics="NEGOZIO: TUTTE LE CATEGORIE";
        application.setAnalyticName("NEGOZIO: TUTTE LE CATEGORIE");
        if (homeCategoriesFrag==null) {
            homeCategoriesFrag=StoreCategoriesListFragment.createInstance(
                    homePresenter.getCategoriesHomeStore(), homePresenter.getBrandPromotions(), homePresenter.getKits(), null,
                    VIEW_LEVEL_ONE,LAST_LEVEL_ZERO,percentage, LAST_LEVEL_ZERO,null,false,false,
                    null
            );
            homeCategoriesFrag.setListenter(this);
        }
        showFragment(homeCategoriesFrag, "level1", R.id.container_store, (countFragment > VIEW_LEVEL_ONE), countFragment > VIEW_LEVEL_ONE ?S24Constants.TYPE_ANIMATION_BACK:S24Constants.TYPE_ANIMATION_ALPHA,0);
        countFragment=VIEW_LEVEL_ONE;
    }




    /**
     * The animation follows countFragment: coming from home (1) the list slides forward, and
     * coming from level 3 or 4 it slides back. A new fragment is built on each call from
     * level2Categories, which is stored by onSelectCategory.
     */
    @Override public void onLoadCategoriesLevel2(CategoryResponse categories, final String nameLevel1) {
            deleteProgress();
            secondLevelCategoriesFrag=StoreCategoriesListFragment.createInstance((ArrayList) categories.list, null, null, null,VIEW_LEVEL_TWO,LAST_LEVEL_ZERO,percentage,level2Categories,nameLevel1,
                    false,
                    false, null);
            secondLevelCategoriesFrag.setListenter(this);
            showFragment(secondLevelCategoriesFrag,"level2",R.id.container_store, true, (countFragment<VIEW_LEVEL_TWO?S24Constants.TYPE_ANIMATION_NEXT:S24Constants.TYPE_ANIMATION_BACK), 0);
            countFragment=VIEW_LEVEL_TWO;
    }

    /**
     * Uses the same direction rule as level 2, compared against 3. The new fragment replaces
     * thirdLevelCategoriesFrag, which checkBackDrawer later brings back.
     */
    @Override public void onLoadCategoriesLevel3(CategoryResponse categories, final String nameLevel2, final String last_level) {
            deleteProgress();
            thirdLevelCategoriesFrag=StoreCategoriesListFragment.createInstance((ArrayList) categories.list, null, null, null,VIEW_LEVEL_THREE,LAST_LEVEL_ZERO,percentage,level3Categories,last_level
                    ,false,true,
                    null);
            thirdLevelCategoriesFrag.setListenter(this);
            showFragment(thirdLevelCategoriesFrag,"level3",R.id.container_store,true, (countFragment<VIEW_LEVEL_THREE?S24Constants.TYPE_ANIMATION_NEXT:S24Constants.TYPE_ANIMATION_BACK),0);
            countFragment=VIEW_LEVEL_THREE;
    }

    /**
     * The title is the third home entry's name (index 2). Purchases use index 0 and bookmarks
     * index 1, so the home list must keep this order and hold at least three entries.
     */
    @Override public void onLoadOffers(CategoryResponse categories) {
        selectDiscountCategories=true;
        deleteProgress();
        changeBarInBack();
        toolbar.changeToolBarTitleSwitch(homePresenter.getCategoriesHomeStore().get(2).name);
        discountCategoriesFrag=StoreCategoriesListFragment.createInstance(new ArrayList<>(categories.list), null, null, null,VIEW_LEVEL_THREE,LAST_LEVEL_ZERO,percentage,LAST_LEVEL_ONE,"risparmia",false,false,
                null);
        discountCategoriesFrag.setListenter(this);
        showFragment(discountCategoriesFrag,"level3",R.id.container_store,true, S24Constants.TYPE_ANIMATION_NEXT,0);
        countFragment=VIEW_LEVEL_THREE;
    }

    /**
     * Does nothing without a presenter and a store id. The kit's id goes to kitId or brandPromoId
     * depending on isBrandPromo, so the cart route string can name it.
     */
    @Override
    public void showKit(Kit kit) {
        if (homePresenter!=null && store_id !=null){
            setProgress();
            if (!kit.isBrandPromo)
                kitId=kit.id;
            else brandPromoId=kit.id;
            homePresenter.loadKit(store_id, kit);
        }
    }

    @Override
    public void updateBrandPromoSummary(String promo) {
        if (homePresenter != null && store_id != null)
            homePresenter.updateBrandPromoSummary(store_id, promo);
    }

    /**
     * changeFragmentCloseAppBar starts a 200 ms animation and shows brandPromoCategoriesFrag only
     * when that animation ends, so creating the fragment right after the call is early enough. The
     * promotion becomes a single category whose banner carries the full HTML description.
     */
    @Override
    public void onLoadBrandPromotion(BrandPromotion brandPromo) {
        ArrayList<Category> categories = new ArrayList<>(1);

        categories.add(new Category("brand_promo", brandPromo.name, brandPromo.id, brandPromo.details));

        selectBrandPromoCategories = true;

        deleteProgress();

        changeBarInBack();
        changeFragmentCloseAppBar(
            "", "",
            VIEW_LEVEL_THREE, false, true,
            brandPromo.name
        );

        brandPromoCategoriesFrag = StoreCategoriesListFragment.createInstance(
                categories, null, null, brandPromo,
                VIEW_LEVEL_THREE, brandPromo.id,
                percentage, LAST_LEVEL_ONE,
                "brand_promo", false,
                false, Banner.fromBrandPromotion(brandPromo, BrandPromotionUtils.getFullDescriptionHtml(this, brandPromo, false))
        );
        brandPromoCategoriesFrag.setListenter(this);

        countFragment = VIEW_LEVEL_THREE;
    }

    /**
     * Expects onLoadBrandPromotion to have created the fragment first; while
     * brandPromoCategoriesFrag is still null this call throws.
     */
    @Override
    public void onLoadBrandPromotionSummary(BrandPromotionSummary brandPromoSummary) {
        brandPromoCategoriesFrag.onBrandPromoSummaryLoaded(brandPromoSummary);
    }

    /**
     * Follows the brand-promotion pattern: the header collapse starts with kit set to true, and
     * its end callback shows the kitCategoriesFrag built below. The kit's slug is used as the
     * category id.
     */
    @Override public void onLoadKit(Kit kit) {
        ArrayList<Category> categories=new ArrayList<>(1);
        categories.add(new Category("kit", kit.title, kit.slug, kit.details));
        selectKitCategories=true;
        deleteProgress();
        changeBarInBack();
        changeFragmentCloseAppBar(
            "", "", VIEW_LEVEL_THREE,
            true, false, kit.title
        );
        kitCategoriesFrag=StoreCategoriesListFragment.createInstance(categories,
                null, null, null,
            VIEW_LEVEL_THREE, LAST_LEVEL_ZERO, percentage,
            LAST_LEVEL_ONE, "kit", false, false,
                Banner.fromKit(kit)
        );

        kitCategoriesFrag.setListenter(this);
        countFragment=VIEW_LEVEL_THREE;
    }

    /**
     * Shows its fragment at once with a forward slide. When the purchases load is started from
     * changeFragmentCloseAppBar, the header collapse has already run.
     */
    @Override public void onLoadPurchased(CategoryResponse categories) {
        selectPurchasedCategories=true;
        deleteProgress();
        changeBarInBack();
        toolbar.changeToolBarTitleSwitch(homePresenter.getCategoriesHomeStore().get(0).name);
        purchasedCategoriesFrag=StoreCategoriesListFragment.createInstance(new ArrayList<>(categories.list), null, null, null,VIEW_LEVEL_THREE,LAST_LEVEL_ZERO,percentage,LAST_LEVEL_ONE,"acquisti",false,false,
                null);
        purchasedCategoriesFrag.setListenter(this);
        showFragment(purchasedCategoriesFrag,"level3",R.id.container_store,true, S24Constants.TYPE_ANIMATION_NEXT,0);
        countFragment=VIEW_LEVEL_THREE;
    }

    /**
     * Lists bookmarks already held by the presenter, so there is no load to wait for. It is
     * reached from the collapse callback for titles containing "preferiti".
     */
    private void openBookMarksCategories(){
        selectBookmarkCategories=true;
        deleteProgress();
        changeBarInBack();
        toolbar.changeToolBarTitleSwitch(homePresenter.getCategoriesHomeStore().get(1).name);
        bookMarksCategoriesFrag=StoreCategoriesListFragment.createInstance(homePresenter.getBookMarksCategories(),
                null, null, null,VIEW_LEVEL_THREE,
            LAST_LEVEL_ZERO,percentage, LAST_LEVEL_ONE,"preferiti",false,false,
                null);
        bookMarksCategoriesFrag.setListenter(this);
        showFragment(bookMarksCategoriesFrag,"level3",R.id.container_store,true, S24Constants.TYPE_ANIMATION_NEXT,0);
        countFragment=VIEW_LEVEL_THREE;
    }

    /**
     * Passes the literal "search" as the title so the collapse callback takes its search branch,
     * which shows the searchFragment built below. countFragment is not changed here.
     */
    @Override public void onLoadSearchProduct(ArrayList<Category> products) {
        selectedSearch=true;
        deleteProgress();
        changeBarInBack();
        changeFragmentCloseAppBar(
        "", "", VIEW_LEVEL_THREE,
        false, false, "search"
        );
        toolbar.changeToolBarTitleSwitch(searchWord);
        searchFragment=StoreCategoriesListFragment.createInstance(products,
                null, null, null,VIEW_LEVEL_THREE, LAST_LEVEL_ZERO,
            percentage, LAST_LEVEL_ONE, searchWord, true, true,null);
        searchFragment.setListenter(this);
    }

    /**
     * Pushes new bookmark data into whichever views exist: the bookmark list, the home list and
     * the overlay's extra entries. Lists that were never built are skipped.
     */
    @Override public void refreshBookmarks(ArrayList<Category> categoriesAll, ArrayList<Category> bookMarks) {
        if (bookMarksCategoriesFrag!=null){
            bookMarksCategoriesFrag.refreshCategory(bookMarks);
        }
        if (homeCategoriesFrag!=null){
            homeCategoriesFrag.refreshCategory(categoriesAll);
        }
        if (allCategoriesViews!=null){
            allCategoriesViews.setOtherCategories(homePresenter.getAllCategories(), homePresenter.hasDiscount(), homePresenter.hasFavorites());
        }
        if (bookMarksCategoriesFrag!=null){
            bookMarksCategoriesFrag.refreshCart();
        }
    }

    /**
     * Refreshes every fragment that has been built, including ones not on screen, so a list
     * brought back later by checkBackDrawer already shows current quantities.
     */
    @Override public void refreshCart() {
        if (bookMarksCategoriesFrag!=null){
            bookMarksCategoriesFrag.refreshCart();
        }
        if (searchFragment!=null) {
            searchFragment.refreshCart();
        }
        if (discountCategoriesFrag!=null){
            discountCategoriesFrag.refreshCart();
        }
        if (purchasedCategoriesFrag!=null){
            purchasedCategoriesFrag.refreshCart();
        }
        if (thirdLevelCategoriesFrag!=null){
            thirdLevelCategoriesFrag.refreshCart();
        }
        if (secondLevelCategoriesFrag!=null){
            secondLevelCategoriesFrag.refreshCart();
        }
        if (fourthLevelCategoriesFrag!=null){
            fourthLevelCategoriesFrag.refreshCart();
        }
        if (homeCategoriesFrag!=null){
            homeCategoriesFrag.refreshCart();
        }
        if (brandPromoCategoriesFrag != null)
            brandPromoCategoriesFrag.refreshCart();
        if (kitCategoriesFrag != null)
            kitCategoriesFrag.refreshCart();
    }

    /**
     * Toggles the overlay with a 500 ms animation and switches the header background between its
     * open and closed drawables. Padding is reset to zero after each background change because
     * setting a background drawable can apply that drawable's padding to the view.
     */
    private void openCloseAllCategories(){
        if (allCategoriesViews!=null) {
            if (allCategoriesViews.isOpened()){
                allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
                allCategoriesBg.setPadding(0, 0, 0, 0);
                allCategoriesViews.hide(ANIMATION_DURATION);
            }else {
                allCategoriesViews.show(ANIMATION_DURATION);
                allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_open);
                allCategoriesBg.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Replaces the content of container with fragment under the tag back, unless the activity is
     * destroyed. Custom animations apply only when next is true and the type is BACK, UP, DOWN or
     * NEXT; any other type, such as ALPHA, gets none. A nonzero remove skips the replace, and
     * every call here passes 0. Each call adds a back-stack entry, but onBackPressed never calls
     * super, so Back does not pop it.
     */
    private void showFragment(Fragment fragment, String back, int container, boolean next, int type_animation, int remove) {
        if (!destroyed) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            if (next) {
                if (type_animation == S24Constants.TYPE_ANIMATION_BACK) {
                    fragmentTransaction.setCustomAnimations(R.animator.slide_in_back, R.animator.slide_out_back);
                } else if (type_animation == S24Constants.TYPE_ANIMATION_UP) {
                    fragmentTransaction.setCustomAnimations(R.animator.slide_in_up, R.animator.slide_out_up);
                } else if (type_animation == S24Constants.TYPE_ANIMATION_DOWN) {
                    fragmentTransaction.setCustomAnimations(R.animator.slide_down, R.animator.slide_up);
                } else if (type_animation == S24Constants.TYPE_ANIMATION_NEXT) {
                    fragmentTransaction.setCustomAnimations(R.animator.slide_in, R.animator.slide_out);
                }
            }

            if (remove == 0) {
                fragmentTransaction.replace(container, fragment, back);
            }

            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override protected int getLayoutResource() {
        return R.layout.activity_s24_store;
    }

    @Override public void setCartNumber(int totProd) {
        toolbar.setCartNumber(totProd);
    }

    @Override
    public void showPriceParityInfo() {
        showAlertMessage(
            "Stessi prezzi del punto vendita",
            "I prezzi indicati corrispondono in media a quelli del punto vendita e vengono aggiornati quotidianamente, salvo errori e ritardi nella trasmissione dati. Potrebbero quindi esserci errori o discrepanze. Dal momento dell'ordine al momento in cui lo shopper si reca a fare la spesa, i prezzi del punto vendita potrebbero subire variazioni. In questo caso fanno fede i prezzi sul sito al momento dell'ordine."
        );
    }

    /**
     * Removes the home fragment and clears the field only while the fragment is attached. An
     * instance that is not attached stays in place and is reused by showHomeCategories.
     */
    private void removeAllStoreFragment() {
        if (homeCategoriesFrag!=null){
            if (homeCategoriesFrag.isAdded()){
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.remove(homeCategoriesFrag).commitAllowingStateLoss();
                homeCategoriesFrag =null;
            }
        }
    }

    /**
     * When the field is null, the store list is recovered from container_store_top if it is
     * visible there. An open panel is then hidden and the toolbar returned with showDown.
     */
    private void removeTopFragment() {
        if (storeListFrag==null) {
            Fragment frag= getFragmentManager().findFragmentById(R.id.container_store_top);
            if (frag instanceof StoreListChangeFragment && frag.isVisible()) {
                storeListFrag= (StoreListChangeFragment) frag;
            }
        }
        if (storeListFrag!=null && storeListFrag.isOpened()) {
            storeListFrag.hide(ANIMATION_DURATION);
            toolbar.showDown();
        }
    }

    /**
     * Each time the screen returns, the store item in the drawer is checked again and the
     * presenter is asked to refresh the user's plan.
     */
    @Override
    protected void onResume() {
        super.onResume();

        MenuItem item = navigationView.getMenu().findItem(R.id.nav_quabevel);
        if (item != null) {
            item.setChecked(true);
        }

        if (homePresenter != null) {
            homePresenter.refreshUserPlan();
        }
    }

    @Override public void showNetworkError() {
        deleteProgress();
        Toast.makeText(this, "Errore: connessione lenta o assente!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Dismisses any current progress dialog first, so dialogWait always refers to the only one
     * shown. Once the activity is destroyed, no new dialog is shown.
     */
    @Override public void setProgress() {
        deleteProgress();
        if (!destroyed){
            dialogWait= DialogWaitProgress.createInstance();
            FragmentTransaction ft = this.getFragmentManager().beginTransaction();
            dialogWait.show(ft,"dialogWait");
        }
    }

    /**
     * The home list, if built, is emptied, so the categories of the unavailable store are no
     * longer listed.
     */
    @Override public void showNoLoadStore() {
        deleteProgress();
        showAlertMessage("Quabevel non disponibile","Puoi premere sulla barra in alto per selezionare un altro quabevel.");

        if (homeCategoriesFrag!=null)
            homeCategoriesFrag.refreshCategory(new ArrayList<>(0));
    }

    @Override public void showGenericError() {
        showAlertMessage("Si è verificato un problema di connessione al server");
    }

    /**
     * Also dismisses the inherited alertDialog, so ending a load closes an alert still on screen.
     * dismissAllowingStateLoss avoids an exception when state has already been saved.
     */
    @Override public void deleteProgress() {
        if (isDestroyed())
            return;

        if (dialogWait!=null){
            dialogWait.dismissAllowingStateLoss();
            dialogWait=null;
        }
        if (alertDialog!=null){
            alertDialog.dismiss();
            alertDialog=null;
        }
    }

    /**
     * Toggles the store-list panel above the content. The first use creates the panel, shows it
     * without a custom animation and hides the overlay. Later uses hide the panel if it is open;
     * otherwise they reopen it with the current Hawk location and reload its stores. showUp and
     * showDown on the toolbar pair with opening and closing.
     */
    @Override public void onSelectCap() {
        allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
        allCategoriesBg.setPadding(0, 0, 0, 0);
        if (storeListFrag==null){
            storeListFrag=StoreListChangeFragment.createInstance((LocationCap) Hawk.get("location"));
            showFragment(storeListFrag,"storelist",R.id.container_store_top,false,0,0);
            if (allCategoriesViews!=null){
                allCategoriesViews.hide(ANIMATION_DURATION);
            }
            toolbar.showUp();
        }else{
            if (storeListFrag.isOpened()){
                storeListFrag.hide(ANIMATION_DURATION);
                toolbar.showDown();
                S24Application.get().setAnalyticName("NEGOZIO: TUTTE LE CATEGORIE");
            }else{
                LocationCap loc= (LocationCap) Hawk.get("location");
                toolbar.showUp();
                storeListFrag.show(ANIMATION_DURATION);
                storeListFrag.setLocation(loc);
                storeListFrag.loadStores();
                if (allCategoriesViews!=null){
                    allCategoriesViews.hide(ANIMATION_DURATION);
                }
            }
        }
    }

    /**
     * Closes both panels with a 300 ms hide before launching search. The chosen word comes back in
     * onActivityResult under SEARCH_WORD.
     */
    @Override public void onSearch() {
        allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
        allCategoriesBg.setPadding(0, 0, 0, 0);
        if (allCategoriesViews!=null){
            allCategoriesViews.hide(300);
        }
        if (storeListFrag!=null){
            storeListFrag.hide(300);
        }
        startActivityForResult(new Intent(this,SearchActivity.class), SEARCH_WORD);
    }

    /**
     * The cart screen returns through onActivityResult with ACTIVITY_CART.
     */
    @Override public void onSelectCart() {
        startActivityForResult(new Intent(this,CartAndCheckoutActivity.class), ACTIVITY_CART);
    }

    /**
     * Reads the new store and location from Hawk, so both must already be stored. It clears the
     * stored shopping list, records store and cap in Mixpanel, and rebuilds the toolbar name as
     * initStore does. It then leaves back mode and reloads through startStore; updateDrawer runs
     * again because plus availability depends on stored state.
     */
    @Override public void onSelectStore() {
        Hawk.remove("shopping_list");

        if (storeListFrag != null) {
            storeListFrag.hide(ANIMATION_DURATION);
        }

        toolbar.showDown();
        Store cashRow = (Store) Hawk.get("store");

        LocationCap locationCap = (LocationCap) Hawk.get("location");

        MixpanelUtils.setSuperProperty("storeID", cashRow.store_id);
        MixpanelUtils.setSuperProperty("Store Type", cashRow.type);
        MixpanelUtils.setSuperProperty("Last Used Cap", locationCap.postal_code);

        MixpanelUtils.setPeopleProperty("Last Selected Store", cashRow.store_id);
        MixpanelUtils.setPeopleProperty("Last Selected Store Type", cashRow.type);
        MixpanelUtils.setPeopleProperty("Last Used Cap", locationCap.postal_code);

        MixpanelUtils.sendEvent("Select Store", null);

        store_id =cashRow.store_id;
        percentage= cashRow.percentage;

        StringBuilder storeName = new StringBuilder();

        if (!StringUtils.isEmpty(cashRow.brand)) {
            storeName.append(cashRow.brand).append(" ");
        }

        storeName.append(StringUtils.isEmpty(cashRow.name) ? "" : cashRow.name);

        if (StringUtils.noEmpty(storeName.toString()))
            toolbar.setStore(StringUtils.nicelyCapitalize(storeName.toString().trim()), locationCap.postal_code);

        setNavigationHome();

        startStore();
        updateDrawer(toolbar, navigationView, ProfileManager.getProfile());
    }

    @Override public void getLocationAddress(String capSelect) {
        homePresenter.getLocationAddress(capSelect);
    }

    @Override public void getLocationCap(String capSelect) {
        homePresenter.getLocationCap(capSelect);
    }

    @Override public void getLocationAddress(String s, String streetNumberInText) {
        homePresenter.getLocationAddress(s, streetNumberInText);
    }

    /**
     * setSupportActionBar is called again after the toolbar changes mode, so the action bar is
     * bound to the updated toolbar. Market selection is disabled while in back mode.
     */
    private void changeBarInBack(){
        if (!navigationInBack) {
            ActionBar actionBar = getSupportActionBar();
            toolbar.changeInBackMode(actionBar);
            navigationInBack = true;
            toolbar.changeMarketEnable(false);
            setSupportActionBar(toolbar);

        }
    }

    /**
     * Reverses changeBarInBack and re-applies updateDrawer, so the plain or badged menu icon comes
     * back.
     */
    private void setNavigationHome(){
        if (navigationInBack) {
            ActionBar actionBar = getSupportActionBar();
            toolbar.changeInHomeMode(actionBar);
            updateDrawer(toolbar, navigationView, ProfileManager.getProfile());
            navigationInBack = false;
            toolbar.changeMarketEnable(true);
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Position 1 stores the name as nameLevel1 and any other position as nameLevel2;
     * checkBackDrawer later uses these as toolbar titles. The load itself is issued when the
     * header collapse ends.
     */
    @Override public void onSelectCategory(String level2, String level3, String name, int position) {
        setProgress();
        this.levelCategories=position;
        this.level2Categories =level2;
        this.level3Categories =level3;
        if (position==VIEW_LEVEL_ONE){
            this.nameLevel1=name;
        }else{
            nameLevel2=name;
        }
        changeFragmentCloseAppBar(
            level2, level3, position, false,
            false, name
        );
    }

    /**
     * Shows a single-category list with the category's banner and sets both level counters to 4.
     * Level four is exempt from the flag clearing in checkBackDrawer, so the next back brings
     * thirdLevelCategoriesFrag. promo is upper-cased for analytics, so it must not be null.
     */
    @Override public void open4thLevel(String promo, Category category) {
        ArrayList<Category> categoryProduct=new ArrayList<>();
        categoryProduct.add(category);
        Banner banner = Banner.fromCategory(category);
        toolbar.changeToolBarTitleSwitch(category.name);
        fourthLevelCategoriesFrag=StoreCategoriesListFragment.createInstance(categoryProduct,null,null,null,VIEW_LEVEL_FOUR,LAST_LEVEL_ZERO,percentage,LAST_LEVEL_THREE,null,false,false,banner);
        fourthLevelCategoriesFrag.setListenter(this);
        showFragment(fourthLevelCategoriesFrag, "level4", R.id.container_store, true, S24Constants.TYPE_ANIMATION_NEXT, 0);
        levelCategories=VIEW_LEVEL_FOUR;
        countFragment=VIEW_LEVEL_FOUR;
        lastAnalytics="NEGOZIO: PROMO "+promo.toUpperCase();
        S24Application.get().setAnalyticName("NEGOZIO: PROMO "+promo.toUpperCase());
    }

    /**
     * When the product is already in the cart, the dialog opens on the cart's copy, so it starts
     * from the cart's data. Brand-promotion detail is requested only for stores with
     * brand_promo_enabled.
     */
    @Override public void onSelectProduct(Product product) {
        if (!destroyed) {
            FragmentTransaction ft = this.getFragmentManager().beginTransaction();
            Product inCart = homePresenter.getItemInCart(product.id);

            productDialog = ProductDetailDialog.createInstance(inCart == null ? product : inCart, percentage);
            productDialog.setListener(this);

            productDialog.show(ft, "productDialog");

            Store store = (Store) Hawk.get("store");
            if (store.brand_promo_enabled)
                homePresenter.loadProduct(product.id);
        }
    }

    /**
     * Opens a new manual-product form prefilled with the name and barcode. Its save and close
     * callbacks come back to this activity through the Listener methods.
     */
    @Override public void onAddManual(final String name, final String barcode) {
        if (!destroyed) {
            FragmentTransaction ft = this.getFragmentManager().beginTransaction();
            manualProductDialog = ManualProductDialog.newInstance(null, name, barcode);
            manualProductDialog.setListener(this);
            manualProductDialog.show(ft, "manualProductDialog");
        }
    }

    /**
     * Saves at once when the checkbox was ticked on an earlier save. Otherwise an info dialog
     * comes first, and saving happens only on its positive button, which also stores the checkbox
     * state. Closing that dialog any other way saves nothing.
     */
    @Override
    public void onSaveManual(final ManualProduct product) {
        if (Hawk.get("manualProductIgnoreDialog", false)) {
            homePresenter.saveManual(product);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_manual_info, null, false);

            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            checkBox.setVisibility(View.VISIBLE);

            Store store = Hawk.get("store");
            // A local that shadows the field: the store percentage minus one, rounded by MathUtils
            // and multiplied by 100, shown with a percent sign in the second text. At zero or
            // below, that text and its divider are hidden.
            int percentage = (int) (
                MathUtils.round(store.percentage - 1) * 100
            );

            TextView tv1 = (TextView) view.findViewById(R.id.info_text_1);
            TextView tv2 = (TextView) view.findViewById(R.id.info_text_2);
            TextView tv3 = (TextView) view.findViewById(R.id.info_text_3);
            TextView tv4 = (TextView) view.findViewById(R.id.info_text_4);

            tv1.setText(ResourceUtils.updateSpans(this, tv1.getText()));
            tv2.setText(ResourceUtils.getMessage(this, R.string.manual_info_2_dynamic, percentage + "%"));
            tv3.setText(ResourceUtils.updateSpans(this, tv3.getText()));
            tv4.setText(ResourceUtils.updateSpans(this, tv4.getText()));

            if (percentage <= 0) {
                tv2.setVisibility(View.GONE);
                view.findViewById(R.id.divider_2).setVisibility(View.GONE);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            builder.setView(view);
            builder.setPositiveButton(
                "Procedi",
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        Hawk.put("manualProductIgnoreDialog", checkBox.isChecked());

                        homePresenter.saveManual(product);
                    }
                }
            );

            builder.show();
        }
    }

    @Override
    public void onRemoveManual(ManualProduct product) {
    }

    @Override
    public void closeManual() {
        if (!destroyed && manualProductDialog != null)
            manualProductDialog.closeForm();
    }

    @Override
    public void updateDrawerMenu(Profile profile) {
        updateDrawer(toolbar, navigationView, profile);
    }

    /**
     * The change-cap dialog is looked up by its tag. If it is missing or not visible, the request
     * is dropped. The three error callbacks below follow the same rule.
     */
    @Override
    public void askStreetNumber(String address) {
        ChangeCapDialog dialog = (ChangeCapDialog) getFragmentManager().findFragmentByTag("changeCapDialog");

        if (dialog != null && dialog.isVisible())
            dialog.askStreetNumber(address);
    }

    @Override
    public void onPlaceNotFoundError() {
        ChangeCapDialog dialog = (ChangeCapDialog) getFragmentManager().findFragmentByTag("changeCapDialog");

        if (dialog != null && dialog.isVisible()) dialog.onPlaceNotFoundError();
    }

    @Override
    public void onPlaceNotServedError() {
        ChangeCapDialog dialog = (ChangeCapDialog) getFragmentManager().findFragmentByTag("changeCapDialog");

        if (dialog != null && dialog.isVisible()) dialog.onPlaceNotServedError();
    }

    @Override
    public void onPlacesError(S24Error error) {
        ChangeCapDialog dialog = (ChangeCapDialog) getFragmentManager().findFragmentByTag("changeCapDialog");

        if (dialog != null && dialog.isVisible()) dialog.onPlacesError(error);
    }

    /**
     * Called from the overlay, so allCategoriesViews is set. The title is realName when a
     * third-level id is given, otherwise fake_name. selectedTree makes the next back press go
     * straight home and gives non-premium adds the 2nd-page route.
     */
    @Override public void onSelectCategories(String level2, String level3, String fake_name, String realName) {
        setProgress();

        selectedTree=true;
        this.nameLevel2=  level3==null?fake_name:realName;
        allCategoriesViews.hide(300);
        allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
        allCategoriesBg.setPadding(0, 0, 0, 0);
        changeFragmentCloseAppBar(
                level2, level3, VIEW_LEVEL_TWO,
                false, false, nameLevel2
        );
    }

    /**
     * Collapses the fmCategories header from its measured height to 0 over 200 ms. The end
     * callback hides the divider, switches to back mode, sets the title and then dispatches.
     * Callers may create the fragment that the callback shows right after calling this, because
     * the callback runs only once the animation ends.
     */
    private void changeFragmentCloseAppBar(final String level2, final String level3,final int levelCategories, final boolean kit, final boolean brandPromo, final String nameTitle) {
        ValueAnimator animator = ValueAnimator.ofInt(fmCategories.getMeasuredHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fmCategories.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                fmCategories.setLayoutParams(layoutParams);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                divider.setVisibility(View.GONE);
                changeBarInBack();
                toolbar.changeToolBarTitleSwitch(nameTitle);
                // Dispatch checks the lowercase title first, so a title starting with "acquisti
                // precedenti" or "le nostre offerte" loads purchases or offers even when kit or
                // brandPromo is set. Next come the flags, then the exact title "search", then
                // titles containing "preferiti". Anything else loads a category level, using
                // levelCategories as the level.
                if (nameTitle.toLowerCase().startsWith("acquisti precedenti")){
                    S24Application.get().setAnalyticName(lastAnalytics="NEGOZIO: ACQUISTI PRECEDENTI");
                    homePresenter.loadPurchased(store_id);
                }else if (nameTitle.toLowerCase().startsWith("le nostre offerte")){
                    S24Application.get().setAnalyticName(lastAnalytics="NEGOZIO: RISPARMIA");
                    homePresenter.loadOffers(store_id);
                }else if (brandPromo) {
                    S24Application.get().setAnalyticName(lastAnalytics = "BRAND PROMO: " + nameTitle.toUpperCase());
                    showFragment(brandPromoCategoriesFrag, "brand_promo", R.id.container_store, true, S24Constants.TYPE_ANIMATION_NEXT, 0);
                }else if (kit) {
                    S24Application.get().setAnalyticName(lastAnalytics="KIT: "+nameTitle.toUpperCase());
                    showFragment(kitCategoriesFrag,"kit",R.id.container_store,true, S24Constants.TYPE_ANIMATION_NEXT,0);
                }else if (nameTitle.toLowerCase().equals("search")){
                    // searchWord is set in onActivityResult before the search request and is
                    // upper-cased here, so it must not be null.
                    toolbar.changeToolBarTitleSwitch(searchWord);
                    S24Application.get().setAnalyticName(lastAnalytics="RICERCA RISULTATI: "+searchWord.toUpperCase());
                    showFragment(searchFragment,"level3",R.id.container_store,true, S24Constants.TYPE_ANIMATION_NEXT,0);
                }else if (nameTitle.toLowerCase().contains("preferiti")){
                    S24Application.get().setAnalyticName(lastAnalytics="NEGOZIO: PREFERITI");
                    openBookMarksCategories();
                }else{
                    S24Application.get().setAnalyticName(lastAnalytics="NEGOZIO: "+nameTitle.toUpperCase());
                    homePresenter.loadCategoryLevel(store_id,level2,level3,levelCategories);
                }
            }
        });
        animator.setDuration(200);
        animator.start();

    }

    /**
     * Counterpart of the collapse: the home list slides back in, then after a 500 ms delay
     * fmCategories grows back to homecategories_h_complete over 200 ms and the divider reappears
     * at the end.
     */
    private void openCategories(){
        if (homeCategoriesFrag==null) {
            homeCategoriesFrag=StoreCategoriesListFragment.createInstance(
                    homePresenter.getCategoriesHomeStore(), homePresenter.getBrandPromotions(), homePresenter.getKits(), null,
                    VIEW_LEVEL_ONE,LAST_LEVEL_ZERO,
                    percentage, LAST_LEVEL_ZERO,null,false,false,null);
            homeCategoriesFrag.setListenter(this);
        }

        showFragment(homeCategoriesFrag, "level1", R.id.container_store, true, S24Constants.TYPE_ANIMATION_BACK, 0);

        ValueAnimator animator = ValueAnimator.ofInt(fmCategories.getMeasuredHeight(),(int)getResources().getDimension(R.dimen.homecategories_h_complete));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator animation) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fmCategories.getLayoutParams();
                layoutParams.height = (Integer) animation.getAnimatedValue();
                fmCategories.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(200);
        animator.setStartDelay(ANIMATION_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                divider.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Handles both Back (back true) and the toolbar icon (back false). Outside back mode, the icon
     * opens the drawer and Back goes to exitApplication. In back mode, any special listing below
     * level four returns straight home: every flag clears and the level becomes 1.
     */
    private void checkBackDrawer(boolean back) {
        if (navigationInBack) {
            if (levelCategories<VIEW_LEVEL_FOUR &&(selectedTree || selectedSearch || selectPurchasedCategories || selectBookmarkCategories || selectDiscountCategories
                    || selectKitCategories || selectBrandPromoCategories)) {
                selectedTree =false;
                selectedSearch=false;
                selectPurchasedCategories=false;
                selectBookmarkCategories=false;
                selectDiscountCategories=false;
                selectKitCategories=false;
                selectBrandPromoCategories=false;
                levelCategories=VIEW_LEVEL_ONE;
            }
            // Example with no flags set: level 3 shows thirdLevelCategoriesFrag and becomes 2. The
            // next back shows the second-level list and becomes 1. The one after goes home, leaves
            // back mode and becomes 0, so a further Back reaches exitApplication.
            if (levelCategories> 0) {
                if (levelCategories==VIEW_LEVEL_ONE){
                    setNavigationHome();
                    openCategories();
                    countFragment=VIEW_LEVEL_ONE;
                    levelCategories= 0;
                }else{
                    if (levelCategories==VIEW_LEVEL_TWO){
                        toolbar.changeToolBarTitle(nameLevel1);
                        showFragment(secondLevelCategoriesFrag, "level2", R.id.container_store, true, S24Constants.TYPE_ANIMATION_BACK, 0);
                        levelCategories=VIEW_LEVEL_ONE;
                        countFragment=VIEW_LEVEL_TWO;
                    }else{
                        toolbar.changeToolBarTitle(nameLevel2);
                        showFragment(thirdLevelCategoriesFrag, "level3", R.id.container_store, true, S24Constants.TYPE_ANIMATION_BACK, 0);
                        levelCategories=VIEW_LEVEL_TWO;
                        countFragment=VIEW_LEVEL_THREE;
                    }
                }
            } else {
                setNavigationHome();
            }
        }else{
            if (back) {
                exitApplication();
            } else {
                mDrawerLayout.openDrawer(GravityCompat.START);
            }
        }
    }

    /**
     * Builds a route string only for products not yet in the cart; changing a cart item passes
     * null. The first matching case wins, in this order: search, purchases, bookmarks, offers,
     * kit, brand promotion, tree pick, level counter, home category. After a search for "pasta"
     * the string is plat:android-app;offers:null;route:search-pasta;.
     */
    @Override
    public void changeQuantity(Product product, final String category, boolean toPlatinum, boolean add) {
        S24Application s24Application = S24Application.get();
        Product pCart = s24Application.getCartItem(product.id);

        String plFrom = null;
        if (pCart == null) {
            StringBuilder sb = new StringBuilder("plat:android-app;");

            sb.append("offers:null;");
            sb.append("route:");

            if (selectedSearch) {
                sb.append("search-").append(searchWord);
            } else if (selectPurchasedCategories) {
                sb.append("purchased-page");
            } else if (selectBookmarkCategories) {
                sb.append("bookmarks-page");
            } else if (selectDiscountCategories) {
                sb.append("offers-page");
            } else if (selectKitCategories) {
                sb.append("kit-page-").append(kitId).append("-single");
            } else if (selectBrandPromoCategories) {
                sb.append("brand-promo-page-").append(brandPromoId).append("-single");
            } else if (selectedTree && levelCategories <= VIEW_LEVEL_THREE && !toPlatinum) {
                sb.append("2nd-page");
            } else if (levelCategories > 0) {
                if (levelCategories == VIEW_LEVEL_ONE) {
                    sb.append("1st-page");
                } else if (levelCategories == VIEW_LEVEL_FOUR) {
                    sb.append("premium-page-").append(category);
                } else if (toPlatinum) {
                    sb.append("2nd-premium");
                } else {
                    sb.append("2nd-page");
                }
            }
            else if (toPlatinum) sb.append("2nd-premium");
            else if (category == null) sb.append("home-1st");
            else switch (category) {
                case "acquistati": {
                    sb.append("home-purchased");
                    break;
                }
                case "preferiti": {
                    sb.append("home-bookmarks");
                    break;
                }
                case "risparmia": {
                    sb.append("home-offers");
                    break;
                }
                default:
                    sb.append("home-1st");
            }

            sb.append(";");

            plFrom = sb.toString();

            // Strings longer than 255 characters are cut to their first 254; 300 characters become
            // 254.
            if (plFrom.length() > 255) plFrom = plFrom.substring(0, 254);
        }

        boolean added = homePresenter.changeQuantity(product, plFrom, add, store_id);

        // When the presenter refuses the change, a limits dialog opens unless the activity is
        // destroyed. On success, the product dialog, if one is open, is closed.
        if (!added) {
            if (destroyed) return;

            SpannableStringBuilder messageText = new SpannableStringBuilder(
                Html.fromHtml(
                    getString(R.string.limits_alert_message, Hawk.get("weight_url", "https://www.shop.example/app-weight"))
                )
            );

            // Each URL span from the HTML is replaced by a ClickableSpan with the same range and
            // flags. The new span opens the link in WebViewActivity and dismisses this dialog, so
            // links open inside the app.
            URLSpan[] urls = messageText.getSpans(0, messageText.length(), URLSpan.class);

            for (final URLSpan span : urls) {
                messageText.setSpan(
                    new ClickableSpan() {
                        @Override public void onClick(View widget) {
                            Intent intent = new Intent(S24StoreActivity.this, WebViewActivity.class);

                            intent.putExtra("title", "Limiti di acquisto");
                            intent.putExtra("url", span.getURL());
                            startActivity(intent);

                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        }
                    },
                    messageText.getSpanStart(span),
                    messageText.getSpanEnd(span),
                    messageText.getSpanFlags(span)
                );

                messageText.removeSpan(span);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

            builder.setTitle(R.string.limits_alert_title);
            builder.setMessage(messageText);
            builder.setPositiveButton(
                R.string.limits_alert_ok,
                new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
            );

            dialog = builder.show();

            // The message TextView exists only after show(), so the movement method that makes the
            // spans clickable is set afterwards.
            TextView alertMessage = (TextView) dialog.findViewById(android.R.id.message);

            alertMessage.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (productDialog != null) productDialog.closeProduct();
    }

    @Override public void editBookmark(Product product, boolean bookmark) {
        homePresenter.setBookmark(product, bookmark);
    }

    @Override public void onDismiss(DialogInterface dialog) { }

    /**
     * Only the up button is handled here. It acts as the toolbar icon in checkBackDrawer: it opens
     * the drawer at home and steps back in back mode.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) return super.onOptionsItemSelected(item);

        checkBackDrawer(false);

        return true;
    }

    /**
     * The cart result refreshes the cart and reloads bookmarks whatever resultCode is. A search
     * word is used only with RESULT_OK and more than two characters, so "pa" is ignored and "pan"
     * starts a search with progress shown. data is assumed non-null when the result is RESULT_OK.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case ACTIVITY_CART:
                homePresenter.refreshCartAfterCartScreen(store_id);
                homePresenter.loadBookMarks(store_id);
                break;
            case SEARCH_WORD:
                if (resultCode == Activity.RESULT_OK) {
                    String word = data.getStringExtra("word");

                    if (word != null && word.length() > 2) {
                        setProgress();
                        searchWord = word;
                        homePresenter.selectSearchWord(store_id, word);
                    }
                }
                break;
        }
    }

    /**
     * Back closes the top-most panel first. An open store list is hidden only when getBack()
     * allows it; otherwise the press does nothing. Next an open overlay is hidden, and failing
     * both, checkBackDrawer(true) steps back or exits.
     */
    @Override public void onBackPressed() {
        allCategoriesBg.setBackgroundResource(R.drawable.menu_cat_closed);
        allCategoriesBg.setPadding(0, 0, 0, 0);

        if (storeListFrag!=null && storeListFrag.isOpened()){
            if (storeListFrag.getBack() && storeListFrag.isOpened()){
                storeListFrag.hide(300);
                toolbar.showDown();
                S24Application.get().setAnalyticName("NEGOZIO: TUTTE LE CATEGORIE");
            }
        }
        else if (allCategoriesViews!=null && allCategoriesViews.isOpened()){
            allCategoriesViews.hide(300);
        }
        else {
            checkBackDrawer(true);
        }
    }

    /**
     * Two presses within 3000 ms finish the activity. The reset of exit is posted to the main
     * looper.
     */
    protected void exitApplication() {
        if (!exit) {
            exit = true;
            Toast.makeText(this, "Premere di nuovo per uscire", Toast.LENGTH_SHORT).show();
            Handler exitHandler = new Handler(Looper.getMainLooper());
            exitHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    exit = false;
                }
            }, 3000);
        } else {
            exit = false;
            finish();
        }
    }

    /**
     * Reads the update flag, message and link stored in Hawk. On the first run update_time is 0,
     * so now is stored, but checkUpdate is still now minus 0, so the prompt shows at once if
     * update is set. Each prompt shown stamps update_time again; Sì opens the link with
     * ACTION_VIEW and No only closes the dialog.
     */
    private void checkUpdate() {
        boolean update=Hawk.get("update",false);
        long timeUpdate=Hawk.get("update_time",0L);
        String message=Hawk.get("message","");
        final String link=Hawk.get("button_link","");

        if (timeUpdate<=0){
            Hawk.put("update_time",new Date().getTime());
        }
        long checkUpdate= new Date().getTime()-timeUpdate;

        // show the update prompt at most once every 6 hours
        if (update && checkUpdate>21600000L) {
            Hawk.put("update_time",new Date().getTime());
            AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AppCompatAlertDialogStyle);
            builder.setTitle("AGGIORNAMENTO");
            builder.setMessage(message+"\nAggiorna adesso?");
            builder.setPositiveButton("Sì", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(i);
                }
            });

            builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

}
