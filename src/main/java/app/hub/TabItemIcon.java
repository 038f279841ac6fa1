package app.hub;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import it.rallenex.rallenex.data.model.TabItem;

import kotlin.jvm.functions.Function2;

import app.theme.AppThemeKt;
import app.theme.DimensionsHolder;

import icons.DynamicIconFactory;

/**
 * Composable tab icon that shows the tab's selected or unselected icon. The icon is padded by the
 * theme's tab spacing, read from the localIcons composition local.
 */
public final class TabItemIcon implements Function2 {
    /**
     * Index of the tab currently selected in the row, compared against index when the icon is
     * chosen.
     */
    public final int selectedIndex;
    public final int index;
    public final TabItem tabItem;

    public TabItemIcon(int i, int i2, TabItem tabItem) {
        this.selectedIndex = i;
        this.index = i2;
        this.tabItem = tabItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The padding is read from the composition on every redraw, so a change to the
            // provided spacing takes effect without rebuilding this object.
            Modifier padding = androidx.compose.foundation.layout.i_2.k(Modifier.Companion, ((DimensionsHolder) composer.consume(AppThemeKt.localIcons)).spacing.tabPadding);
            int i2 = this.selectedIndex;
            int i3 = this.index;
            TabItem tabItem = this.tabItem;
            // Picks selectedIcon only when the two indices match: selectedIndex 2 with index 2
            // gives selectedIcon, and index 1 gives unselectedIcon.
            DynamicIconFactory.DynamicIcon(padding, i2 == i3 ? tabItem.selectedIcon : tabItem.unselectedIcon, null, null, composer, 0, 12);
        }
        return Unit.INSTANCE;
    }
}
