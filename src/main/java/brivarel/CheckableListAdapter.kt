package brivarel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.google.android.material.checkbox.MaterialCheckBox
import app.user.PickerOption

/**
 * The interests picker's multiple-choice list (the age/gender screen's dropdown): one check box per
 * option, showing the option's title and whether it is selected. Ticking a box reports the
 * option's position and new state to [listener] (through [CheckedChangeBinding]); the option list
 * is never filtered by the dropdown's text.
 */
class CheckableListAdapter(
    context: Context,
    val options: List<PickerOption>,
    @JvmField val listener: (Int, Boolean) -> Unit,
) : ArrayAdapter<PickerOption>(context, 0, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val checkBox = convertView as? MaterialCheckBox ?: MaterialCheckBox(context)
        val option = options[position]
        // The old listener goes first, so showing a recycled row's state reports nothing.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = option.title
        checkBox.isChecked = option.selected
        checkBox.setOnCheckedChangeListener(CheckedChangeBinding(this, position))
        return checkBox
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        getView(position, convertView, parent)

    override fun getFilter(): Filter = allOptions

    // Every option, whatever the text: the picker is a list to tick, not a search.
    private val allOptions = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply {
            values = options
            count = options.size
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence =
            (resultValue as? PickerOption)?.title.orEmpty()
    }
}
