/*
 * Store-list actions: selecting a product, adding a manual item with a note, choosing a category
 * at a given level and type, opening a fourth-level category, showing a kit, updating a
 * brand-promo summary and showing price-parity info.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.market.Category;
import it.rallenex.rallenex.models.market.Product;
import it.rallenex.rallenex.models.store.Kit;

public interface OnSelectStoreList {
    void onSelectProduct(Product product);
    void onAddManual(String detail, String note);
    void onSelectCategory(String categoryName, String categoryId, String categoryLevel, int type);
    void open4thLevel(String title, Category category);
    void showKit(Kit kit);
    void updateBrandPromoSummary(String promoId);
    void showPriceParityInfo();
}
