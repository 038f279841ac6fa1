/*
 * Navigation contract covering moves by route string, by Route object or by string with an
 * argument map, back-stack pops, current-route queries, bottom-bar visibility and dialogs.
 */
package app.navigation2;

import java.util.Map;

public interface AppNavigator {
    boolean canNavigateBack();

    String getTabRoute(BottomBarNavigation.Tab tab);

    boolean isCurrentRoute(String str);

    androidx.lifecycle.P_2 observeCurrentRoute();

    void navigate(String str, Boolean bool);

    void navigateToRoute(Route route);

    void navigateWithArgs(String str, Map<String, ? extends Object> map, boolean z);

    void popBackStack();

    void setBottomBarVisible(boolean z);

    void showDialog(String str, String str2, String str3);
}
