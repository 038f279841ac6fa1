/*
 * Names the five bottom-bar tabs, each with its screen name, and declares queries that report a
 * tab entry's state, selection, visibility and restriction.
 */
package app.navigation2;

public interface BottomBarNavigation {

    public enum Tab {
        HOME("store"),
        CATEGORIES("categories"),
        QUICK_SHOPPING("quick_shopping"),
        SAVINGS("savings"),
        CART("cart");

        /**
         * Built once from values(), so getEntries returns the same object on every call.
         */
        private static final Me.a_2<Tab> $ENTRIES = Ak.d_2.o(values());
        private final String screenName;

        Tab(String str) {
            this.screenName = str;
        }

        public static Me.a_2<Tab> getEntries() {
            return $ENTRIES;
        }

        public final String getScreenName() {
            return this.screenName;
        }
    }

    s0.z_2 getTabState(androidx.navigation.i_2 entry);

    boolean isTabRestricted(androidx.navigation.i_2 entry);

    boolean isTabSelected(androidx.navigation.i_2 entry);

    boolean isTabVisible(androidx.navigation.i_2 entry);
}
