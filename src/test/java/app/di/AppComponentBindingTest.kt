/*
 * Checks AppComponent.bind on a DelegateFactory. The first binding sets what get() returns. A
 * second bind throws IllegalStateException and keeps the first value, and get() on an unbound
 * factory also throws IllegalStateException.
 */
package app.di

import app.di.map.DelegateFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AppComponentBindingTest {

    @Test
    fun aBindingServesTheImplementationItWasGiven() {
        val tracker = DelegateFactory<String>()

        AppComponent.bind(tracker) { "segment" }

        assertEquals("segment", tracker.get())
    }

    @Test
    fun aBindingIsSetOnlyOnce() {
        val tracker = DelegateFactory<String>()
        AppComponent.bind(tracker) { "segment" }

        assertThrows(IllegalStateException::class.java) { AppComponent.bind(tracker) { "other" } }
        assertEquals("segment", tracker.get())
    }

    @Test
    fun anUnboundBindingFailsWhenRead() {
        assertThrows(IllegalStateException::class.java) { DelegateFactory<String>().get() }
    }
}
