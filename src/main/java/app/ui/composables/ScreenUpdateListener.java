package app.ui.composables;

import it.rallenex.rallenex.data.model.ScreenData;

public interface ScreenUpdateListener {
    void onScreenData(ScreenData screenData);

    void onUpdate(app.ui.composables.ScreenUpdateListener.UpdateType updateType);

    void showMessage2(CharSequence charSequence);

    /**
     * Reordering the constants changes their ordinals and the order of getEntries.
     */
    public enum UpdateType {
        ADD_TO_CART_UPDATE,
        MULTI_BRAND_PROMO_UPDATE,
        REPLACEMENT_PRODUCT_UPDATE,
        CLEAR_SEARCH_SUGGESTIONS,
        GENERAL_UPDATE;

        /**
         * Built once from values() in declaration order. getEntries always returns this same
         * object.
         */
        private static final Me.a_2 $ENTRIES = Ak.d_2.o(values());

        public static Me.a_2<app.ui.composables.ScreenUpdateListener.UpdateType> getEntries() {
            return $ENTRIES;
        }
    }
}
