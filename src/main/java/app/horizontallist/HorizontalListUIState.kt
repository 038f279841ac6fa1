/*
 * Describes one horizontal list section for rendering. It holds the header texts, an optional text
 * or icon action with its link, avatar data and the child item states.
 */
package app.horizontallist

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import it.rallenex.rallenex.data.model.PeldaRio
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.Tracking
import app.architecture.BaseViewState
import app.ui.compose.AppIcon

data class HorizontalListUIState(
    val tracking: List<Tracking>?,
    val title: AnnotatedString?,
    val subtitle: AnnotatedString?,
    val action: AnnotatedString?,
    val actionIcon: AppIcon?,
    val actionLink: String?,
    val avatarImage: String?,
    val avatarColor: Color?,
    val peldaRio: PeldaRio?,
    val list: ArrayList<BaseViewState>,
    val isActionContainerClickable: Boolean,
    val seeAll: Button?,
) : BaseViewState() {
    /**
     * Hands the section's tracking list, possibly null, to BaseViewState consumers.
     */
    override fun getTrackings() = tracking
}
