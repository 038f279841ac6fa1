/*
 * Request body naming a shopping list by slug and listing each item's id, quantity, replaceable
 * value and manual id.
 */
package it.rallenex.rallenex.models.personalArea;

import java.util.List;

public class SaveShoppingList {

    public String slug;
    public List<Detail> details;

    static public class Detail {
        public String item_id;
        public double quantity;
        public String replaceable;
        public String manual_id;
    }

}
