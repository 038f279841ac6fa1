package app.conversation.compose

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.message.MessageContent
import coil.compose.AsyncImage
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity
import zendesk.messaging.android.internal.conversationscreen.ImageViewerActivity

/** A web address in a message, up to the first blank or bracket. */
private val webUrl = Regex("""https?://[^\s<>"]+""")

/**
 * [text] of a chat message with each web address in it as a tappable, underlined link. A tap
 * goes to the screen's LocalUriHandler (the conversation screen opens help-center articles in the
 * article viewer, anything else in the browser). Closing punctuation after an address is not part
 * of it.
 */
fun linkified(text: String): AnnotatedString = buildAnnotatedString {
    append(text)
    webUrl.findAll(text).forEach { match ->
        val url = match.value.trimEnd('.', ',', ';', ':', '!', '?', ')', ']', '\'')
        addLink(
            LinkAnnotation.Url(url, TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))),
            match.range.first,
            match.range.first + url.length
        )
    }
}

/**
 * A file the business sent, as its name linked to its address (a tap opens it like a link): the
 * address's "name" parameter, else its last path segment with "%20" as blanks.
 */
fun fileLinked(file: MessageContent.File): AnnotatedString = buildAnnotatedString {
    append(fileName(file.uri))
    addLink(LinkAnnotation.Url(file.uri, TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))), 0, length)
}

/** The name of the file at [address]: its "name" parameter, else its last path segment with "%20" as blanks. */
private fun fileName(address: String): String =
    runCatching { Uri.parse(address).getQueryParameter("name") }.getOrNull() ?: address.substringAfterLast("/").replace("%20", " ")

/**
 * A picture the business sent, drawn from its address in a rounded frame of [placeholderColor]
 * (all that shows while it loads or when it cannot be fetched) and described by its file name; a
 * tap opens it in the image viewer over the conversation.
 */
@Composable
fun MessagePicture(image: MessageContent.Image, placeholderColor: Color, modifier: Modifier = Modifier) {
    val chat = LocalContext.current as? ConversationComposeActivity
    AsyncImage(
        model = image.uri,
        contentDescription = fileName(image.uri),
        placeholder = ColorPainter(placeholderColor),
        error = ColorPainter(placeholderColor),
        contentScale = ContentScale.Crop,
        modifier = modifier.size(240.dp, 180.dp).clip(RoundedCornerShape(16.dp)).clickable { chat?.startActivity(ImageViewerActivity.intent(chat, image.uri)) },
    )
}
