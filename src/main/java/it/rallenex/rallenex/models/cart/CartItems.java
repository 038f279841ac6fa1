/*
 * Holds a list of ItemCart entries in a public field, with no logic.
 */
package it.rallenex.rallenex.models.cart;

import java.util.List;

public class CartItems {

    public List<ItemCart> items;
}
