/*
 * Reply wrapping a list of Product entries.
 */
package it.rallenex.rallenex.models.store;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

public class ProductListResponse {
    public List<Product> list;
}
