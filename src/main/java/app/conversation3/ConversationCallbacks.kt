/*
 * Holds the conversation screen's callbacks and display settings as read-only properties, each
 * copied once from a mutable Builder when the object is constructed. A caller sets whichever
 * Builder vars it needs and then passes the builder in. Reassigning a builder var afterwards does
 * not reach an instance that is already built. Any callback left unset keeps its Builder default:
 * an empty lambda, a DefaultTapEventHandler or DefaultUpdateHandler object, or a DefaultListeners
 * member.
 */
package app.conversation3

import app.handlers.DefaultTapEventHandler
import app.handlers.DefaultUpdateHandler
import app.handlers.TapEventHandler
import app.handlers.UpdateHandler
import app.listeners.DefaultListeners
import app.messagelog.MessageLogEntry
import app.model.FormField
import app.model.Message
import app.model.MessageAction
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Callbacks of the conversation screen, taken from a [Builder].
 */
public class ConversationCallbacks(builder: Builder) {
    public val onBooleanChange: (Boolean) -> Unit = builder.onBooleanChange

    public val onAction: () -> Unit = builder.onAction

    public val onTextChange: (String) -> Unit = builder.onTextChange

    public val onIntAction: (Int) -> Unit = builder.onIntAction

    public val onSelect: (MessageAction.Selection) -> Unit = builder.onSelect

    public val onLoad: (Message) -> Unit = builder.onLoad

    public val onRefresh: () -> Unit = builder.onRefresh

    public val onTapEvent: TapEventHandler = builder.onTapEvent

    public val onUpdate: UpdateHandler = builder.onUpdate

    public val onRetry: () -> Unit = builder.onRetry

    public val onStart: () -> Unit = builder.onStart

    public val onSubmit: (List<FormField>, MessageLogEntry.FormEntry) -> Unit = builder.onSubmit

    public val onOpen: () -> Unit = builder.onOpen

    public val onStringAction: (String) -> Unit = builder.onStringAction

    public val onDismiss: () -> Unit = builder.onDismiss

    public val onHide: () -> Unit = builder.onHide

    public val onFieldChange: (DisplayedField, String) -> Unit = builder.onFieldChange

    public val onDoubleChange: (Double) -> Unit = builder.onDoubleChange

    public val onScale: (Double) -> Unit = builder.onScale

    public val onResume: () -> Unit = builder.onResume

    public val onPause: () -> Unit = builder.onPause

    public val onStop: () -> Unit = builder.onStop

    public val onDestroy: () -> Unit = builder.onDestroy

    /**
     * Not a callback, but it is copied from the builder in the same way, so the screen gets
     * settings and handlers together.
     */
    public val displaySettings: ConversationState = builder.displaySettings

    /**
     * Builds from a fresh Builder, so every property takes its default.
     */
    public constructor() : this(Builder())

    /**
     * Every property is a var with a default, so a caller may set any subset, including none,
     * before constructing ConversationCallbacks.
     */
    public class Builder {
        public var onBooleanChange: (Boolean) -> Unit = {}

        public var onAction: () -> Unit = {}

        public var onIntAction: (Int) -> Unit = {}

        public var onTextChange: (String) -> Unit = {}

        // This handler and onUpdate default to shared objects rather than lambdas, so unset
        // instances all point at the same handler.
        public var onTapEvent: TapEventHandler = DefaultTapEventHandler

        public var onUpdate: UpdateHandler = DefaultUpdateHandler

        public var onRetry: () -> Unit = DefaultListeners.onRetry

        public var onSelect: (MessageAction.Selection) -> Unit = DefaultListeners.onSelect

        public var onLoad: (Message) -> Unit = DefaultListeners.onLoad

        public var onRefresh: () -> Unit = DefaultListeners.onRefresh

        public var onSubmit: (List<FormField>, MessageLogEntry.FormEntry) -> Unit = DefaultListeners.onSubmit

        public var onOpen: () -> Unit = {}

        public var onStringAction: (String) -> Unit = {}

        public var onDismiss: () -> Unit = {}

        public var onHide: () -> Unit = {}

        // Each Builder creates its own ConversationState, so separate builders do not share a
        // default settings object.
        public var displaySettings: ConversationState = ConversationState()

        // Two-argument no-op, matching the field-and-value shape of the callback.
        public var onFieldChange: (DisplayedField, String) -> Unit = { _, _ -> }

        public var onDoubleChange: (Double) -> Unit = {}

        public var onScale: (Double) -> Unit = {}

        public var onResume: () -> Unit = {}

        public var onPause: () -> Unit = {}

        public var onStart: () -> Unit = DefaultListeners.onStart

        public var onStop: () -> Unit = {}

        public var onDestroy: () -> Unit = DefaultListeners.onDestroy
    }
}
