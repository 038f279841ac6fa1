/*
 * Callbacks a store screen receives to update its UI: place lookup outcomes, loaded catalogue
 * data, cart count and refresh, the drawer profile, and progress and error display. Unlike
 * OnStoreCommunication, several methods take plain models such as Kit, Profile or Category lists
 * rather than response objects.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.market.Category;
import it.rallenex.rallenex.models.store.Kit;
import it.rallenex.rallenex.models.rallenex.CategoryResponse;
import it.rallenex.rallenex.models.user.Profile;

import java.util.ArrayList;

public interface StoreListener{

    void askStreetNumber(String url);

    void closeManual();

    void onStoreLoaded();

    void showNoLoadStore();

    void onPlacesError(S24Error error);

    void onPlaceNotFoundError();

    void onPlaceNotServedError();

    /**
     * Own and shared bookmarks arrive as two separate lists.
     */
    void refreshBookmarks(ArrayList<Category> bookmarks, ArrayList<Category> sharedBookmarks);

    void onLoadSearchProduct(ArrayList<Category> categories);

    //Cart
    void setCartNumber(int cart);

    void refreshCart();

    void onLoadOffers(CategoryResponse result);

    void onLoadPurchased(CategoryResponse result);

    void onLoadCategoriesLevel2(CategoryResponse categoryResponse, String categoryId);

    void onLoadBrandPromotion(BrandPromotion brandPromotion);

    void onLoadBrandPromotionSummary(BrandPromotionSummary brandPromotionSummary);

    void updateDrawerMenu(Profile profile);

    void onLoadKit(Kit kit);

    void showNetworkError();

    void showGenericError();

    /**
     * setProgress and deleteProgress are a show and hide pair for a loading indicator, so each
     * setProgress call should be matched by a deleteProgress.
     */
    void setProgress();

    void deleteProgress();

    /**
     * The parameter order here is parentId then categoryId, the reverse of
     * OnStoreCommunication.onLoadCategoriesLevel3.
     */
    void onLoadCategoriesLevel3(CategoryResponse categoryResponse, String parentId, String categoryId);
}
