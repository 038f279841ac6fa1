/*
 * Holds the slider's view state: the slides to page through, styled title, badge and subtitle
 * texts, info badge, background color, optional action, indicator flag, starting page and timing
 * values for automatic paging.
 */
package app.slider

import androidx.compose.ui.text.AnnotatedString
import app.architecture.BaseViewState
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.InfoBadge
import it.rallenex.rallenex.data.model.Widget
import app.ui.theme.Color2

data class SliderUIState(
    val slides: List<Widget>,
    val title: AnnotatedString?,
    val badge: AnnotatedString?,
    val subtitle: AnnotatedString?,
    val infoBadge: InfoBadge?,
    val backgroundColor: Color2,
    val action: Button?,
    val showIndicators: Boolean,
    val resetTime: Long?,
    val initialPage: Int = 0,
    val changeSlideDelay: Long?,
    val scrollSpeed: Int?
) : BaseViewState()
