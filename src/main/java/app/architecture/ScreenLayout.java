/*
 * Base for screen UI states that reports a layout mode. The mode is fixed at FULL_SCREEN unless a
 * subclass overrides getLayoutMode.
 */
package app.architecture;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class ScreenLayout implements ScreenUiState {

    public final LayoutMode layoutMode = LayoutMode.FULL_SCREEN;

    public LayoutMode getLayoutMode() {
        return layoutMode;
    }

    public enum LayoutMode {
        FULL_SCREEN,
        BODY_AND_FOOTER,

        OVERLAY,
        NEXT_PAGE;


        /**
         * Built once from values(), so getEntries returns the same list on every call.
         */
        private static final EnumEntries<LayoutMode> entries = EnumEntriesKt.enumEntries(values());


        public static EnumEntries<LayoutMode> getEntries() {
            return entries;
        }
    }
}
