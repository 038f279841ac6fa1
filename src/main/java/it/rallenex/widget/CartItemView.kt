/*
 * A contract for one cart row, mostly through read-write properties: prices, name, image URL,
 * badge, labels and opacity. It also has calls for the product badge, the search layout and the
 * not-replaceable flag.
 */
package it.rallenex.widget

import app.ui.compose.AppIcon as DesignIcon
import app.ui.theme.Color2 as DesignColor

/** What the presenters drive on a CartItemWidget. */
interface CartItemView {
    fun setProductBadge(text: CharSequence?, icon: DesignIcon?)
    fun applySearchLayout()
    var amountLabel: CharSequence?
    var amount: CharSequence
    var amountSingle: CharSequence?
    var badgeLabel: CharSequence
    var badgeBackground: DesignColor
    /**
     * A nullable Boolean, so there are three states.
     */
    var checkbox: Boolean?
    var description: CharSequence?
    var fullAmount: CharSequence?
    var fullAmountSingle: CharSequence?
    var image: String?
    var name: CharSequence
    fun setNotReplaceable(value: Boolean?)
    var notReplaceableLabel: CharSequence?
    var notesLabel: CharSequence?
    var opacity: Float
    var pricePerType: CharSequence?
}
