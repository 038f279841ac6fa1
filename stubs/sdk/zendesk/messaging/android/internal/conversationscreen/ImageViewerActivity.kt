// Stand-in for zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity of the
// Zendesk messaging SDK (not served by any registry here): the full-screen viewer of a picture
// tapped in a conversation. Its intent (intent()) carries the chat's channel (CREDENTIALS), the
// conversation shown (CONVERSATION_ID) and the picture's address (IMAGE_URL). It sets up a view model
// of that conversation (setupConversationScreenViewModel) and has the first commit's
// app.conversation3.ConversationImageViewer render its view from the conversation's state: the
// picture under a top bar in the screen's theme color with the conversation's title; close leaves.
package zendesk.messaging.android.internal.conversationscreen

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.conversation3.ConversationImageViewer
import app.conversation3.credentials
import app.ui.message.TitleBar
import coil.compose.AsyncImage
import imageviewer.ImageViewerRendering
import kotlinx.coroutines.launch
import rendering.EventSender

class ImageViewerActivity : FragmentActivity() {

    private lateinit var viewModel: ConversationScreenViewModel

    /** The viewer's view: draws its current rendering, which render() updates. */
    private val view = object : EventSender<ImageViewerRendering> {
        val rendering = mutableStateOf(ImageViewerRendering(ImageViewerRendering.Builder()))

        override fun render(renderingUpdate: (ImageViewerRendering) -> ImageViewerRendering) {
            rendering.value = renderingUpdate(rendering.value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val imageUrl = intent.getStringExtra(IMAGE_URL).orEmpty()
        setContent {
            val rendering = view.rendering.value
            val state = rendering.state
            Column(Modifier.fillMaxSize().background(Color.Black)) {
                TitleBar(
                    title = state.displayTitle,
                    color = Color.White,
                    backgroundColor = Color(state.displayLogo),
                    onNavClick = rendering.closeAction,
                    modifier = Modifier.testTag("NavigationBarTestTag"),
                    subtitle = state.description,
                    avatarUrl = state.logo
                )
                Box(Modifier.fillMaxSize()) {
                    AsyncImage(model = state.imageUrl, contentDescription = state.imageUrl, contentScale = ContentScale.Fit, modifier = Modifier.fillMaxSize())
                }
            }
        }
        lifecycleScope.launch {
            if (setupConversationScreenViewModel(this@ImageViewerActivity) == null) return@launch finish()
            ConversationImageViewer(imageUrl, null, ::finish, view, viewModel).observeConversationState()
        }
    }

    companion object {
        const val IMAGE_URL = "IMAGE_URL"

        /** The viewer's intent for the picture at [imageUrl] of the conversation that [chat] shows. */
        fun intent(chat: ConversationComposeActivity, imageUrl: String): Intent =
            Intent(chat, ImageViewerActivity::class.java)
                .putExtras(chat.intent)
                .putExtra("CONVERSATION_ID", chat.conversationViewModel().shownConversationId())
                .putExtra(IMAGE_URL, imageUrl)

        /** Gives [activity] the view model of its conversation; null when no kit is registered for its channel. */
        @JvmStatic
        suspend fun setupConversationScreenViewModel(activity: ImageViewerActivity): ConversationScreenViewModel? {
            val lorlaVex = ConversationComposeActivity.kit(activity.intent.credentials.removePrefix("channelKey=")) ?: return null
            activity.viewModel = ConversationComposeActivity.screenViewModel(activity, lorlaVex, activity.intent.getStringExtra("CONVERSATION_ID").orEmpty())
            return activity.viewModel
        }
    }
}
