/*
 * Wraps one DynamicStringComponent as a clickable span: a click passes the component's link and
 * visible text to the optional callback, and leaves the paint unchanged.
 */
package app.dynamictext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import it.rallenex.rallenex.data.model.DynamicStringComponent

class DynamicLinkSpan(
    val onLinkClick: ((String?, String) -> Unit)? = null,
    val component: DynamicStringComponent,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // When no callback was given, a click does nothing. The link may still be null here, since
        // the span only holds the component.
        onLinkClick?.invoke(component.link, component.value)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Show links without default color and underline
    }
}
