package app.campaign.ui

import it.rallenex.rallenex.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.conversation3.ReplyHandler
import app.conversation3.retry
import app.message.AuthorType
import app.message.Message
import app.message.MessageContent
import app.message.MessageStatus
import app.conversation.compose.MessagePicture
import app.conversation.compose.fileLinked
import app.conversation.compose.linkified
import kotlinx.collections.immutable.ImmutableList

/**
 * The conversation's message log, oldest at the top and the newest kept in view at the bottom.
 * The user's messages sit on the right in [outboundBubbleColor] bubbles with [outboundTextColor]
 * text, the business's on the left in [inboundBubbleColor] bubbles with [inboundTextColor] text; a
 * message still sending or failed says so under its bubble in [statusTextColor]; a failed one is
 * sent again when tapped. [replyHandler] answers a
 * tapped reply option (and the retry): the kit's text
 * messages carry none, so none is drawn. [onReachTop] runs when the oldest message shown comes into view.
 */
@Composable
fun MessageLogs(
    logs: ImmutableList<Message>,
    outboundTextColor: Color,
    statusTextColor: Color,
    outboundBubbleColor: Color,
    inboundBubbleColor: Color,
    inboundTextColor: Color,
    replyHandler: ReplyHandler,
    modifier: Modifier,
    onReachTop: () -> Unit = {},
) {
    val listState = rememberLazyListState()
    // Reaching the oldest message shown asks for earlier ones (the layout is reversed: the last index is the oldest).
    val atTop by remember(logs.size) { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == logs.size - 1 } }
    LaunchedEffect(atTop, logs.size) { if (atTop && logs.isNotEmpty()) onReachTop() }
    // Reversed layout starts at the bottom, so the newest message shows without scrolling.
    LazyColumn(
        modifier = modifier,
        state = listState,
        reverseLayout = true,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        items(logs.asReversed(), key = { it.id }) { message ->
            val outbound = message.author.type == AuthorType.USER
            // A failed message is tapped to send it again; its links do not open (the tap retries).
            val failed = message.status is MessageStatus.Failed
            Column(
                modifier = Modifier.fillMaxWidth().testTag("MessageLogEntry")
                    .then(if (failed) Modifier.clickable { replyHandler.retry(message) } else Modifier),
                horizontalAlignment = if (outbound) Alignment.End else Alignment.Start,
            ) {
                val content = message.content
                // A picture the business sends shows as the picture.
                if (content is MessageContent.Image) MessagePicture(content, if (outbound) outboundBubbleColor else inboundBubbleColor) else Text(
                    // A file the business sends shows its name, linked to its address.
                    text = when {
                        failed -> AnnotatedString(messageText(message))
                        message.content is MessageContent.File -> fileLinked(message.content)
                        else -> linkified(messageText(message))
                    },
                    color = if (outbound) outboundTextColor else inboundTextColor,
                    fontSize = 16.sp,
                    modifier = Modifier
                        .widthIn(max = 280.dp)
                        .background(if (outbound) outboundBubbleColor else inboundBubbleColor, RoundedCornerShape(16.dp))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                )
                statusText(message.status)?.let {
                    Text(text = it, color = statusTextColor, fontSize = 12.sp, modifier = Modifier.padding(top = 2.dp))
                }
            }
        }
    }
}

@Composable
private fun messageText(message: Message): String = when (val content = message.content) {
    is MessageContent.TextContent -> content.text
    is MessageContent.FileContent -> content.name
    else -> stringResource(R.string.zma_message_unsupported)
}

@Composable
private fun statusText(status: MessageStatus): String? = when (status) {
    MessageStatus.Sending -> stringResource(R.string.zma_message_sending)
    is MessageStatus.Failed -> stringResource(R.string.zma_message_failed_tap_to_retry)
    is MessageStatus.Sent -> null
}
