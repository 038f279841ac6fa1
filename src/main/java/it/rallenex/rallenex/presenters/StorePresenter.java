/*
 * Turns view requests for one store into calls on S24StoreCommunication, and turns that object's
 * callbacks back into calls on the StoreListener view, caching the store's categories, bookmarks,
 * offers, kits and brand promotions along the way. Loading a store is a barrier: loadSite starts
 * the requests, and onStoreLoaded fires only once the home data, the site data and, when the
 * stored store has brand promotions enabled, the promotion list have all arrived. Cart edits are
 * applied locally first and queued in the application's sync list. They are then sent with
 * syncCart, and the server cart is fetched back and saved once the sync succeeds. Most failure
 * callbacks pass through checkError, so network errors get their own message and other errors show
 * the generic one.
 */
package it.rallenex.rallenex.presenters;

import com.google.android.gms.location.places.GeoDataClient;
import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.LocalCartManager;
import it.rallenex.rallenex.ProfileManager;
import it.rallenex.rallenex.S24Application;
import it.rallenex.rallenex.comm.AddressCommunicator;
import it.rallenex.rallenex.comm.S24StoreCommunication;
import it.rallenex.rallenex.interfaces.OnStoreCommunication;
import it.rallenex.rallenex.interfaces.StoreListener;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.cart.ItemCart;
import it.rallenex.rallenex.models.market.Category;
import it.rallenex.rallenex.models.market.LocationCap;
import it.rallenex.rallenex.models.market.ManualProduct;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.market.Store;
import it.rallenex.rallenex.models.places.Place;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.models.store.KitResponse;
import it.rallenex.rallenex.models.store.ProductListResponse;
import it.rallenex.rallenex.models.rallenex.Category1;
import it.rallenex.rallenex.models.rallenex.CategoryResponse;
import it.rallenex.rallenex.models.rallenex.DiscountCategoriesResponse;
import it.rallenex.rallenex.models.rallenex.HomeData;
import it.rallenex.rallenex.models.rallenex.SiteData;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.ProfileResponse;
import it.rallenex.rallenex.models.weights.WeightResponse;
import it.rallenex.rallenex.utils.StringUtils;
import it.rallenex.rallenex.utils.store.ManageBookMarks;
import it.rallenex.rallenex.utils.tracking.MixpanelUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the callback for its own S24StoreCommunication, so every response handled here belongs
 * to the requests this presenter started.
 */
public class StorePresenter implements OnStoreCommunication {

    private S24StoreCommunication comm24;
    private StoreListener viewPresenter;

    /**
     * Caches filled by onHomeLoaded and onSiteLoaded; the getters and has* checks read them and
     * return null or false until the matching response has arrived.
     */
    private CategoryResponse allCategoriesResponseLevel1;
    private ArrayList<Category1> allCategories;
    private ArrayList<Category> categoriesHomeStore;
    private BookMarksResponse allBookmarksResponse;
    private ProductListResponse purchasedCategories;
    private DiscountCategoriesResponse discountCategories;
    /**
     * Readiness flags for the current store: dataLoaded is set by onSiteLoaded and homeLoaded by
     * onHomeLoaded. errorShown stops more than one site error being shown; loadSite resets all
     * three.
     */
    private boolean dataLoaded;
    private boolean errorShown;
    private boolean homeLoaded;

    private String storeId;
    private List<BrandPromotion> brandPromotions;
    private boolean brandPromotionsLoaded;
    private List<Kit> kits;
    /**
     * Time in milliseconds of the last user plan request; starting at 0 makes the first
     * refreshUserPlan call always fire.
     */
    private long lastPlanUpdate = 0;

    public StorePresenter(StoreListener viewPresenter, GeoDataClient mGeoDataClient) {
        this.viewPresenter = viewPresenter;
        // Passing this registers the presenter as the receiver of every response and error from
        // the communication object.
        comm24 = new S24StoreCommunication("https://www.grocery-service.example/", mGeoDataClient, this);
    }

    /**
     * Starts a fresh store load. The flags are cleared before the request so that a barrier
     * reached for an earlier store cannot report this one as loaded. The store id is kept for the
     * later cart fetches after sync and after manual saves. A null location sends null
     * coordinates.
     */
    public void loadSite(Store store, LocationCap location) {
        storeId = store.store_id;
        dataLoaded = false; homeLoaded = false; errorShown = false;
            comm24.setStore(store.store_id);
            comm24.loadSite(store.store_id, store.location_id, location == null ? null : location.lat, location == null ? null : location.lng, store.brand_promo_enabled);
        }

    public void loadBookMarks(String storeId){
        comm24.loadBookmarks(storeId);
    }

    public void getLocationAddress(String cap) {
        comm24.getLocationAddress(cap);
    }

    public void getLocationCap(String search) {
        comm24.getLocationCap(search);
    }

    public void getLocationAddress(String positionAddress, String streetNumberText) {
        final String fullAddress = AddressCommunicator.mergeAddress(positionAddress, streetNumberText);
        comm24.getLocationAddress(fullAddress);
    }

    /**
     * Level 1 requests the second level and level 2 requests the third level, and any other level
     * is ignored. The level 2 branch reads the saved "store" from Hawk for its promo flag, so a
     * store must have been saved first.
     */
    public void loadCategoryLevel(String id, String storeId, String name,int level) {
        if (level == 2 ) {
            Store store = Hawk.get("store");
            comm24.loadCategoriesLevel3(id, storeId, name, store.promo_enabled);
        } else if (level == 1) {
            comm24.loadCategoriesLevel2(id, storeId);
        }
    }

    public void loadPurchased(String storeId) {
        comm24.loadPurchased(storeId);
    }

    public void loadOffers(String storeId) {
        comm24.loadOffers(storeId);
    }

    /**
     * Kits flagged as brand promotions are fetched by id as a promotion, and the answer arrives in
     * onBrandPromotionResponse. Other kits are fetched by slug and answered in onLoadKitResponse.
     */
    public void loadKit(String storeId, Kit kit) {
        if (!kit.isBrandPromo)
            comm24.loadKit(storeId, kit.slug);
        else
            comm24.getBrandPromotion(storeId, kit.id);
    }

    public void updateBrandPromoSummary(String storeId, String id) {
        comm24.updateBrandPromoSummary(storeId, id);
    }

    public void selectSearchWord(String searchWord, String storeId) {
        comm24.onSelectSearchWord(searchWord, storeId);
    }

    public void syncCart(List<ItemCart> cart, String storeId) {
        comm24.syncCart(cart, storeId);
    }

    /**
     * Runs after a successful sync: the queued changes are cleared so they are not sent again, and
     * the server cart for the current store is fetched. The result arrives in
     * onCartAfterSyncResponse.
     */
    @Override
    public void onSyncResponse(SyncResponse syncResponse) {
        S24Application.get().clearSyncCart();
        comm24.getCartAfterSync(storeId);
    }

    @Override
    public void onSyncResponseError(S24Error error){
    }


    /**
     * Replaces the local cart with the server's products and updates the cart badge and view.
     */
    @Override
    public void onCartAfterSyncResponse(CartResponse cartResponse) {
        S24Application.get().saveCart(cartResponse.object.products);
        refreshCart();
    }

    @Override
    public void onCartAfterSyncResponseError(S24Error error) {
    }

    /**
     * Sends a "Cap Search" analytics event recording the typed text, and marks it "found" only
     * when the place, its location and a non-empty location id all exist. The place, which may be
     * null, is then posted on the application bus.
     */
    @Override
    public void onGetLocation(String typedName, Place location) {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("Searched Cap", typedName);
        properties.put("Cap Search Result", location != null && location.location != null && !StringUtils.isEmpty(location.location.id) ? "found" : "not found");
        MixpanelUtils.sendEvent("Cap Search", properties);
        S24Application.get().getBus().post(location);
    }

    @Override
    public void onGetAddresses(Map<String, String> response) {
        S24Application.get().getBus().post(response);
    }

    @Override
    public void onLoadCategoriesLevel2(CategoryResponse categoryResponse, String categoryName) {
        viewPresenter.onLoadCategoriesLevel2(categoryResponse, categoryName);
    }

    @Override
    public void onLoadCategoriesLevel3(CategoryResponse categoryResponse, String levelOne, String levelTwo) {
        viewPresenter.onLoadCategoriesLevel3(categoryResponse, levelOne ,levelTwo);
    }

    /**
     * Every returned category is relabelled with the offers id "risparmia" and a capitalised name
     * before the view gets the list.
     */
    @Override
    public void onLoadOffersResponse(CategoryResponse categoryResponse) {
        for (int i = 0; i < categoryResponse.list.size(); i++) {
            categoryResponse.list.get(i).id = "risparmia";
            categoryResponse.list.get(i).name = StringUtils.nicelyCapitalize(categoryResponse.list.get(i).name);
        }
        viewPresenter.onLoadOffers(categoryResponse);
    }

    @Override
    public void onLoadOffersResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
        viewPresenter.showGenericError();
    }

    @Override
    public void onLoadKitResponse(KitResponse kitResponse) {
        viewPresenter.onLoadKit(kitResponse.object);
    }

    @Override
    public void onLoadKitResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
            viewPresenter.showGenericError();
    }

    /**
     * Marks promotions as arrived even when the list is empty or null, then tests the load
     * barrier, since promotions can be the last of the three responses.
     */
    @Override
    public void onBrandPromotionsResponse(List<BrandPromotion> list) {
        brandPromotionsLoaded = true;
        brandPromotions = list;
        checkHomeLoaded();
    }

    @Override
    public void onBrandPromotionResponse(BrandPromotion brandPromotion) {
        viewPresenter.onLoadBrandPromotion(brandPromotion);
    }

    @Override
    public void onBrandPromotionSummaryResponse(BrandPromotionSummary brandPromotionSummary) {
        viewPresenter.onLoadBrandPromotionSummary(brandPromotionSummary);
    }

    @Override
    public void onBrandPromotionError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
            viewPresenter.showGenericError();
    }

    /**
     * Same relabelling as for offers, with the id "acquisti".
     */
    @Override
    public void onLoadPurchasedResponse(CategoryResponse categoryResponse) {
        for (int i = 0; i < categoryResponse.list.size(); i++) {
            categoryResponse.list.get(i).id = "acquisti";
            categoryResponse.list.get(i).name = StringUtils.nicelyCapitalize(categoryResponse.list.get(i).name);
        }
        viewPresenter.onLoadPurchased(categoryResponse);
    }

    @Override
    public void onLoadPurchasedResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
            viewPresenter.showGenericError();
    }

    @Override
    public void onLoadSearchResponse(CategoryResponse categoryResponse) {
        viewPresenter.onLoadSearchProduct((ArrayList) categoryResponse.list);
    }

    @Override
    public void onLoadSearchResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
            viewPresenter.showGenericError();
    }

    /**
     * Builds the home category list in a fixed order: purchased at index 0, bookmarks at 1 and
     * offers at 2, followed by the top-level categories. getBookMarksCategories relies on index 1.
     * A null bookmark list becomes an empty one so the bookmark category always has a list to
     * clear later. The purchased, offers and kits parts are used without null checks.
     */
    @Override
    public void onHomeLoaded(HomeData homeData) {

        homeLoaded = true;

        allCategoriesResponseLevel1 = homeData.expand.parents;
        purchasedCategories = homeData.expand.purchased;
        allBookmarksResponse = homeData.expand.bookmarks;
        discountCategories = homeData.expand.special_offers;
        kits = homeData.expand.kits.list;

        Category purchasedCategory = new Category("acquistati", "Acquisti Precedenti", "acquistati", purchasedCategories.list);
        Category bookmarkCategory = new Category("preferiti", "I Miei Preferiti", "preferiti", allBookmarksResponse.list != null ? allBookmarksResponse.list : new ArrayList<Product>());
        Category discountCategory = new Category("risparmia", "Le Nostre Offerte", "risparmia", discountCategories.list);

        categoriesHomeStore = new ArrayList<>();
        categoriesHomeStore.add(purchasedCategory);
        categoriesHomeStore.add(bookmarkCategory);
        categoriesHomeStore.add(discountCategory);

        if (allCategoriesResponseLevel1.list != null)
            categoriesHomeStore.addAll(allCategoriesResponseLevel1.list);

        checkHomeLoaded();
    }

    /**
     * When the server sends no weights object, an empty substitute with null categories and an
     * empty cart is created. This lets the local cart manager and the saved cart always receive a
     * list.
     */
    @Override
    public void onSiteLoaded(SiteData siteData) {
        dataLoaded = true;

        if (siteData.expand.categories_weight.object == null) {
            siteData.expand.categories_weight.object = new WeightResponse().new Weights();
            siteData.expand.categories_weight.object.categories = null;
            siteData.expand.categories_weight.object.cart = new LinkedList<>();
        }

        LocalCartManager.getInstance().populate(siteData.expand.categories_weight.object.categories, siteData.expand.categories_weight.object.cart);

        S24Application.get().saveCart(siteData.expand.categories_weight.object.cart);
        // An empty or missing server cart also drops any saved "shopping_list".
        if (siteData.expand.categories_weight.object.cart == null || siteData.expand.categories_weight.object.cart.isEmpty())
            Hawk.remove("shopping_list");
        allCategories = (ArrayList<Category1>) siteData.expand.categories.list;
            checkHomeLoaded();
    }
    
    /**
     * Called after each of the home, site and promotion responses. Only the last of them passes
     * the check, so the cart refresh and onStoreLoaded happen together once all needed data is
     * present.
     */
    private void checkHomeLoaded() {
        if (isHomeLoaded()) {
            refreshCart();
            viewPresenter.onStoreLoaded();
        }
    }

    /**
     * Promotions are waited for only when the saved store has brand_promo_enabled. For example,
     * with that flag false, homeLoaded and dataLoaded being true is enough.
     */
    private boolean isHomeLoaded() {
        Store store = Hawk.get("store");
        return homeLoaded && dataLoaded && (!store.brand_promo_enabled || brandPromotionsLoaded);
    }

    /**
     * The site load issues several requests that may fail together, so only the first failure
     * after loadSite is shown. A 404 means the store could not be loaded; network errors are
     * handled inside checkError.
     */
    @Override
    public void onErrorLoadSite(S24Error error) {
        if (errorShown)
            return;

        errorShown = true;

        if (checkError(error)) {
            if (error.getHttpStatus() == 404) {
                showErrorStore();
            } else {
                viewPresenter.showGenericError();
            }
        }
    }

    @Override
    public void onErrorLoadBookmark(S24Error error) {
        if (checkError(error)) {
            if (error.getHttpStatus() == 404)
                showErrorStore();
            else
                viewPresenter.showGenericError();
        }
    }

    /**
     * Applied only after the home list exists. The "preferiti" category is emptied and refilled
     * with the new products, and those products become the shared bookmark set in ManageBookMarks.
     * The view then gets the full list plus the list holding just the bookmark category. Before
     * the home data arrives, the response is only stored.
     */
    @Override
    public void onLoadBookMarks(BookMarksResponse bookMarks) {
        ArrayList<Product> allBookMarks = new ArrayList<>();
        allBookmarksResponse = bookMarks;
        ArrayList<Category> bookmarksCategoryList = new ArrayList<>();
            if (categoriesHomeStore != null) {
                //Only the bookmarks category is reloaded with the new products
                for (Category category : categoriesHomeStore) {
                    if (category.id.equals("preferiti")) {
                        category.branch.clear();
                        if (bookMarks.list != null)
                            category.addAll(bookMarks.list);
                        bookmarksCategoryList.add(category);
                        if (category.branch != null)
                            allBookMarks.addAll(category.branch);
                    }
                }
                ManageBookMarks.setBookmarks(allBookMarks);
            viewPresenter.refreshBookmarks(categoriesHomeStore, bookmarksCategoryList);
        }
    }

    /**
     * Response to refreshCartAfterCartScreen: the server cart replaces the local one, the view is
     * refreshed, and the progress shown by that call is removed.
     */
    @Override
    public void onCartResponse(CartResponse cartResponse) {
        S24Application.get().saveCart(cartResponse.object.products);
        refreshCart();
        viewPresenter.deleteProgress();
    }

    @Override
    public void onCartResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
            viewPresenter.showGenericError();
    }

    @Override
    public void onErrorLoadCategoriesLevel2(S24Error error) {
       if (checkError(error))
         viewPresenter.showGenericError();
    }

    @Override
    public void onErrorLoadCategoriesLevel3(S24Error error) {
        if (checkError(error))
           viewPresenter.showGenericError();
    }


    @Override
    public void onStreetNumberMissing(String convertedAddress) {
        viewPresenter.askStreetNumber(convertedAddress);
    }

    @Override
    public void onPlaceNotFoundError() {
        viewPresenter.onPlaceNotFoundError();
    }

    @Override
    public void onPlaceNotServedError() {
        viewPresenter.onPlaceNotServedError();
    }

    @Override
    public void onPlacesError(S24Error error) {
        viewPresenter.onPlacesError(error);
    }

    private void showErrorStore() {
        viewPresenter.showNoLoadStore();
    }

    private void refreshCart() {
        int cartSize = S24Application.get().countCart();
        viewPresenter.setCartNumber(cartSize);
        viewPresenter.refreshCart();
    }

    /**
     * Shows the network error if there is one.
     * @return true only when an error other than a network error was given
     */
    private boolean checkError(S24Error error) {
        if (error != null) {
            if (error.isNetworkError()) {
                viewPresenter.showNetworkError();
                return false;
            }

            return true;
        } else
            return false;
    }


    public ArrayList<Category> getCategoriesHomeStore() {
        return categoriesHomeStore;
    }

    public List<BrandPromotion> getBrandPromotions() {
        return brandPromotions;
    }

    public List<Kit> getKits() {
        return kits;
    }

    /**
     * Takes index 1 of the home list, which onHomeLoaded fills with the bookmark category. It must
     * not be called before the home data has loaded.
     */
    public ArrayList<Category> getBookMarksCategories() {
        ArrayList<Category> bookMarksCategory = new ArrayList<>();
        bookMarksCategory.add(categoriesHomeStore.get(1));
        return bookMarksCategory;
    }

    public boolean isInCart(Product product) {
        return product != null && S24Application.get().getCartItem(product.id) != null;
    }

    public Product getItemInCart(String id) {
        return S24Application.get().getCartItem(id);
    }

    /**
     * The local bookmark set is edited first. When ManageBookMarks returns a list, the "preferiti"
     * category is refilled from it and the view is refreshed, which needs the home list to be
     * loaded. The server add or delete call by item_id is made in either case.
     */
    public void setBookmark(Product product, boolean isFavorite) {
        ArrayList<Product> bookmarks = ManageBookMarks.editBookmark(isFavorite, product);
         if (bookmarks != null){
             ArrayList<Category> bookmarksCategoryList = new ArrayList<>();
             for (Category category : categoriesHomeStore) {
                 if (category.id.equals("preferiti")) {
                     category.branch.clear();
                     category.addAll(bookmarks);
                     bookmarksCategoryList.add(category);
                 }
             }
             viewPresenter.refreshBookmarks(categoriesHomeStore, bookmarksCategoryList);
         }
        if (isFavorite)
            comm24.setBookMark(product.item_id);
        else
            comm24.deleteBookMark(product.item_id);
    }

    /**
     * @return false if the product can't be added to the cart
     */
    public boolean changeQuantity(Product productDrop, String search, boolean remove, String storeId) {
        // Works on a copy so the caller's product is not changed. The quantity becomes a change
        // rather than a total. For example, asking for 3 with 1 already in the cart gives +2. A
        // removal with 4 in the cart gives -4, and with nothing in the cart gives minus the
        // product's own quantity.
        final Product product = new Product(productDrop);
        final Product item = getItemInCart(product.id);
        if (remove) {
            product.quantity = -Math.abs((item == null ? product.quantity : item.quantity));
        } else {
            product.quantity = product.quantity - (item == null ? 0d : item.quantity);
        }
        // Only a change the local cart manager accepts goes on to the application cart and the
        // sync queue. Otherwise the method returns false and nothing else changes.
        final boolean updated = LocalCartManager.getInstance().addProduct(product);
        if (updated) {
            // A product that was not yet in the cart is added whole, with the search text, and
            // synced. Any other accepted change, including every removal, goes through
            // editItemInCart.
            if (item == null && !remove) {
                sendNewItem(productDrop, search, storeId);
                refreshCart();
            } else
                editItemInCart(productDrop, remove, storeId);
        }
        return updated;
    }

    /**
     * Changes the pending sync list held by the application and then syncs the whole list. A
     * removal queues a removal entry and drops the product from the local cart.
     */
    private void editItemInCart(Product product, boolean remove, String storeId) {
        List<ItemCart> listNewItemCarts = S24Application.get().getSyncCart();
        if (remove) {
            listNewItemCarts.add(new ItemCart(product.id, -99999999d, "", ""));
            removeItemCart(product.id);
        } else {

            // An entry already queued for this product is overwritten with the gap between the new
            // quantity and the quantity in the cart, plus the latest flags and note. For example,
            // 5 wanted with 2 in the cart gives 3.
            boolean found = false;
            for (ItemCart itemCart : listNewItemCarts) {
                if (itemCart.id.equals(product.id)) {
                    found = true;
                    itemCart.quantity = product.quantity - S24Application.get().getCartQty(product.id);
                    itemCart.replaceable = product.replaceable;
                    itemCart.note = getNote(itemCart.note, product.note);
                }
            }
            // With no queued entry, a new one is built from the same gap against the current cart
            // item, or against 0 if there is none, and carries the product's attributes.
            if (! found) {
                Product fallback = S24Application.get().getCartItem(product.id);
                ItemCart newItemCart = new ItemCart(product.id, product.quantity - (fallback == null ? 0d : fallback.quantity), product.replaceable, getNote(product.note, (fallback == null ? null : fallback.note)));
                newItemCart.attributes = product.attributes;

                listNewItemCarts.add(newItemCart);
            }
            // The local cart is updated only after the queued delta has been worked out from the
            // old cart quantity, so this order must stay.
            changeQuantityCart(product);
        }

        syncCart(listNewItemCarts, storeId);
    }

    /**
     * Prefers the second argument when StringUtils.noEmpty accepts it, and otherwise falls back to
     * the first.
     */
    private String getNote(String itemNote, String productNote) {
        return StringUtils.noEmpty(productNote)? productNote : itemNote;
    }

    private void changeQuantityCart(Product product) {
        S24Application.get().updateCartProduct(product);
    }

    private void removeItemCart(String id) {
        S24Application.get().cartRemove(id);
    }

    /**
     * Adds the product to the local cart first, then queues its full quantity with the search text
     * and attributes, and syncs the pending list.
     */
    private void sendNewItem(Product product, String search, String storeId) {
        S24Application.get().cartAdd(product);
        List<ItemCart> listNewItemCarts = S24Application.get().getSyncCart();
        ItemCart itemCart = new ItemCart(product.id, product.quantity, product.replaceable, product.note);
        itemCart.search = search;
        itemCart.attributes = product.attributes;
        listNewItemCarts.add(itemCart);
        syncCart(listNewItemCarts, storeId);
    }


    /**
     * Returns a copy, so callers can reorder or filter it without touching the cached site
     * categories. It must be called after onSiteLoaded has set them.
     */
    public ArrayList<Category1> getAllCategories() {
        ArrayList<Category1> categories = new ArrayList<>();
        categories.addAll(allCategories);
        return categories;
    }


    public boolean hasPurchased() {
        return purchasedCategories != null && purchasedCategories.list != null && purchasedCategories.list.size() > 0;
    }

    public boolean hasDiscount() {
        return discountCategories != null && discountCategories.list != null && discountCategories.list.size() > 0;
    }

    public boolean hasFavorites() {
        return allBookmarksResponse != null && allBookmarksResponse.list != null && allBookmarksResponse.list.size() > 0;
    }

    public void refreshCartAfterCartScreen(String id) {
        viewPresenter.setProgress();
        comm24.getCart(id);
    }

    public void saveManual(ManualProduct product) {
        viewPresenter.setProgress();
        comm24.createManual(product);
    }

    /**
     * A saved manual product is in the server cart, so the cart is fetched again through the
     * after-sync path and the manual entry screen is closed.
     */
    @Override
    public void onSaveManualResponse(ManualResponse product) {
        viewPresenter.deleteProgress();
        comm24.getCartAfterSync(storeId);
        viewPresenter.closeManual();
    }

    @Override
    public void onSaveManualResponseError(S24Error error) {
        viewPresenter.deleteProgress();
        if (checkError(error))
            viewPresenter.showGenericError();
    }

    /**
     * Throttles the plan request to at most one every 20 minutes (1,200,000 ms). For example, a
     * call 19 minutes after the last request is skipped, while one at 20 minutes fires and resets
     * the timer. The timer is reset when the request is sent, not when it succeeds.
     */
    public void refreshUserPlan() {
        final long now = Calendar.getInstance().getTimeInMillis();
        final long diffLastUpdate = now - lastPlanUpdate;
        if (diffLastUpdate >= 1000l * 60 * 20 /* 20 minuti */) {
            lastPlanUpdate = now;
            comm24.loadUserPlan();
        }
    }

    /**
     * Saves the returned profile and shows it in the drawer menu.
     */
    @Override
    public void onProfileResponse(ProfileResponse userPlan) {
        ProfileManager.saveProfile(userPlan.object);
        viewPresenter.updateDrawerMenu(userPlan.object);
    }

    @Override
    public void onProfileResponseError(S24Error error) {

    }

    public void loadProduct(String id) {
        comm24.loadProduct(id);
    }
}
