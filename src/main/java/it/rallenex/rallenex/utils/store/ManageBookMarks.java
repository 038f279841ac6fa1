/*
 * Stores the user's bookmarked products as one list under the Hawk key "bookmarks", and checks,
 * edits and reads it back. Each call re-reads the stored list, so these methods share no in-memory
 * state. Products are matched by item_id.
 */
package it.rallenex.rallenex.utils.store;

import com.orhanobut.hawk.Hawk;

import it.rallenex.rallenex.models.market.Product;

import java.util.ArrayList;

public class ManageBookMarks {

    /**
     * Returns true as soon as any stored product's item_id equals objectId. It returns false when
     * nothing is stored.
     */
    public static boolean getIsBookmark(String objectId) {
        ArrayList<Product> bookmarksList = Hawk.get("bookmarks");
        if (bookmarksList != null) {
            for (Product p : bookmarksList) {
                if (p.item_id.equals(objectId)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A null argument leaves storage untouched. An empty list deletes the key rather than saving
     * it, so getAll then returns null instead of an empty list.
     */
    public static void setBookmarks(ArrayList<Product> bookmarksList) {
        if (bookmarksList != null) {
            if (bookmarksList.size() > 0) {
                Hawk.put("bookmarks", bookmarksList);
            } else {
                Hawk.remove("bookmarks");
            }
        }

    }

    /**
     * Reads the stored list, applies the change, writes the whole list back and returns it. When
     * nothing was stored and add is false, an empty list is written.
     */
    public static ArrayList<Product> editBookmark(boolean add, Product product) {

        ArrayList<Product> localBookMarks = Hawk.get("bookmarks");
        if (localBookMarks != null) {
            if (!add) {
                for (Product prod : localBookMarks){
                    if (prod.item_id.equals(product.item_id)){
                        // This passes the given product, not the matched element. The break right
                        // after it stops iteration once the list has been modified.
                        localBookMarks.remove(product);
                        break;
                    }
                }
            } else {
                // Skips adding when the same item_id is already present, so a repeated add leaves
                // one entry.
                if (!isinList(product.item_id, localBookMarks))
                    localBookMarks.add(product);
            }
        } else {
            localBookMarks = new ArrayList<>();
            if (add)
                localBookMarks.add(product);
        }

        Hawk.put("bookmarks",localBookMarks);

        return localBookMarks;
    }

    public static ArrayList<Product> getAll(){
        return Hawk.get("bookmarks");
    }

    private static boolean isinList(String objectId, ArrayList<Product> productList) {
        boolean bRet = false;
        for (Product p : productList) {
            if (p.item_id.equals(objectId)) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }

}
