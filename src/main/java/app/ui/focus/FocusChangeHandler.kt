/*
 * Reacts to focus changes by either restyling a list row or updating a select field. The branch is
 * chosen by kind, and the three untyped constructor values are cast to the types that branch
 * needs. The caller must pass them in the matching order, or a ClassCastException is thrown when
 * focus changes.
 */
package app.ui.focus

import android.graphics.Color
import android.view.View
import app.ui.form.FieldRendering
import app.ui.form.OptionsAdapter
import app.ui.form.SelectFieldView
import app.ui.util.DropDownLayoutListener
import org.json.JSONObject

// kind 0 handles focus on a list item row; any other kind handles focus on a select field
class FocusChangeHandler(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val itemHolder = third as HubUiState.ItemHolder
                val b = first as HubUiState
                val itemToAdd = b.theme
                if (hasFocus) {
                    // On gaining focus, the host's pending initial focus flag is cleared and the
                    // details for the JSON item held in second are shown.
                    b.host.pendingInitialFocus = false
                    b.host.showDetails(second as JSONObject)
                    val quantityView = itemHolder.titleView
                    // Color.parseColor throws IllegalArgumentException if a theme color string is
                    // not a valid color.
                    val parseColor = Color.parseColor(itemToAdd.listStyle.itemColors.focusedTextColor)
                    quantityView.setTextColor(parseColor)
                    val parseColor2 = Color.parseColor(itemToAdd.listStyle.itemColors.focusedBackgroundColor)
                    itemHolder.itemLayout.setBackgroundColor(parseColor2)
                    // A position of -1 is skipped, and selectedPosition is written only when it
                    // differs from the current one.
                    if (itemHolder.adapterPosition != -1 && itemHolder.adapterPosition != b.selectedPosition) b.selectedPosition =
                        itemHolder.adapterPosition
                } else {
                    // On losing focus, the unfocused colors are restored, but selectedPosition is
                    // left as it was.
                    itemHolder.titleView.setTextColor(Color.parseColor(itemToAdd.listStyle.itemColors.unfocusedTextColor))
                    val parseColor4 = Color.parseColor(itemToAdd.listStyle.itemColors.unfocusedBackgroundColor)
                    itemHolder.itemLayout.setBackgroundColor(parseColor4)
                }
            }
            else -> {
                val fieldRendering = first as FieldRendering.Select
                val fieldView = second as SelectFieldView
                val adapter = third as OptionsAdapter
                // The focus callback runs first, then the field re-renders from its current state
                // and refreshes its border.
                fieldRendering.onFocusChanged.invoke(hasFocus)
                fieldView.render(fieldView.state.current(), true)
                SelectFieldView.refreshBorder(fieldView)
                val textView = fieldView.autoCompleteTextView
                // This branches on the text view's own focus, not on the hasFocus argument.
                if (textView.hasFocus()) {
                    // While editing, the typed query is shown, or an empty string if it is null.
                    // Passing false stops setText from filtering, so the filter is rerun by hand
                    // only for a non-empty query.
                    textView.setText(adapter.query ?: "", false)
                    val query = adapter.query
                    if (!query.isNullOrEmpty()) {
                        OptionsAdapter.OptionsFilter(adapter).filter(adapter.query)
                    }
                } else {
                    // Otherwise the selected option's label is shown. If a filter left a different
                    // count than the full list, for example 3 of 10 options, the filter is reset
                    // with null.
                    textView.setText(adapter.currentSelectedOption.label, false)
                    if (adapter.filteredOptions.size != adapter.options.size) {
                        OptionsAdapter.OptionsFilter(adapter).filter(null)
                    }
                }
                if (hasFocus) {
                    // The current option is re-selected only when the rendering already has a
                    // selected option.
                    if (SelectFieldView.selectedOption(fieldRendering) != null) {
                        fieldView.selectOption(adapter.currentSelectedOption, adapter, fieldRendering)
                    }
                    textView.showDropDown()
                    // Each time focus is gained, the dropdown opens and a new layout listener is
                    // added to the text view.
                    textView.viewTreeObserver.addOnGlobalLayoutListener(DropDownLayoutListener(textView))
                }
            }
        }
    }
}
