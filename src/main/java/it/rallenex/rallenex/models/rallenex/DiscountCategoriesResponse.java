/*
 * Reply wrapping a plain list of Product entries, which HomeData holds as special_offers.
 */
package it.rallenex.rallenex.models.rallenex;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

public class DiscountCategoriesResponse {

    public List<Product> list;

}
