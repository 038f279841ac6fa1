/*
 * Restyles the header's back button whenever accessibility node info is built for the host view.
 * With accessibility focus the button gets an outlined oval whose stroke width comes from a
 * dimension resource and whose colour is the header's title colour; otherwise it gets the header's
 * flat background colour.
 */
package conversation.header

import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageButton
import it.rallenex.rallenex.R
import zendesk.ui.android.conversation.header.ConversationHeaderView

internal class ConversationHeaderAccessibilityDelegate(
    private val headerView: ConversationHeaderView,
    private val backButton: ImageButton
) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.isEnabled = host.isEnabled
        if (info.isAccessibilityFocused) {
            backButton.background = ShapeDrawable(OvalShape()).apply {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth =
                    headerView.resources.getDimensionPixelSize(R.dimen.zuia_stroke_width).toFloat()
                headerView.rendering.headerState.titleColor?.let { paint.color = it }
            }
        } else {
            val backgroundColor: Int? = headerView.rendering.headerState.backgroundColor
            // A null background colour leaves the button with no background at all.
            backButton.background = backgroundColor?.let { ColorDrawable(it) }
        }
    }
}
