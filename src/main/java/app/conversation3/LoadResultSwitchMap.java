/*
 * Builds a table once, at class load, from each LoadResult ordinal to a fixed case number. For
 * example, FAILED maps to 1, SUCCESS to 2 and LOADING to 3.
 */
package app.conversation3;

// Maps LoadResult constants to the case indices used by switches over them.
public final class LoadResultSwitchMap {
    public static final int[] $SwitchMap$app$conversation3$LoadResult;

    static {
        // Sized from values(), so any constant left unassigned keeps the default 0.
        int[] mapping = new int[LoadResult.values().length];
        // Each store is guarded, so a constant missing at runtime leaves its slot at 0 instead of
        // failing class initialization.
        try {
            mapping[LoadResult.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadResult.SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LoadResult.LOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$conversation3$LoadResult = mapping;
    }
}
