package app.conversation3

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import app.banner.BannerStateLambda
import app.composer.ComposerActionLambda
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.buttonbanner.a_2

/**
 * Mapping function to apply all callbacks and state properties for a rendering of the
 * button banner and returns the new [a_2] in a proper way.
 */
internal class ButtonBannerRenderer(
    private val context: Context,
    private val view: zendesk.messaging.android.internal.conversationscreen.ConversationScreenView,
) : (a_2) -> a_2 {
    @Suppress("DEPRECATION")
    override fun invoke(buttonBannerRendering: a_2): a_2 {
        // The inserted value is wrapped in bold tags; the formatted string is parsed as HTML
        // below.
        val html =
            context
                .getString(
                    2131886892,
                    "<b>${view.a.x.w}</b>",
                )
        // The flags overload of fromHtml exists only from API 24; older versions use the
        // deprecated one-argument call, hence the suppression.
        val title: Spanned =
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(html, 63)
            } else {
                Html.fromHtml(html)
            }

        // The builder comes from the incoming rendering, not a fresh one.
        val builder = buttonBannerRendering.a()
        builder.a(BannerStateLambda(2, view, title))
        builder.b_5 = ComposerActionLambda(view, 3)
        return a_2(builder)
    }
}
