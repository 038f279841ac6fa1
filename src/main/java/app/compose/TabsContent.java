/*
 * Lays out a store screen from a view model's state: the title, a spacer, a tab row only when tabs
 * exist, then the screen for the current state. It finds the index of the first selected tab. It
 * also remembers a callback bound to the view model's onTabSelected, and rebuilds that callback
 * only when a different view model instance arrives.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import app.search.ThemeSpacers;

import app.ui.style.ActionFunction;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TabsContent implements Function2 {
    public final StoreTabsViewModel viewModel;

    public TabsContent(StoreTabsViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerParam = (Composer) composer;
        // The body is skipped only when the two lowest bits of changed are 2 and the composer
        // allows skipping.
        if ((((Number) changed).intValue() & 3) == 2 && composerParam.getSkipping()) {
            composerParam.skipToGroupEnd();
        } else {
            AvailabilityScreensKt.Title(viewModel.getState().title, composerParam, 0);
            ThemeSpacers.spacer(composerParam, 0);
            // This replace group wraps the optional tab row so that groups stay balanced whether
            // or not tabs exist. It is closed after the if block, before ScreenForState.
            composerParam.startReplaceGroup(440036296);
            if (!viewModel.getState().tabs.isEmpty()) {
                List tabList = viewModel.getState().tabs;

                // index of the first selected tab, or -1 when none is selected
                Iterator iterator = tabList.iterator();
                // For tabs [off, on, on] the loop stops at index 1. For [off, off] the iterator
                // runs out, and the index becomes -1.
                int selectedIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        selectedIndex = -1;
                        break;
                    } else if (((TabItem2) iterator.next()).isSelected) {
                        break;
                    } else {
                        selectedIndex = selectedIndex + 1;
                    }
                }

                List<TabItem2> tabs = viewModel.getState().tabs;
                composerParam.startReplaceGroup(440043063);
                boolean viewModelChanged = composerParam.changedInstance(viewModel);
                Object remembered = composerParam.rememberedValue();
                // Builds the forwarder on first composition, while the slot still holds
                // Composer.a_2.a, or when changedInstance reports a different view model.
                // Otherwise it reuses the remembered forwarder.
                if (viewModelChanged || remembered == Composer.a_2.a) {
                    ActionForwarder actionForwarder = new ActionForwarder(1, this.viewModel, StoreTabsViewModel.class, "onTabSelected", "onTabSelected(Lit/rallenex/rallenex/feature/store/info/TabItem;)V", 0);
                    composerParam.updateRememberedValue(actionForwarder);
                    remembered = actionForwarder;
                }

                ActionFunction forwarder = (ActionFunction) remembered;

                composerParam.endReplaceGroup();
                AvailabilityScreensKt.TabRow(selectedIndex, tabs, (Function1) forwarder, composerParam, 0);
            }
            composerParam.endReplaceGroup();
            AvailabilityScreensKt.ScreenForState(viewModel, composerParam, 0);
        }
        return Unit.INSTANCE;
    }
}
