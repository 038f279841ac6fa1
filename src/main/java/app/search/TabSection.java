package app.search;

public enum TabSection {
    Tabs,
    Divider,
    Indicator;

    /**
     * Built once from values(), so the entries follow declaration order: Tabs, Divider, Indicator.
     */
    private static final Me.a_2 $ENTRIES = Ak.d_2.o(values());

    public static Me.a_2<TabSection> getEntries() {
        return $ENTRIES;
    }
}
