/*
 * Maps a section string to the skeleton drawn while it loads and to the loading widget type used
 * for its next page. Each constant pairs a value, a content lambda from SkeletonComposables and a
 * LoadingWidget.LoadingType, and the getters return them unchanged.
 */
package app.savings;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import app.model.LoadingWidget;

import kotlin.jvm.functions.Function2;

public enum SkeletonSection {
    // ── entries ───────────────────────────────────────────────────────────────

    DEFAULT    ("", SkeletonComposables.offerSkeletonLambda, LoadingWidget.LoadingType.OFFER_SKELETON),
    /**
     * DEFAULT above draws the grid skeleton with the offer loading type; ESSENTIALS draws the
     * full-screen skeleton with the grid loading type, and OFFERS the list skeleton with the
     * horizontal list type.
     */
    ESSENTIALS ("essential_savings", SkeletonComposables.essentialsSkeletonLambda, LoadingWidget.LoadingType.PRODUCT_GRID_SKELETON),
    OFFERS     ("offers", SkeletonComposables.offersSkeletonLambda, LoadingWidget.LoadingType.PRODUCT_HORIZONTAL_LIST_SKELETON);

    // ── companion ─────────────────────────────────────────────────────────────

    public static final SkeletonSectionCompanion Companion =
            new SkeletonSectionCompanion();

    /**
     * Built once from values() after the constants exist; getEntries returns this same object
     * every time.
     */
    private static final kotlin.enums.EnumEntries ENTRIES =
            kotlin.enums.EnumEntriesKt.enumEntries(values());

    // ── fields ────────────────────────────────────────────────────────────────

    private final String value;

    /** Loading widget shown while the next page loads. */
    private final LoadingWidget.LoadingType nextPageLoading;

    /** Content lambda for the skeleton body. */
    private final Function2<Composer, Integer, kotlin.Unit> content;

    /**
     * The loading type comes last here although its field is declared before content, so each
     * entry lists value, content, then loading type.
     */
    SkeletonSection(
            String value,
            Function2 content,
            LoadingWidget.LoadingType nextPageLoading
    ) {
        this.value           = value;
        this.content         = (Function2<Composer, Integer, kotlin.Unit>) content;
        this.nextPageLoading = nextPageLoading;
    }

    public static kotlin.enums.EnumEntries<SkeletonSection> getEntries() { return ENTRIES; }

    // ── getters ───────────────────────────────────────────────────────────────

    public final Function2<Composer, Integer, kotlin.Unit> getContent() { return content; }
    public final LoadingWidget.LoadingType getNextPageLoading()     { return nextPageLoading; }
    public final String getValue()                               { return value; }

    // ── companion ─────────────────────────────────────────────────────────────

    public static final class SkeletonSectionCompanion {}
}
