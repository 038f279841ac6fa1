package app.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.ui.composables.LifecycleFrameLayout
import it.rallenex.rallenex.R

/**
 * The View frame one widget is drawn in (widget lists, sticky and footer areas): a full-width
 * ComposeView, the card's root item view (R.id.root_card_view_item), whose margins callers may set.
 */
class WidgetCardView(context: Context) : LifecycleFrameLayout(context) {

    val composeView: ComposeView = ComposeView(context).apply {
        id = R.id.root_card_view_item
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(composeView)
    }
}
