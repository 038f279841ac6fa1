// Stand-in for zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
// of the Zendesk messaging SDK (not served by any registry here): the activity that shows the
// app's conversation screen (app.conversation.compose.ConversationScreen) for the conversation
// kit registered under the channel key of its intent (app.conversation3.ConversationComposeIntentBuilder
// writes "channelKey=<key>" under CREDENTIALS and the optional CONVERSATION_ID). Members called:
// ActivityCallback, conversationViewModel() (its view model), register(), kit(), screenViewModel() (a screen's view model; the image
// viewer's too). A tapped help-center article link of a
// message opens app.braleza.HelpFragment (the article viewer) over the conversation. Shown again
// (onResume), it has its view model bring the conversation up to date. Opened as the chat's entry (no
// CONVERSATION_ID), it first reads the messaging settings the server sends for its channel
// (zendesk.android.settings.internal.SettingsApi): with several conversations allowed
// (sunCoConfig.app.settings.isMultiConvoEnabled) the conversations list opens in its place, with its
// "Start a conversation" button when the integration lets the user (canUserCreateMoreConversations)
// and the brand's title, description and logo (nativeMessaging) in its top bar.
package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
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
import conversations.screen.ConversationScreenRoute
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import zendesk.android.settings.internal.SettingsApi
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

class ConversationComposeActivity : FragmentActivity() {

    /** What the screen's top bar asks of the activity. */
    fun interface ActivityCallback {
        fun onBack()
    }

    private val screenState: MutableState<ConversationState> = mutableStateOf(ConversationState())

    private lateinit var viewModel: ConversationScreenViewModel

    fun conversationViewModel(): ConversationScreenViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelKey = intent.credentials.removePrefix("channelKey=")
        val lorlaVex = kits[channelKey]
        if (lorlaVex == null) {
            // No kit was registered for this channel (e.g. the process was restarted).
            finish()
            return
        }
        val conversationId = intent.getStringExtra("CONVERSATION_ID").orEmpty()
        if (conversationId.isNotEmpty() || savedInstanceState != null) return show(lorlaVex, conversationId)
        // The chat's entry: the server's settings choose the first screen.
        lifecycleScope.launch {
            val settings = settings(lorlaVex, channelKey)
            val sunCoConfig = settings?.get("sunCoConfig") as? JsonObject
            val route = if (sunCoConfig.flag("app", "isMultiConvoEnabled")) {
                ConversationScreenRoute.ConversationsListScreen
            } else {
                ConversationScreenRoute.ConversationScreen(conversationId)
            }
            when (route) {
                ConversationScreenRoute.ConversationsListScreen -> {
                    val canCreate = sunCoConfig.flag("integration", "canUserCreateMoreConversations")
                    // The list's top bar shows the brand's messaging title, description and logo.
                    val header = settings?.get("nativeMessaging") as? JsonObject
                    startActivity(
                        ConversationsListComposeActivity.intent(this@ConversationComposeActivity, channelKey, canCreate)
                            .putExtra(ConversationsListComposeActivity.TITLE, header.text("title"))
                            .putExtra(ConversationsListComposeActivity.DESCRIPTION, header.text("description"))
                            .putExtra(ConversationsListComposeActivity.LOGO, header.text("logoUrl"))
                    )
                    finish()
                }
                is ConversationScreenRoute.ConversationScreen -> show(lorlaVex, conversationId)
            }
        }
    }

    /** Shows the conversation [conversationId] of [lorlaVex] (the user's newest when empty). */
    private fun show(lorlaVex: LorlaVex, conversationId: String) {
        viewModel = screenViewModel(this, lorlaVex, conversationId)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { screenState.value = it }
            }
        }
        val replyHandler = ReplyHandler(this, screenState)
        val actions = object : ConversationScreenActions {
            override fun invoke(text: String) = viewModel.dispatchAction(ConversationScreenAction.SendText(text))

            override val onTextChanged: (String) -> Unit = { text -> viewModel.dispatchAction(ConversationScreenAction.PersistComposerText(text)) }

            override val onReachTop: () -> Unit = { viewModel.loadEarlier() }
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
                    composerState = ConversationScreenState(),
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

    /** The messaging settings the kit's server sends for [channelKey]; null when unreadable. */
    private suspend fun settings(lorlaVex: LorlaVex, channelKey: String): JsonObject? {
        val settings = lorlaVex.getSettings()
        val api = Retrofit.Builder()
            .baseUrl(if (settings.baseUrl.endsWith("/")) settings.baseUrl else settings.baseUrl + "/")
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(SettingsApi::class.java)
        return try {
            api.getSettings(channelKey).settings
        } catch (e: IOException) {
            null
        } catch (e: HttpException) {
            null
        } catch (e: IllegalArgumentException) {
            // Not the JSON the settings have (SerializationException is one too).
            null
        }
    }

    /** The flag [name] of the sunCoConfig's [part] ("app" or "integration") settings; false when absent. */
    private fun JsonObject?.flag(part: String, name: String): Boolean =
        (((this?.get(part) as? JsonObject)?.get("settings") as? JsonObject)?.get(name) as? JsonPrimitive)?.booleanOrNull == true

    /** The string [name] of these settings; null when absent. */
    private fun JsonObject?.text(name: String): String? = (this?.get(name) as? JsonPrimitive)?.contentOrNull

    companion object {
        private val kits = ConcurrentHashMap<String, LorlaVex>()

        /** Makes [lorlaVex] the kit the screen shows for [channelKey]. */
        fun register(channelKey: String, lorlaVex: LorlaVex) {
            kits[channelKey] = lorlaVex
        }

        /** The kit registered for [channelKey], if any. */
        fun kit(channelKey: String): LorlaVex? = kits[channelKey]

        /** The view model of [activity] for the conversation [conversationId] of [lorlaVex] (the user's newest when empty). */
        fun screenViewModel(activity: FragmentActivity, lorlaVex: LorlaVex, conversationId: String): ConversationScreenViewModel {
            val storage = MessagingStorage(
                activity.getSharedPreferences("messaging_storage", Context.MODE_PRIVATE),
                JsonConverter(Json { ignoreUnknownKeys = true })
            )
            val factory = object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ConversationScreenViewModel(ConversationRepository(lorlaVex, storage, conversationId)) as T
            }
            return ViewModelProvider(activity, factory)[ConversationScreenViewModel::class.java]
        }
    }
}
