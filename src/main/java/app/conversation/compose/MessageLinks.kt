package app.conversation.compose

import android.net.Uri
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import app.message.MessageContent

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
    val uri = Uri.parse(file.uri)
    append(runCatching { uri.getQueryParameter("name") }.getOrNull() ?: file.uri.substringAfterLast("/").replace("%20", " "))
    addLink(LinkAnnotation.Url(file.uri, TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))), 0, length)
}
