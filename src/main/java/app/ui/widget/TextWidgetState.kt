package app.ui.widget

import androidx.compose.ui.text.AnnotatedString
import app.dynamictext.buildAnnotatedString
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.Text

/** What the text widget draws: the built title and message, their colours and the title icons. */
data class TextWidgetState(
    val title: AnnotatedString? = null,
    val message: AnnotatedString = AnnotatedString(""),
    val titleColor: Color2? = null,
    val backgroundColor: Color2? = null,
    val titleIcon: DynamicIcon? = null,
    val titleIconRight: DynamicIcon? = null,
)

/** The widget's state: a missing message is drawn as empty text, a missing title not at all. */
fun Text.toTextWidgetState() = TextWidgetState(
    title = title?.buildAnnotatedString(),
    message = message?.buildAnnotatedString() ?: AnnotatedString(""),
    titleColor = textColor,
    backgroundColor = backgroundColor,
    titleIcon = titleIcon,
    titleIconRight = titleIconRight,
)
