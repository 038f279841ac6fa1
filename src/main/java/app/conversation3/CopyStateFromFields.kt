package app.conversation3

import app.message.MessageParams.ConversationScreenParams
import kotlin.math.max
import nl.ScreenStates.ConversationScreenState

/**
 * maxCount is clamped at zero, so a source value of -3 gives 0; other fields copy unchanged.
 */
internal class CopyStateFromFields(
    private val source: ConversationScreenParams
) : (ConversationScreenState) -> ConversationScreenState {
    // The incoming state is ignored; a fresh state is built from the source fields.
    override fun invoke(state: ConversationScreenState): ConversationScreenState =
        ConversationScreenState().copy(
            maxCount = max(0, source.maxCount),
            pageIndex = source.pageIndex,
            pageSize = source.pageSize,
            enabled = source.enabled,
            titleText = source.titleText
        )
}
