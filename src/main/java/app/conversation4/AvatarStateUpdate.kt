/*
 * Copies the incoming avatar options and sets three fields: the URI parsed from avatarUrl, a
 * background of the inbound color, and a circular mask. All other fields keep their previous
 * values.
 */
package app.conversation4

import android.net.Uri
import avatar.AvatarMask
import avatar.AvatarOptions
import article.ArticleDetails

class AvatarStateUpdate(
    val avatarUrl: String,
    val colors: ArticleDetails
) :
    Function1<AvatarOptions, AvatarOptions> {
        override fun invoke(state: AvatarOptions): AvatarOptions {
            return state.copy(
                avatarUri = Uri.parse(avatarUrl),
                backgroundColor = colors.inboundColor,
                avatarMask = AvatarMask.CIRCLE
            )
        }
    }
