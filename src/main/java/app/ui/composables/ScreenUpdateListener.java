/*
 * Callbacks a screen receives: new screen data, an update of one of five kinds, and a text message
 * to show.
 */
package app.ui.composables;

import it.rallenex.rallenex.data.model.ScreenData;

public interface ScreenUpdateListener {
    void onScreenData(ScreenData screenData);

    void onUpdate(app.ui.composables.ScreenUpdateListener.UpdateType updateType);

    void showMessage2(CharSequence charSequence);

    public enum UpdateType {
        ADD_TO_CART_UPDATE,
        MULTI_BRAND_PROMO_UPDATE,
        REPLACEMENT_PRODUCT_UPDATE,
        CLEAR_SEARCH_SUGGESTIONS,
        GENERAL_UPDATE;

        /**
         * Built once from values() when the class loads, so getEntries returns the same list on
         * every call, in declaration order.
         */
        private static final kotlin.enums.EnumEntries<app.ui.composables.ScreenUpdateListener.UpdateType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        public static kotlin.enums.EnumEntries<app.ui.composables.ScreenUpdateListener.UpdateType> getEntries() {
            return $ENTRIES;
        }
    }
}
