package avatar

import android.net.Uri

/**
 * How an avatar is drawn: the picture, the colour behind it and the mask shape. With no picture
 * only the background shows.
 */
data class AvatarOptions(
    val avatarUri: Uri? = null,
    val backgroundColor: Int? = null,
    val avatarMask: AvatarMask = AvatarMask.CIRCLE,
) {
    /**
     * Builds the options step by step, each step replacing [state] with an updated copy.
     */
    class Builder {
        var state: AvatarOptions = AvatarOptions()
    }
}
