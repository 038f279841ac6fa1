/*
 * A contract for the add-to-cart control. Presenters set the quantity text, action labels and
 * content descriptions, and switch between the add button, the quantity and the action button.
 */
package it.rallenex.widget

/** What the presenters drive on a AddToCartWidget. */
interface CartControls {
    var quantity: CharSequence?
    fun setupAddButton()
    fun setContentDescriptions(addText: String, increaseText: String, decreaseText: String)
    fun setOutlineStyle()
    fun showAddButton()
    fun showQuantity()
    fun setFirstActionLabel(label: String)
    fun setSecondActionLabel(label: String)
    fun setThirdActionLabel(label: String)
    fun setDisabledActionLabel(label: String)
    fun showActionButton()
}
