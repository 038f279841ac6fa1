/*
 * Drives CardUIActionsResolver with delete confirmations for several card types and checks which
 * backend calls it makes and which event it sends on UiEvents. The API is a reflective proxy that
 * logs each call. The shared UiEvents channel is emptied before each test, so an event left over
 * from another test cannot be read as this one's.
 */
package it.rallenex.rallenex.feature.widget.card

import android.os.Looper
import app.bridge3.CoroutineScopeHolder
import app.ui.composables.UiEvents
import it.rallenex.rallenex.data.model.ButtonResource
import it.rallenex.rallenex.data.model.Card
import it.rallenex.rallenex.data.source.network.SmApiService
import it.rallenex.rallenex.data.source.network.response.ApiResponse
import it.rallenex.rallenex.data.source.network.response.Metadata
import it.rallenex.rallenex.data.source.network.response.TrackingResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class CardUIActionsResolverTest {

    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    // Records each backend call (its arguments without the continuation) and answers with an
    // empty response.
    private val api = Proxy.newProxyInstance(
        SmApiService::class.java.classLoader, arrayOf(SmApiService::class.java),
    ) { _, method, args ->
        calls += method.name to args.orEmpty().dropLast(1)
        // A null body is enough here, because the tests check only which calls were made and which
        // event was sent.
        ApiResponse<TrackingResponse?>(null, Metadata(null))
    } as SmApiService

    private val resolver = CardUIActionsResolver(CoroutineScopeHolder(), api, UiEvents)

    /**
     * Confirms a delete for the given type and id with the origin "profile"; the idle lets the
     * resolver's coroutine make its call.
     */
    private fun confirmDelete(type: Card.ResourceType, id: String?) {
        resolver.resolve(CardUIAction.OnDeleteClick(type, ButtonResource(id), null, "profile"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Before
    fun drainEvents() {
        // tryReceive never suspends, so the loop ends as soon as the channel is empty.
        while (UiEvents.eventChannel.tryReceive().isSuccess) Unit
    }

    @Test
    fun confirmingTheDeleteOfASavedCardRemovesItAndRefreshesTheScreen() {
        confirmDelete(Card.ResourceType.CREDIT_CARD, "card-7")

        // A saved card is deleted by its id alone, with no origin map.
        assertEquals(listOf("deletePaymentMethod" to listOf<Any?>("card-7")), calls)
        assertEquals(UiEvents.UiEvent.RefreshScreen, UiEvents.eventChannel.tryReceive().getOrNull())
    }

    @Test
    fun anAddressIsDeletedWithTheCardsOrigin() {
        confirmDelete(Card.ResourceType.ADDRESS, "12")

        assertEquals(listOf("deleteAddress" to listOf<Any?>("12", mapOf("origin" to "profile"))), calls)
    }

    @Test
    fun otherCardsAndCardsWithoutIdAreLeftAlone() {
        confirmDelete(Card.ResourceType.SELECTED_STORE, "3")
        confirmDelete(Card.ResourceType.CREDIT_CARD, null)

        // Neither the store card nor the card with a null id reaches the API.
        assertTrue(calls.isEmpty())
    }
}
