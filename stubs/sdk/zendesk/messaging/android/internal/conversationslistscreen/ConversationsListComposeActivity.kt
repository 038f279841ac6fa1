// Stand-in for zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity
// of the Zendesk messaging SDK (not served by any registry here): the support chat's conversations
// list. It takes the conversation kit registered for its intent's channel key (see
// zendesk...conversationscreen.ConversationComposeActivity.register), loads the list through its view
// model and draws it (app's conversations.screen.ComposeScreenContent -> ComposeScreen); a tapped
// conversation opens in the conversation screen; reaching the end of the list loads the next page; "Start a
// conversation" (when the intent allows it) starts one and opens it. Its top bar shows the intent's
// TITLE, DESCRIPTION and LOGO; its back button leaves the list. A conversation's row shows its avatar and
// when it last changed (app.conversations.DateHeaderFormatter).
// Members called: conversationsListScreenViewModel, ComposeScreen(), intent().
package zendesk.messaging.android.internal.conversationslistscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.avatar.AvatarImage
import app.conversation3.ConversationComposeIntentBuilder
import app.conversation3.credentials
import app.conversations.ConversationsListLoader
import app.conversations.ConversationsListMapper
import app.conversations.DateHeaderFormatter
import app.support.DateTimeUtils.toLocalDateTime
import app.ui.message.TitleBar
import article.ArticleDetails
import cache.ConversationRepository
import channel.ChannelCredentials
import conversations.screen.ButtonLabelContent
import conversations.screen.ComposeScreenContent
import conversations.screen.ConversationsFetchStatus
import conversations.screen.ConversationsListLoadingState
import conversations.screen.ConversationsListState
import conversations.screen.ScreenEventDispatcher
import it.rallenex.rallenex.R
import java.time.LocalDateTime
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import zendesk.core.ui.android.internal.model.ConversationEntry
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

class ConversationsListComposeActivity : ComponentActivity() {

    lateinit var conversationsListScreenViewModel: ConversationsListScreenViewModel
        private set

    private var channelKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        channelKey = intent.credentials.removePrefix("channelKey=")
        val lorlaVex = ConversationComposeActivity.kit(channelKey)
        if (lorlaVex == null) {
            // No kit was registered for this channel (e.g. the process was restarted).
            finish()
            return
        }
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val loader = ConversationsListLoader(lorlaVex, Dispatchers.Default, ConversationsListMapper(applicationContext), ConversationRepository())
                return ConversationsListScreenViewModel(loader, messagingTheme) as T
            }
        }
        conversationsListScreenViewModel = ViewModelProvider(this, factory)[ConversationsListScreenViewModel::class.java]
        setContent {
            ComposeScreenContent(this, messagingTheme.textColor.toLong(), messagingTheme.backgroundColor.toLong(), Modifier)
        }
    }

    @Composable
    fun ComposeScreen(textColor: Long, containerColor: Long, modifier: Modifier) {
        val state by conversationsListScreenViewModel.state.collectAsState()
        val screen = ConversationsListState(ConversationsListState.ConversationsListStateBuilder().apply {
            onNavigateBack = { finish() }
            onRetry = ScreenEventDispatcher(this@ConversationsListComposeActivity)
            onRefresh = ScreenEventDispatcher(this@ConversationsListComposeActivity)
            onConversationSelected = { openConversation(it.id) }
            onLoadMore = { conversationsListScreenViewModel.loadMore() }
            onConversationAction = { conversationsListScreenViewModel.loadMore() }
            onNewConversation = { conversationsListScreenViewModel.newConversation { openConversation(it) } }
        })
        val text = Color(textColor)
        val timestamps = remember { DateHeaderFormatter(this, Locale.getDefault(), DateFormat.is24HourFormat(this)) }
        Column(modifier.fillMaxSize().background(Color(containerColor))) {
            // The top bar: back leaves the list; the brand's title, description and logo.
            TitleBar(
                title = intent.getStringExtra(TITLE).orEmpty(),
                color = text,
                backgroundColor = Color(containerColor),
                onNavClick = screen.onNavigateBack,
                modifier = Modifier,
                subtitle = intent.getStringExtra(DESCRIPTION).orEmpty(),
                avatarUrl = intent.getStringExtra(LOGO).orEmpty()
            )
            when (state.conversationsListState) {
                ConversationsListLoadingState.LOADING -> CircularProgressIndicator(Modifier.padding(16.dp))
                ConversationsListLoadingState.FAILED_CONVERSATIONS -> TextButton(onClick = screen.onRetry) {
                    Text(stringResource(R.string.dialog_retry), color = text)
                }
                ConversationsListLoadingState.SUCCESS -> {
                    val listState = rememberLazyListState()
                    val atEnd by remember {
                        derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == listState.layoutInfo.totalItemsCount - 1 }
                    }
                    // Reaching the end of the list asks for the next page.
                    LaunchedEffect(atEnd, state.hasMore) { if (atEnd && state.hasMore) screen.onLoadMore() }
                    LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) {
                        items(state.conversationsList) { entry ->
                            when (entry) {
                                is ConversationEntry.ConversationItem -> Row(
                                    Modifier.fillMaxWidth().clickable { screen.onConversationSelected(entry) }.padding(16.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The conversation's avatar (round), as the SDK's list rows show it.
                                    if (entry.avatarUrl.isNotEmpty()) AvatarImage(entry.avatarUrl, contentDescription = stringResource(R.string.avatar))
                                    Column(Modifier.weight(1f).padding(start = 12.dp)) {
                                        Text(entry.title, color = text, fontWeight = if (entry.hasReadMessage) FontWeight.Normal else FontWeight.Bold)
                                        entry.lastMessage?.let { Text(it, color = text) }
                                    }
                                    Column(horizontalAlignment = Alignment.End) {
                                        // When the conversation last changed: "just now", the time today, else the day.
                                        entry.lastUpdated.toLocalDateTime()?.let { Text(timestamps.formatDate(it, LocalDateTime.now()), color = text) }
                                        if (entry.unreadCount > 0) Text(entry.unreadCount.toString(), color = text)
                                    }
                                }
                                is ConversationEntry.LoadMoreEntry -> Text(
                                    entry.label, color = text,
                                    modifier = Modifier.fillMaxWidth().clickable(enabled = entry.status == ConversationEntry.LoadMoreStatus.FAILED) {
                                        screen.onConversationAction(entry)
                                    }.padding(16.dp)
                                )
                            }
                        }
                    }
                    // The integration lets the user start another conversation.
                    if (intent.getBooleanExtra(CAN_CREATE, false)) {
                        Button(
                            onClick = screen.onNewConversation,
                            enabled = state.createConversationState != ConversationsFetchStatus.LOADING,
                            colors = ButtonDefaults.buttonColors(containerColor = Color(messagingTheme.outboundColor)),
                            modifier = Modifier.fillMaxWidth().padding(16.dp)
                        ) { ButtonLabelContent(Color.White) }
                    }
                }
            }
        }
    }

    private fun openConversation(conversationId: String) {
        startActivity(ConversationComposeIntentBuilder(this, ChannelCredentials(channelKey), conversationId).intent)
    }

    companion object {
        private val messagingTheme = ArticleDetails.MESSAGING

        private const val CAN_CREATE = "CAN_CREATE_CONVERSATIONS"

        /** Extras of the top bar: the title, the description under it and the logo's address. */
        const val TITLE = "TITLE"
        const val DESCRIPTION = "DESCRIPTION"
        const val LOGO = "LOGO"

        /**
         * Opens the conversations list of the kit registered for [channelKey]; [canCreate] shows its
         * "Start a conversation" button.
         */
        fun intent(context: Context, channelKey: String, canCreate: Boolean = false): Intent =
            Intent(context, ConversationsListComposeActivity::class.java).apply {
                credentials = "channelKey=$channelKey"
                putExtra(CAN_CREATE, canCreate)
            }
    }
}
