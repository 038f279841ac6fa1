/*
 * Response wrapper whose list holds several shopping lists.
 */
package it.rallenex.rallenex.models.personalArea;

import java.util.List;

public class ShoppingListsResponse {

    public List<ShoppingList> list;

}
