/*
 * Request body carrying only the new slug for a shopping list.
 */
package it.rallenex.rallenex.models.personalArea;

public class RenameShoppingList {

    public String slug;

}
