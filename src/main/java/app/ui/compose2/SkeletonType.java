package app.ui.compose2;

public enum SkeletonType {
    MAIN_SKELETON,
    PAGINATION_SKELETON;

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final Me.a_2 $ENTRIES = Ak.d_2.o(values());

    public static Me.a_2<SkeletonType> getEntries() {
        return $ENTRIES;
    }
}
