/*
 * Lays out the conversation screen as a Material 3 Scaffold driven by two state objects and two
 * callback sets. ConversationState supplies the title, subtitle, logs, typing and read-only flags,
 * and the one colour set every part draws from; ConversationScreenState is used only by the
 * composer. Messages render in the content slot, while the bottom bar stacks the typing indicator,
 * the quick replies and the composer. ConversationScreenActions receives composer events and the
 * list's onReachTop, and ReplyHandler is shared by the quick replies and the message list, so a
 * reply chosen in either place reaches the same handler.
 */
package app.conversation.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.campaign.ui.MessageLogs
import app.conversation3.ConversationState
import app.conversation3.ReplyHandler
import app.ui.message.TitleBar
import kotlinx.collections.immutable.toImmutableList
import typingindicator.TypingIndicatorCellState
import typingindicator.TypingIndicatorState
import typingindicator.TypingIndicatorView
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenActions
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenState

/**
 * activityCallback is nullable; when it is null, tapping the navigation icon does nothing because
 * of the safe call.
 */
@Suppress("LongMethod")
@Composable
fun ConversationScreen(
    conversationScreenState: ConversationState,
    activityCallback: ConversationComposeActivity.ActivityCallback?,
    composerState: ConversationScreenState,
    messageListener: ConversationScreenActions,
    logCallback: ReplyHandler,
    modifier: Modifier,
) {
    // Read once so every colour below comes from the same colors snapshot.
    val colors = conversationScreenState.colors
    // The Scaffold hands the space taken by the top and bottom bars to content as paddingValues,
    // and the message list applies them so its first and last items are not hidden behind the
    // title bar or the composer.
    Scaffold(
        modifier = modifier,
        topBar = {
            TitleBar(
                title = conversationScreenState.title,
                color = Color(colors.onPrimaryColor),
                backgroundColor = Color(colors.primaryColor),
                onNavClick = { activityCallback?.onBack() },
                modifier = Modifier.testTag("NavigationBarTestTag"),
                subtitle = conversationScreenState.subtitle,
                avatarUrl = conversationScreenState.footer
            )
        },
        bottomBar = {
            Column {
                // While the business types, the typing indicator shows under the messages, in the inbound bubble's colour.
                if (conversationScreenState.isBusinessTyping) {
                    // factory runs only when this AndroidView is first created, so the indicator
                    // keeps the colours read at that moment; when typing stops the view leaves the
                    // composition, and the next typing state creates a new one.
                    AndroidView(
                        factory = { context ->
                            TypingIndicatorView(context, null, 0, 0).apply {
                                // The cell state pairs the inbound bubble colour with the
                                // secondary text colour, both taken from the colors snapshot read
                                // above.
                                render { TypingIndicatorState(TypingIndicatorCellState(colors.inboundMessageColor, colors.secondaryTextColor)) }
                            }
                        },
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                    )
                }
                // The last message's reply options sit above the composer; a tapped one is sent.
                QuickReplies(conversationScreenState.logs, Color(colors.primaryColor), logCallback)
                // visible is false when the conversation is read-only, and isConnected is false
                // whenever sending is blocked; the attach button click does nothing here because
                // NoOpAction is passed.
                MessageComposer(
                    visible = !conversationScreenState.isReadOnly,
                    initialText = conversationScreenState.hint,
                    state = composerState,
                    isConnected = !conversationScreenState.isSendBlocked,
                    isFileAttachEnabled = conversationScreenState.isTyping,
                    textColor = Color(colors.textColor),
                    hintColor = Color(colors.backgroundColor),
                    backgroundColor = Color(colors.composerBackgroundColor),
                    onAttachButtonClicked = NoOpAction,
                    actions = messageListener,
                    modifier = Modifier,
                )
            }
        },
        containerColor = Color(colors.backgroundColor),
        content = { paddingValues ->
            MessageLogs(
                logs = conversationScreenState.logs.toImmutableList(),
                outboundTextColor = Color(colors.onPrimaryColor),
                statusTextColor = Color(colors.primaryColor),
                outboundBubbleColor = Color(colors.outboundMessageColor),
                inboundBubbleColor = Color(colors.inboundMessageColor),
                inboundTextColor = Color(colors.messageTextColor),
                replyHandler = logCallback,
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize(1F)
                    .fillMaxHeight()
                    .testTag("MessageLogsTestTag"),
                onReachTop = messageListener.onReachTop,
            )
        }
    )
}
