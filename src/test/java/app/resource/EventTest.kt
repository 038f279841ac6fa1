/*
 * Event wraps one piece of content. handleContent passes it to the callback the first time only,
 * unless willHandle = true is given, which hands it out again after it was consumed.
 */
package app.resource

import org.junit.Assert.assertEquals
import org.junit.Test

class EventTest {

    @Test
    fun contentIsHandedOutOnlyOnce() {
        val event = Event("open-cart")
        val received = mutableListOf<String>()

        event.handleContent({ received += it })
        event.handleContent({ received += it })

        assertEquals(listOf("open-cart"), received)
    }

    @Test
    fun willHandleHandsTheContentOutAgain() {
        val event = Event(42)
        val received = mutableListOf<Int>()

        event.handleContent({ received += it })
        event.handleContent({ received += it }, willHandle = true)

        assertEquals(listOf(42, 42), received)
    }
}
