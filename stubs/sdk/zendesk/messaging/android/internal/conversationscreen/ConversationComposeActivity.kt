// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
// of the Zendesk messaging SDK (not served by any registry here): the activity that shows the
// app's conversation screen (app.conversation.compose.ConversationScreen) for the conversation
// kit registered under the channel key of its intent (app.conversation3.ConversationComposeIntentBuilder
// writes "channelKey=<key>" under CREDENTIALS and the optional CONVERSATION_ID). Members called:
// ActivityCallback, A() (its view model), register(), kit(). A tapped help-center article link of a
// message opens app.braleza.HelpFragment (the article viewer) over the conversation. Shown again
// (onResume), it has its view model bring the conversation up to date.
package zendesk.messaging.android.internal.conversationscreen

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.braleza.HelpFragment
import app.conversation.compose.ConversationScreen
import app.conversation3.ConversationRepository
import app.conversation3.ConversationState
import app.conversation3.ReplyHandler
import app.conversation3.credentials
import app.galois.MessagingStorage
import app.messaging.storage.JsonConverter
import conversation.kit.impl.LorlaVex
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class ConversationComposeActivity : FragmentActivity() {

    /** What the screen's top bar asks of the activity. */
    fun interface ActivityCallback {
        fun onBack()
    }

    private val screenState: MutableState<ConversationState> = mutableStateOf(ConversationState())

    private lateinit var viewModel: ConversationScreenViewModel

    fun A(): ConversationScreenViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lorlaVex = kits[intent.credentials.removePrefix("channelKey=")]
        if (lorlaVex == null) {
            // No kit was registered for this channel (e.g. the process was restarted).
            finish()
            return
        }
        val conversationId = intent.getStringExtra("CONVERSATION_ID").orEmpty()
        val storage = MessagingStorage(
            getSharedPreferences("messaging_storage", MODE_PRIVATE),
            JsonConverter(Json { ignoreUnknownKeys = true })
        )
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ConversationScreenViewModel(ConversationRepository(lorlaVex, storage, conversationId)) as T
        }
        viewModel = ViewModelProvider(this, factory)[ConversationScreenViewModel::class.java]
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.v.collect { screenState.value = it }
            }
        }
        val replyHandler = ReplyHandler(this, screenState)
        val actions = object : ConversationScreenActions {
            override fun invoke(text: String) = viewModel.O(d_2.SendText(text))

            override val onTextChanged: (String) -> Unit = { text -> viewModel.O(d_2.PersistComposerText(text)) }
        }
        val callback = ActivityCallback { finish() }
        // A tapped link of a message: a help-center article opens in the article viewer over the
        // conversation, anything else in the browser.
        val browser = AndroidUriHandler(this)
        val links = object : UriHandler {
            override fun openUri(uri: String) {
                if (!HelpFragment.open(this@ConversationComposeActivity, uri)) browser.openUri(uri)
            }
        }
        setContent {
            CompositionLocalProvider(LocalUriHandler provides links) {
                ConversationScreen(
                    conversationScreenState = screenState.value,
                    activityCallback = callback,
                    sendCallback = ConversationScreenState(),
                    messageListener = actions,
                    logCallback = replyHandler,
                    modifier = Modifier
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) viewModel.onScreenResumed()
    }

    companion object {
        private val kits = ConcurrentHashMap<String, LorlaVex>()

        /** Makes [lorlaVex] the kit the screen shows for [channelKey]. */
        fun register(channelKey: String, lorlaVex: LorlaVex) {
            kits[channelKey] = lorlaVex
        }

        /** The kit registered for [channelKey], if any. */
        fun kit(channelKey: String): LorlaVex? = kits[channelKey]
    }
}
