package app.conversation3

import app.log.LogRendering
import app.message.MessageItem

/**
 * Mapping function used to apply message state changes and returns
 * the new [LogRendering] in a proper way.
 */
internal class ConversationStateMapper(
    private val startIndex: Int,
    private val endIndex: Int,
    private val pageSize: Int,
    private val entries: List<MessageItem>,
) : (LogRendering) -> LogRendering {
    /**
     * The incoming rendering is never read; the result depends only on the constructor's bounds,
     * page size and entries.
     */
    override fun invoke(it: LogRendering): LogRendering {
        // Starts from a fresh builder; only the log state is mapped.
        val builder = LogRendering.Builder()
        builder.log = LogMapper(startIndex, endIndex, pageSize, entries)(builder.log)
        return LogRendering(builder)
    }
}
