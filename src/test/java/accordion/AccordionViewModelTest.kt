package accordion

import analytics.EventTracker
import app.navigation2.AppNavigator
import it.rallenex.rallenex.data.model.AccordionSection
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The accordion widget: opening a section closes the one that was open, and the section's
 * impressions are logged when it opens, not when it closes.
 */
class AccordionViewModelTest {

    /**
     * Each entry is the list of tracking event names from one logProductImpressions call.
     */
    private val impressions = mutableListOf<Any?>()

    /**
     * Every interface method answers through answer, with null by default. args is null for
     * methods without parameters, so orEmpty keeps the array non-null.
     */
    private fun <T> proxy(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            answer(method.name, args.orEmpty())
        })

    /**
     * Each section carries one tracking named "impression_" plus its title, which is what the
     * impression log is compared with.
     */
    private fun section(title: String) = AccordionSection(
        listOf(DynamicStringComponent(title)), true, null, null, null, listOf(Tracking("impression_$title", null)),
    )

    private val delivery = section("delivery")
    private val returns = section("returns")

    private val accordion = AccordionViewModel(
        proxy(AppNavigator::class.java),
        proxy(EventTracker::class.java) { name, args ->
            if (name == "logProductImpressions") impressions.add((args[0] as Collection<*>).map { (it as Tracking).eventName })
            null
        },
    )

    @Test
    fun openingASectionClosesTheOpenOneAndLogsItsImpressions() {
        accordion.onClick(delivery)
        accordion.onClick(returns)

        assertEquals(false, accordion.expandedSections[delivery])
        assertEquals(true, accordion.expandedSections[returns])
        assertEquals(listOf(listOf("impression_delivery"), listOf("impression_returns")), impressions)

        // Closing the open one logs nothing more.
        accordion.onClick(returns)
        // The third click closes returns, and the log still holds two calls, so closing a section
        // logs nothing.
        assertEquals(false, accordion.expandedSections[returns])
        assertEquals(2, impressions.size)
    }
}
