/*
 * Two fixed integer arrays of resource attribute identifiers, one for each named group.
 */
package app.ui.compose;

public final class ThemeAttrs {
    public static final int[] colorAttrs = {2130903217, 2130903218, 2130903219, 2130903542, 2130903686, 2130903699, 2130904340};
    public static final int[] styleAttrs = {2130904122, 2130904147, 2130904148};
}
