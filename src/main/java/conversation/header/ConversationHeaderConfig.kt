package conversation.header

import kotlin.jvm.internal.Lambda

/**
 * Configuration of the conversation header, created from a [Builder].
 */
class ConversationHeaderConfig(builder: Builder) {
    /**
     * Values are read once here, so later Builder changes do not affect this config.
     */
    val textStyle: Lambda<*>? = builder.textStyle
    val headerState: ConversationHeaderState = builder.headerState

    constructor() : this(Builder())

    class Builder {
        var textStyle: Lambda<*>? = null
        var headerState: ConversationHeaderState = ConversationHeaderState()
    }
}
