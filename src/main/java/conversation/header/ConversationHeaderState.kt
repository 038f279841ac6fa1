package conversation.header

import android.net.Uri

/**
 * State of the conversation header.
 *
 * @param title the title
 * @param description the description
 * @param imageUrl the URI of the image from which you want to load it
 * @param accessibilityTitle the accessibilityTitle
 * @param backgroundColor the header background color
 * @param statusBarColor the header status background color
 * @param titleColor the header title color
 * @param backButtonColor the back button color
 *
 */
data class ConversationHeaderState(
    val title: String = "",
    val description: String? = null,
    val imageUrl: Uri? = null,
    val accessibilityTitle: String = "",
    val backgroundColor: Int? = null,
    val statusBarColor: Int? = null,
    val titleColor: Int? = null,
    val backButtonColor: Int? = null
)
