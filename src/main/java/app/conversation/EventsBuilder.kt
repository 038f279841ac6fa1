/*
 * Collects actions in call order. The init lambda runs during construction, so events is complete
 * once the builder exists, and null optional fields add nothing.
 */
package app.conversation

import app.conversation.Actions

internal class EventsBuilder(init: EventsBuilder.() -> Unit) {
    val events = ArrayList<Actions>()

    init {
        init()
    }

    fun addEvent(supplier: () -> Actions) {
        events.add(supplier())
    }

    fun <T : Any> addOptionalEvent(field: T?, block: (T) -> Actions) {
        field ?: return

        events.add(block(field))
    }
}
