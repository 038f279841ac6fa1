/*
 * Drives SettingsHolder against a real NavigationHandler and reads the last destination it holds.
 * SettingsHolder remembers the last link on its companion, so state is shared across instances and
 * must be reset before each test.
 */
package app.bridge3

import app.navigation2.AppRoute
import app.navigation2.NavigationHandler
import it.rallenex.rallenex.data.model.ModalLink
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsHolderTest {

    private val navigator = NavigationHandler()
    private val holder = SettingsHolder(navigator)

    @Before
    fun forgetTheLastLink() {
        // Without the reset, a link opened in one test would be skipped as a repeat in the next.
        SettingsHolder.lastOpenedLink = null
    }

    @Test
    fun aModalLinkOpensItsScreen() {
        holder.openLink(ModalLink("locations/12/stores/34/cart"))

        assertTrue(navigator.destinations().value?.data is AppRoute.CartRoute)
    }

    @Test
    fun theSameLinkIsOpenedOnlyOnce() {
        holder.openLink(ModalLink("locations/12/stores/34/cart"))
        val first = navigator.destinations().value

        holder.openLink(ModalLink("locations/12/stores/34/cart"))

        // Same object, not only equal: the repeated link pushed no new destination.
        assertSame(first, navigator.destinations().value)
    }

    @Test
    fun aModalWithoutLinkOpensNothing() {
        holder.openLink(ModalLink(null))

        assertNull(navigator.destinations().value)
        // A modal without a link is not remembered either.
        assertNull(SettingsHolder.lastOpenedLink)
    }
}
