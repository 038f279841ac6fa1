/*
 * Reports a category picked from the tree by level, path, name and id, and a request to scroll to
 * the top.
 */
package it.rallenex.rallenex.interfaces;

public interface OnSelectCategoriesFromTree {
    void onSelectCategories(String level, String path, String name, String id);

    void setTop();
}
