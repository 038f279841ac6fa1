/*
 * Builds a ModalPresenter on a real NavigationHandler, and the tests read the handler's latest
 * destination.
 */
package it.rallenex.rallenex.feature.modal

import app.navigation2.NavigationHandler
import app.navigation2.UrlRedirectNavigation
import it.rallenex.rallenex.data.model.ModalLink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A screen's modal link is opened through the app's navigator; a link without target opens nothing. */
@RunWith(RobolectricTestRunner::class)
class ModalPresenterTest {

    private val navigator = NavigationHandler()
    private val presenter = ModalPresenter(navigator)

    @Test
    fun modalLinkIsOpened() {
        presenter.show(ModalLink("https://shop.example/promo"))

        // A link with a target becomes a UrlRedirectNavigation with the same url.
        assertEquals("https://shop.example/promo", (navigator.destinations().value?.data as UrlRedirectNavigation).url)
    }

    @Test
    fun modalLinkWithoutTargetOpensNothing() {
        presenter.show(ModalLink(null))
        // Neither a link without a target nor a missing link posts any destination.
        presenter.show(null)

        assertNull(navigator.destinations().value)
    }
}
