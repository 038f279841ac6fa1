/*
 * Three sections in declared order; getEntries returns one list built from values() at class load.
 */
package app.search;

public enum TabSection {
    Tabs,
    Divider,
    Indicator;

    private static final kotlin.enums.EnumEntries<TabSection> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<TabSection> getEntries() {
        return $ENTRIES;
    }
}
