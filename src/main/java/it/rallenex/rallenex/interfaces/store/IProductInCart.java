package it.rallenex.rallenex.interfaces.store;

import it.rallenex.rallenex.models.market.Product;

/**
 * Interface which allows a singular product to be added into the current cart or remove from it
 */
public interface IProductInCart {

    /**
     * Allow to change the quantity of the product passed as param
     *
     * @param product product on which change the quantity
     * @param qty_type unit of measure associated to the product (kg, unit)
     */
    void changeQuantity(Product product, String qty_type, boolean note, boolean qty_change);

    /**
     * Allow to remove the bookmark from the product pass as param and, if necessary, mark
     * as unavailable
     *
     * @param product product on which to set the bookmark
     * @param not_available availability flag of the current product
     */
    void editBookmark(Product product, boolean not_available);
}
