/*
 * Holds a picker's placeholder text and its mutable list of options.
 */
package app.user

data class PickerData(

    val placeholder: String,
    val options: ArrayList<PickerOption>
)
