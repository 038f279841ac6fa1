/*
 * Handles taps on categories, kits, category chips and the price-parity info, plus brand-promo
 * refresh for a store.
 */
package it.rallenex.rallenex.interfaces;

import it.rallenex.rallenex.models.store.Kit;

public interface ISelectCategory {
    void onSelectCategory(String categoryId, String name, int position);

    void onRefreshBrandPromo(String storeId);

    void onKitClick(Kit kit);

    void onCategoryChipClick(int id);

    void onShowPriceParityInfoClick();
}
