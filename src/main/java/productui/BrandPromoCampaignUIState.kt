/*
 * Immutable display data for one campaign; onCampaignClick navigates only when its link is
 * non-null.
 */
package productui

import androidx.compose.ui.text.AnnotatedString

data class BrandPromoCampaignUIState(
    val isCompleted: Boolean = false,
    val description: AnnotatedString? = null,
    val name: AnnotatedString? = null,
    val disclaimer: AnnotatedString? = null,
    val progressCount: AnnotatedString? = null,
    val link: String? = null,
)
