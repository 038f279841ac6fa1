/*
 * Response wrapper whose object payload is one shopping list.
 */
package it.rallenex.rallenex.models.personalArea;

public class ShoppingListResponse {

    public ShoppingList object;

}
