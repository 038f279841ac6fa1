/*
 * Home payload whose nested expand object groups several sub-replies: parent categories,
 * bookmarks, purchased products, special offers and kits.
 */
package it.rallenex.rallenex.models.rallenex;

import it.rallenex.rallenex.models.store.BookMarksResponse;
import it.rallenex.rallenex.models.store.KitsResponse;
import it.rallenex.rallenex.models.store.ProductListResponse;

public class HomeData {

    public Expand expand;

    /**
     * Non-static inner class, so each instance is tied to an enclosing HomeData.
     */
    public class Expand {
        public CategoryResponse parents;
        public BookMarksResponse bookmarks;
        public ProductListResponse purchased;
        public DiscountCategoriesResponse special_offers;
        public KitsResponse kits;
    }

}
