/*
 * Holds a list of Product entries in its single public field.
 */
package it.rallenex.rallenex.models.checkout;

import it.rallenex.rallenex.models.market.Product;

import java.util.List;

public class RollbackResponse {
    public List<Product> list;
}
