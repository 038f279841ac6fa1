package productui

import ui.text.AnnotatedText

/**
 * A null link makes a click on this campaign do nothing.
 */
data class BrandPromoCampaignUIState(
    val isCompleted: Boolean = false,
    val description: AnnotatedText? = null,
    val name: AnnotatedText? = null,
    val disclaimer: AnnotatedText? = null,
    val progressCount: AnnotatedText? = null,
    val link: String? = null,
)
