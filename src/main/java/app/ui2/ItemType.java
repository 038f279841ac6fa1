/*
 * Distinguishes two kinds of list rows, ITEM and AVATAR.
 */
package app.ui2;

public enum ItemType {
    ITEM,
    AVATAR
}
