/*
 * Tests the conversations list loader's list edits and the mapper's handling of a new message,
 * under Robolectric for the application context the mapper takes. upsertConversation replaces or
 * inserts a row and keeps rows newest first by lastUpdatedAt. updateLoadMore adds or updates the
 * trailing load-more entry. fetchConversations marks the opened conversation read and fills the
 * repository cache, and applyMessageChange raises the unread count only for business messages.
 */
package app.conversations

import org.robolectric.RuntimeEnvironment
import app.message.Author
import app.message.AuthorType
import app.message.Conversation
import app.message.ConversationStatus
import app.message.ConversationType
import app.message.Message
import app.message.MessageContent
import app.message.MessageStatus
import app.message.Participant
import article.ArticleDetails
import cache.ConversationRepository
import conversation.kit.impl.LorlaVex
import conversations.screen.ConversationsListLoadingState
import conversations.screen.ConversationsListScreenState
import java.lang.reflect.Proxy
import java.time.LocalDateTime
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.core.ui.android.internal.model.ConversationEntry.ConversationItem
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus

@RunWith(RobolectricTestRunner::class)
class ConversationsListLoaderTest {

    /**
     * row() passes 0 for both of ConversationItem's numeric arguments, so background colour 2 lets
     * the upsert test see that rows are restyled from the theme, including a row it did not
     * replace.
     */
    private val theme = ArticleDetails(textColor = 1, backgroundColor = 2, inboundColor = 0, outboundColor = 0, errorColor = 0, labelColor = 0)
    /**
     * A LorlaVex on which every call throws UnsupportedOperationException, passed where the loader
     * needs a kit.
     */
    private val noKit = Proxy.newProxyInstance(LorlaVex::class.java.classLoader, arrayOf(LorlaVex::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as LorlaVex
    private val mapper = ConversationsListMapper(RuntimeEnvironment.getApplication())
    private val cache = ConversationRepository()
    /**
     * Unconfined starts the loader's coroutines on the calling thread.
     */
    private val loader = ConversationsListLoader(noKit, Dispatchers.Unconfined, mapper, cache)
    private val state = ConversationsListScreenState(messagingTheme = theme)

    /**
     * unread becomes the count in the myself Participant, and updated becomes the lastUpdatedAt
     * that orders the list.
     */
    private fun conversation(id: String, updated: Double, unread: Int = 0) = Conversation(
        id = id, displayName = "Support", description = null, iconUrl = null, type = ConversationType.PERSONAL,
        isDefault = false, business = emptyList(), businessLastRead = null, lastUpdatedAt = updated,
        myself = Participant("$id-me", "appuser-1", unread, null), participants = emptyList(), messages = emptyList(),
        hasPrevious = false, status = ConversationStatus.ACTIVE, metadata = null, createdAt = null
    )

    private fun row(id: String, updated: Double, unread: Int = 0) = ConversationItem(conversation(id, updated, unread), 0, 0)

    @Test
    fun upsertReplacesTheRowWithTheSameIdAndKeepsNewestFirst() {
        val list = listOf(row("a", 10.0), row("b", 5.0))
        // b moves from 5.0 to 20.0, newer than a's 10.0, so it comes first. The list still has two
        // rows, so the old b was replaced, not duplicated.
        val updated = loader.upsertConversation(row("b", 20.0), state, list)
        assertEquals(listOf("b", "a"), updated.conversationsList.map { it.id })
        assertEquals(2, (updated.conversationsList[1] as ConversationItem).backgroundColor)
    }

    @Test
    fun upsertAddsAnUnknownConversationInOrder() {
        // c at 7.0 lands between a at 10.0 and b at 5.0.
        val updated = loader.upsertConversation(row("c", 7.0), state, listOf(row("a", 10.0), row("b", 5.0)))
        assertEquals(listOf("a", "c", "b"), updated.conversationsList.map { it.id })
    }

    @Test
    fun loadMoreRowIsAddedOnlyForAStatusAndThenUpdated() {
        val rows = persistentListOf<ConversationEntry>(row("a", 1.0))
        // NONE adds no load-more row and leaves the list equal.
        assertEquals(rows, loader.updateLoadMore(rows, LoadMoreStatus.NONE, theme))
        val loading = loader.updateLoadMore(rows, LoadMoreStatus.LOADING, theme)
        assertEquals(listOf("a", ConversationEntry.loadMoreId), loading.map { it.id })
        // On a list that already ends with the entry, a new status updates it in place, so the
        // size stays at 2.
        val failed = loader.updateLoadMore(loading, LoadMoreStatus.FAILED, theme)
        assertEquals(LoadMoreStatus.FAILED, (failed.last() as ConversationEntry.LoadMoreEntry).status)
        assertEquals(2, failed.size)
    }

    @Test
    fun openingAConversationMarksItReadAndCachesTheList() = runBlocking {
        // a starts with two unread messages.
        val listed = state.copy(conversationsList = persistentListOf(row("a", 10.0, unread = 2), row("b", 5.0)))
        val updated = loader.fetchConversations("a", message("m", AuthorType.USER), listed)
        assertTrue((updated.conversationsList.first { it.id == "a" } as ConversationItem).hasReadMessage)
        assertEquals(ConversationsListLoadingState.SUCCESS, updated.conversationsListState)
        // Both rows of the list end up in the cache, not only the opened one.
        assertEquals(setOf("a", "b"), cache.getConversationsById().keys)
    }

    @Test
    fun businessMessageRaisesTheUnreadCountButTheUsersOwnDoesNot() {
        val source = row("a", 1.0)
        // With 1 passed before the theme, a business message gives an unread count of 2 and sets
        // lastMessage to its text "hi". The user's own message below leaves the count at 1, so
        // only a business message adds one.
        val fromBusiness = mapper.applyMessageChange(conversation("a", 2.0), source, message("m1", AuthorType.BUSINESS), null, false, 1, theme)
        assertEquals(2, (fromBusiness as ConversationItem).unreadCount)
        assertEquals("hi", fromBusiness.lastMessage)
        val own = mapper.applyMessageChange(conversation("a", 2.0), source, message("m2", AuthorType.USER), null, false, 1, theme)
        assertEquals(1, (own as ConversationItem).unreadCount)
    }

    /**
     * Every message is sent with text "hi"; only the id and author type vary.
     */
    private fun message(id: String, type: AuthorType) = Message(
        id = id, author = Author(userId = "x", type = type), status = MessageStatus.Sent(0),
        created = LocalDateTime.of(2026, 1, 1, 0, 0), content = MessageContent.TextContent("hi")
    )
}
