/*
 * Styles a given TextView in one pass with a stored text, appearance, alignment, line limit and
 * optional content description.
 */
package app.search

import android.content.Context
import android.widget.TextView
import app.helpers.SharedHelpers

internal class TextViewStyler(
    private val text: CharSequence,
    private val context: Context,
    private val textAppearance: Int,
    private val alignment: Int,
    private val maxLines: Int,
    private val description: String?,
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        SharedHelpers.setTextWithClickableLinks(view, text)
        view.setTextAppearance(context, textAppearance)
        view.textAlignment = alignment
        view.maxLines = maxLines
        // A null description leaves the view's existing content description unchanged.
        description?.let { view.contentDescription = it }
    }
}
