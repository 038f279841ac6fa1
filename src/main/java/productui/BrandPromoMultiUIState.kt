package productui

import androidx.compose.ui.graphics.Color
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.InfoBadge
import theme.ColorDefaults
import ui.text.AnnotatedText

/**
 * A null leaveLink or nextLink makes that button click do nothing. The three ids are passed
 * unchanged to the brand promo load, so their empty defaults reach it as they are.
 */
data class BrandPromoMultiUIState(
    val title: AnnotatedText? = null,
    val leaveButton: AnnotatedText? = null,
    val nextButton: AnnotatedText? = null,
    val badges: List<InfoBadge> = emptyList(),
    val description: AnnotatedText? = null,
    val icons: List<DynamicIcon> = emptyList(),
    val campaigns: List<BrandPromoCampaignUIState> = emptyList(),
    val status: AnnotatedText? = null,
    val statusDescription: AnnotatedText? = null,
    val isCompleted: Boolean = false,
    val leaveLink: String? = null,
    val nextLink: String? = null,
    val locationId: String = "",
    val storeId: String = "",
    val brandPromoId: String = "",
    val progress: Float = 0f,
    val progressCount: AnnotatedText? = null,
    val progressColor: Color = ColorDefaults.Progress,
)
