/*
 * Holds what an info badge shows: colours, background shape, optional side icons, text and link;
 * defaults give a transparent rounded badge with nothing inside.
 */
package app.infobadge

import app.ui.theme.Color2
import androidx.compose.ui.text.AnnotatedString
import app.ui.compose.AppIcon
import it.rallenex.rallenex.data.model.InfoBadge

data class InfoBadgeUIState(
    val backgroundColor: Color2 = Color2.TRANSPARENT,
    val backgroundStyle: InfoBadge.BackgroundStyle = InfoBadge.BackgroundStyle.ROUNDED,
    val iconLeft: AppIcon? = null,
    val iconRight: AppIcon? = null,
    val iconTint: Color2? = null,
    val text: AnnotatedString? = null,
    val link: String? = null
)
