/*
 * Four load states for a conversation. getEntries returns them in declaration order as an
 * EnumEntries list that is built once from values().
 */
package app.conversation3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConversationLoadState {
    IDLE,
    SUCCESS,
    LOADING,
    FAILED;

    private static final EnumEntries<ConversationLoadState> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ConversationLoadState> getEntries() {
        return $ENTRIES;
    }
}
