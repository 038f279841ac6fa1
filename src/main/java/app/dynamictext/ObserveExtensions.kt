/*
 * Observes a LiveData of Event wrappers and passes block to each emitted event's handleContent.
 */
package app.dynamictext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.resource.Event

fun <T : Any> LiveData<Event<T>>.observeWith(
    viewLifecycleOwner: LifecycleOwner,
    block: (T) -> Unit
) {
    observe(viewLifecycleOwner) { event -> event.handleContent(block) }
}
