/*
 * Immutable screen state that the view model exposes, holding a list of campaign entries; every
 * field has a default, so an empty instance is valid.
 */
package productui

import androidx.compose.ui.graphics.Color
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import app.theme.ColorDefaults
import androidx.compose.ui.text.AnnotatedString

/**
 * The view model passes locationId, storeId and brandPromoId as load keys, so their empty defaults
 * are sent unchanged until the state is replaced; a null leaveLink or nextLink makes the matching
 * click do nothing.
 */
data class BrandPromoMultiUIState(
    val title: AnnotatedString? = null,
    val leaveButton: AnnotatedString? = null,
    val nextButton: AnnotatedString? = null,
    val badges: List<InfoBadge> = emptyList(),
    val description: AnnotatedString? = null,
    val icons: List<DynamicIcon> = emptyList(),
    val campaigns: List<BrandPromoCampaignUIState> = emptyList(),
    val status: AnnotatedString? = null,
    val statusDescription: AnnotatedString? = null,
    val isCompleted: Boolean = false,
    val leaveLink: String? = null,
    val nextLink: String? = null,
    val locationId: String = "",
    val storeId: String = "",
    val brandPromoId: String = "",
    val progress: Float = 0f,
    val progressCount: AnnotatedString? = null,
    val progressColor: Color = ColorDefaults.Progress,
)
