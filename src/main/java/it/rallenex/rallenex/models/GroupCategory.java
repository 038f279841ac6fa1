/*
 * Category label with flags that default to unselected and hidden, and a type of normal.
 */
package it.rallenex.rallenex.models;

public class GroupCategory {
    public String label;
    public boolean selected = false;
    public String type = "normal";
    public boolean hide = true;
}
