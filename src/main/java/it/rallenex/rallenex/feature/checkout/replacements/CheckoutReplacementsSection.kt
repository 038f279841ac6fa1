/*
 * A collapsible checkout section that lists products with their chosen replacements. The init
 * block inflates the layout and finds the Compose header, the container, the disclaimer and the
 * list container. The header's expanded flag arrives through onResult and shows or hides the
 * container. showItems rebuilds the list as one text and one button per item, and each button
 * reports its modal and item to onItemAction.
 */
package it.rallenex.rallenex.feature.checkout.replacements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.checkout.ReplacementItem
import it.rallenex.rallenex.data.model.checkout.ReplacementsModal
import app.checkout3.BooleanCallback
import it.rallenex.widget.helper.setTextOrGone
import app.dynamictext.buildAnnotatedString

class CheckoutReplacementsSection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), BooleanCallback {

    val headerView: ComposeView
    private val container: ViewGroup
    private val disclaimerView: TextView
    private val listContainer: ViewGroup

    /**
     * The setter goes through setTextOrGone; the getter reads back whatever text the view holds.
     */
    var disclaimer: CharSequence?
        get() = disclaimerView.text
        set(value) {
            disclaimerView.setTextOrGone(value)
        }

    /**
     * Assigned by the owner; while it is null, the safe call in the row buttons makes clicks do
     * nothing.
     */
    var onItemAction: ((ReplacementsModal, ReplacementItem) -> Unit)? = null

    /** The section's expandable header reports its expanded flag here (app.dynamictext.ComposeHeaderHost). */
    override fun onResult(bool: Boolean) = setContentVisible(bool)

    fun setContentVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the collapsed container takes no layout space.
        container.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * One row per product: its name with the chosen replacement under it, and its choose (or, once
     * chosen, edit) button, which calls [onItemAction].
     */
    fun showItems(modal: ReplacementsModal, items: List<ReplacementItem>) {
        // Clearing first makes each call replace the rows instead of appending to them.
        listContainer.removeAllViews()
        items.forEach { item ->
            listContainer.addView(TextView(context).apply {
                // listOfNotNull drops the second line when no replacement is chosen. For example,
                // name "Milk", label "With:" and replacement "Soy" give "Milk\nWith: Soy". A null
                // label gives " Soy", with a leading space.
                text = listOfNotNull(item.product.name.buildAnnotatedString(), item.selectedReplacementName?.let { "${item.selectedLabel.orEmpty()} $it" }).joinToString("\n")
            })
            listContainer.addView(Button(context).apply {
                // A null replacementSelected counts as not selected. The edit text falls back to
                // the choose text when it is null.
                text = if (item.replacementSelected == true) item.buttonEdit ?: item.buttonChoose else item.buttonChoose
                setOnClickListener { onItemAction?.invoke(modal, item) }
            })
        }
    }

    init {
        // Attaches the layout to this view so the lookups below find its children. The vals have
        // no initializers, so they must be assigned here.
        inflate(context, R.layout.v2_checkout_replacement_section, this)
        headerView = findViewById(R.id.checkout_replacement_section_header)
        container = findViewById(R.id.checkout_replacement_section_container)
        disclaimerView = findViewById(R.id.checkout_replacement_section_disclaimer)
        listContainer = findViewById(R.id.checkout_replacement_section_list_container)
    }
}
