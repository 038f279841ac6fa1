/*
 * Two skeleton kinds, with an entries list built once from values() and reused.
 */
package app.ui.compose2;

public enum SkeletonType {
    MAIN_SKELETON,
    PAGINATION_SKELETON;

    private static final kotlin.enums.EnumEntries<SkeletonType> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<SkeletonType> getEntries() {
        return $ENTRIES;
    }
}
