/*
 * Inflates a cart-item view with an add button, a quantity stepper and an extra action button, and
 * sends each tap to a caller-supplied lambda. Each button's click listener first runs its optional
 * lambda and then plays a haptic tick, so a button with no lambda still vibrates. A ViewSwitcher
 * flips between the add-button child and the quantity child, and the quantity text is stored in
 * its TextView. The styling and label methods change the buttons in place, and a separate lambda
 * runs each time the view is detached from its window.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R
import android.content.Context
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import it.rallenex.design.view.S24Button

class AddToCartWidget : BaseCartItemView, CartControls {

    init {
        // The layout has to be inflated before the views below are looked up
        inflate(context, R.layout.add_to_cart, this)
    }

    private val layout: LinearLayout
            = findViewById(R.id.layout)
    private val switcher: ViewSwitcher
            = findViewById(R.id.switcher)
    private val quantityView: TextView
            = findViewById(R.id.quantity)
    private val addButton: S24Button
            = findViewById(R.id.add)
    private val increaseButton: S24Button
            = findViewById(R.id.increase)
    private val decreaseButton: S24Button
            = findViewById(R.id.decrease)
    private val actionButton: S24Button
            = findViewById(R.id.action)

    /**
     * Each callback stays null until its setter runs, and a tap on a button whose callback is null
     * does nothing but the haptic tick.
     */
    private var onAddClick: (() -> Unit)? = null
    private var onIncreaseClick: (() -> Unit)? = null
    private var onDecreaseClick: (() -> Unit)? = null
    private var onActionClick: (() -> Unit)? = null
    
    /**
     * Runs after the base class has handled detaching; it stays registered, so a view that is
     * attached again fires it again on its next detach.
     */
    private var onDetach: (() -> Unit)? = null

    /**
     * The TextView holds the value itself, so the getter returns whatever the setter last wrote,
     * or the layout's initial text.
     */
    override var quantity: CharSequence?
        get() {
            return quantityView.text
        }
        set(value) {
            this.quantityView.text = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Listeners are registered once at construction and read the lambda fields only when a tap
     * happens, so a callback set or replaced later takes effect without registering again.
     */
    init {
        addButton.setOnClickListener {
            onAddClick?.invoke()
            performHaptic(it)
        }

        increaseButton.setOnClickListener {
            onIncreaseClick?.invoke()
            performHaptic(it)
        }

        decreaseButton.setOnClickListener {
            onDecreaseClick?.invoke()
            performHaptic(it)
        }

        actionButton.setOnClickListener {
            onActionClick?.invoke()
            performHaptic(it)
        }

    }

    private fun performHaptic(view: View) {
        // The flag asks the platform to play the feedback even when the system-wide haptic setting
        // is off.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
    }

    /**
     * Hides the action button and gives the add button an add icon placed before its text, with
     * its own tint, in a small, rounded, outlined style; the switcher's displayed child is left
     * unchanged.
     */
    override fun setupAddButton() {
        actionButton.visibility = View.GONE
        addButton.icon = ResourcesCompat.getDrawable(
            addButton.resources,
            R.drawable.add_24,
            addButton.context.theme
        )
        addButton.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
        addButton.iconTint = ResourcesCompat.getColorStateList(
            addButton.resources, R.color.add_icon_tint, addButton.context.theme
        )
        addButton.shape = S24Button.Shape.ROUNDED
        addButton.size = S24Button.Size.SMALL
        addButton.variant = S24Button.Variant.OUTLINE
    }

    override fun setContentDescriptions(addText: String, increaseText: String, decreaseText: String) {
        addButton.contentDescription = addText
        increaseButton.contentDescription = increaseText
        decreaseButton.contentDescription = decreaseText
    }

    /**
     * Only the stepper buttons are restyled here; the add button keeps the look set by
     * setupAddButton.
     */
    override fun setOutlineStyle() {
        increaseButton.variant = S24Button.Variant.OUTLINE
        decreaseButton.variant = S24Button.Variant.OUTLINE
        increaseButton.iconTint = ResourcesCompat.getColorStateList(
            resources, R.color.icon_tint, context.theme)
        decreaseButton.iconTint = ResourcesCompat.getColorStateList(
            resources, R.color.icon_tint, context.theme)
    }

    override fun showAddButton() {
        // The switcher shows the child at index 0, which this method treats as the add button, so
        // the order of children in add_to_cart decides what appears.
        switcher.displayedChild = 0
    }

    override fun showQuantity() {
        switcher.displayedChild = 1
    }

    /**
     * The first, second and third labels all take the same path: the text is replaced and the
     * button is enabled, and the widget keeps no record of which one was used.
     */
    override fun setFirstActionLabel(label: String) {
        actionButton.text = label
        actionButton.isEnabled = true
    }

    override fun setSecondActionLabel(label: String) {
        actionButton.text = label
        actionButton.isEnabled = true
    }

    override fun setThirdActionLabel(label: String) {
        actionButton.text = label
        actionButton.isEnabled = true
    }

    /**
     * Disables the button, so its click listener and the action callback stop firing until one of
     * the enabled-label setters runs again.
     */
    override fun setDisabledActionLabel(label: String) {
        actionButton.text = label
        actionButton.isEnabled = false
    }

    /**
     * The padding is set on this whole widget, not on the button, using spacing_8 above and below
     * and horizontalPadding on each side; setupAddButton hides the button again but does not reset
     * this padding.
     */
    override fun showActionButton() {
        actionButton.visibility = View.VISIBLE
        val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_8)
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.horizontalPadding)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    fun setAddListener(listener: (() -> Unit)?) {
        onAddClick = listener
    }

    fun setIncreaseListener(listener: (() -> Unit)?) {
        onIncreaseClick = listener
    }

    fun setDecreaseListener(listener: (() -> Unit)?) {
        onDecreaseClick = listener
    }

    fun setActionListener(listener: (() -> Unit)?) {
        onActionClick = listener
    }

    fun setDetachListener(listener: (() -> Unit)?) {
        onDetach = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        onDetach?.invoke()
    }

    companion object
}
