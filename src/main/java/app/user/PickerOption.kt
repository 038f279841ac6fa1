/*
 * One picker choice; selected is a var, so it changes in place.
 */
package app.user

data class PickerOption(
    val title: String,
    var selected: Boolean = false
)
