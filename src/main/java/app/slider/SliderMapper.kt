package app.slider

import androidx.compose.runtime.Composable
import app.architecture.OnLinkClick
import app.architecture.SendEvents
import app.architecture.UiAction
import app.dynamictext.buildAnnotatedString
import app.dynamictext.toAnnotatedText
import app.layout.renderItem
import app.ui.theme.Color2
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.Slider
import it.rallenex.rallenex.data.model.Widget

/**
 * The slider's screen state from the server's widget: the texts built, the first button as the
 * header action, dots unless hidden, the slide delay (seconds on the wire) in milliseconds, and a
 * white background when none is given.
 */
fun Slider.toUiState(): SliderUIState = SliderUIState(
    slides = slides,
    title = title?.buildAnnotatedString(),
    badge = badge?.toAnnotatedText(),
    subtitle = subtitle?.buildAnnotatedString(),
    infoBadge = infoBadge,
    backgroundColor = backgroundColor ?: Color2.WHITE,
    action = buttons?.firstOrNull(),
    showIndicators = !hideDots,
    resetTime = resetTime?.toLong(),
    changeSlideDelay = changeSlideDelay?.let { (it * 1000).toLong() },
    scrollSpeed = scrollSpeed,
)

/**
 * A tap on the slider's header: the button's trackings are sent, then its link opens. No button,
 * or one without a link, opens nothing.
 */
fun Button?.sendClick(onUIAction: (UiAction) -> Unit) {
    val button = this ?: return
    button.tracking?.let { onUIAction(SendEvents(it)) }
    button.link?.takeIf { it.isNotBlank() }?.let { onUIAction(OnLinkClick(it)) }
}

/**
 * The slide shown in the pager (null when the page has no slide). No resolver of the widget
 * screens acts on it: the slide's own widget sends its trackings.
 */
data class SlideSelected(val slide: Widget?) : UiAction

/** One page of the slider: the slide's widget, drawn as any widget of the screen. */
@Composable
fun SlideItem(slide: Widget, onUIAction: (UiAction) -> Unit) {
    slide.renderItem(onUIAction = onUIAction)
}
