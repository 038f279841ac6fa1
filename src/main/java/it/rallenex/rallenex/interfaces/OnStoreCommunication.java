/*
 * Callbacks through which store data requests report back: site, home, search, offers, purchased
 * items, cart, brand promotions, sync, bookmarks, category levels 2 and 3, profile, kit and manual
 * save. Most operations pair a success method that takes a response model with an error method
 * that takes an S24Error.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.comm.OnLocationCommunication;
import it.rallenex.rallenex.models.ManualResponse;
import it.rallenex.rallenex.models.S24Error;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotion;
import it.rallenex.rallenex.models.brandPromotion.BrandPromotionSummary;
import it.rallenex.rallenex.models.cart.CartResponse;
import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.store.KitResponse;
import it.rallenex.rallenex.models.rallenex.CategoryResponse;
import it.rallenex.rallenex.models.rallenex.HomeData;
import it.rallenex.rallenex.models.rallenex.SiteData;
import it.rallenex.rallenex.models.rallenex.SyncResponse;
import it.rallenex.rallenex.models.user.ProfileResponse;

import java.util.List;

/**
 * Extends two other callback interfaces, so an implementer must also supply all of their methods.
 */
public interface OnStoreCommunication extends OnLocationCommunication, CapPresenter{

    void onSiteLoaded(SiteData siteData);

    void onErrorLoadSite(S24Error error);

    void onLoadSearchResponse(CategoryResponse categoryResponse);

    void onLoadSearchResponseError(S24Error error);

    void onLoadOffersResponse(CategoryResponse categoryResponse);

    void onLoadOffersResponseError(S24Error error);

    void onLoadPurchasedResponse(CategoryResponse categoryResponse);

    void onLoadPurchasedResponseError(S24Error error);

    void onCartResponse(CartResponse cartResponse);

    void onCartResponseError(S24Error error);

    /**
     * onHomeLoaded has no matching error callback in this interface.
     */
    void onHomeLoaded(HomeData homeData);

    void onBrandPromotionsResponse(List<BrandPromotion> brandPromotionList);

    void onBrandPromotionResponse(BrandPromotion brandPromotion);

    /**
     * This is the only brand-promotion error method declared here; the list, single and summary
     * callbacks have no error method of their own.
     */
    void onBrandPromotionError(S24Error error);

    void onBrandPromotionSummaryResponse(BrandPromotionSummary brandPromotionSummary);

    void onSyncResponse(SyncResponse syncResponse);

    void onSyncResponseError(S24Error error);

    void onLoadBookMarks(BookMarksResponse response);

    void onErrorLoadBookmark(S24Error error);

    /**
     * The requested category id is passed back with the response, so the receiver can tell which
     * category the level-2 data belongs to.
     */
    void onLoadCategoriesLevel2(CategoryResponse categoryResponse, String categoryId);

    void onErrorLoadCategoriesLevel2(S24Error error);

    /**
     * StoreListener declares its level-3 method with the same two strings as parentId then
     * categoryId, so anything forwarding between the two must match them by name, not by position.
     */
    void onLoadCategoriesLevel3(CategoryResponse categoryResponse, String categoryId, String parentId);

    void onErrorLoadCategoriesLevel3(S24Error error);

    void onProfileResponse(ProfileResponse profileResponse);

    void onProfileResponseError(S24Error error);

    void onCartAfterSyncResponse(CartResponse cartResponse);

    void onCartAfterSyncResponseError(S24Error error);

    void onLoadKitResponse(KitResponse response);

    void onLoadKitResponseError(S24Error error);

    void onSaveManualResponse(ManualResponse response);

    void onSaveManualResponseError(S24Error error);
}
