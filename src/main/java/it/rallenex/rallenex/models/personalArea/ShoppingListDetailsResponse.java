/*
 * Response wrapper whose list holds the products of one shopping list.
 */
package it.rallenex.rallenex.models.personalArea;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

public class ShoppingListDetailsResponse {

    public List<Product> list;

}
