/*
 * A cart row view that inflates one layout, caches its children and exposes them as text, color,
 * image and visibility properties that callers set one by one. Clicks on the row, the notes area
 * and the not-replaceable checkbox each go through a stored lambda, so callers can swap or clear a
 * handler at any time without re-registering view listeners. Two layout modes, search and compact,
 * hide parts of the row and adjust RelativeLayout rules or padding. The checkbox setter reads the
 * current description, so description should be set before checkbox.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import app.ui.theme.Color2 as DesignColor
import app.ui.theme.TypographyStyle as DesignTypography
import it.rallenex.design.DesignSystemTheme
import com.google.android.material.checkbox.MaterialCheckBox
import app.ui.compose.AppIcon as DesignIcon
import it.rallenex.design.compose.BadgeText
import it.rallenex.design.helper.setMargins
import app.theme.AppTheme
import it.rallenex.widget.helper.loadImage
import it.rallenex.widget.helper.setOptionalText
import it.rallenex.widget.view.AspectRatioImageView

/**
 * Both constructors hand off to the base view and then run the single init block, so every field
 * below is assigned there regardless of which constructor inflated the widget.
 */
class CartItemWidget : BaseCartItemView, CartItemView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val imageView: AspectRatioImageView
    private val nameView: TextView
    private val descriptionView: TextView
    private val amountView: TextView
    private val amountSingleView: TextView
    private val fullAmountView: TextView
    private val fullAmountSingleView: TextView
    private val pricePerTypeView: TextView
    /**
     * Exposed so callers can configure the add-to-cart control directly; the quantity property
     * further down forwards to this instance only.
     */
    val addToCartWidget: AddToCartWidget
    private val mainContainer: View
    private val totalContainer: View
    private val amountContainer: View
    private val checkboxView: MaterialCheckBox
    private val amountLabelView: TextView
    private val badgeView: TextView
    private val notReplaceableCheckBox: AppCompatCheckBox
    private val notReplaceableContainer: View
    private val notesContainer: View
    private val notesLabelView: TextView
    private val productBadgeView: ComposeView
    private val searchDivider: View
    /**
     * A second add-to-cart control, separate from addToCartWidget; quantity does not touch it.
     */
    val searchAddToCartWidget: AddToCartWidget

    /**
     * Null means the matching tap or toggle is ignored, because each view listener calls these
     * with a safe call.
     */
    private var onItemClickListener: (() -> Unit)? = null
    private var onNotesClickListener: (() -> Unit)? = null
    private var onReplaceableChangedListener: ((Boolean) -> Unit)? = null

    /**
     * The no-argument private overload wires the click once in init; the public overload of the
     * same name only replaces the stored lambda.
     */
    private fun setOnNotesClickListener() {
        notesContainer.setOnClickListener {
            onNotesClickListener?.invoke()
        }
    }

    init {
        // The layout must be attached to this view before the lookups below, otherwise
        // findViewById would not find the children.
        View.inflate(context, R.layout.cart_item, this)
        imageView = findViewById(R.id.image)
        nameView = findViewById(R.id.name)
        descriptionView = findViewById(R.id.description)
        amountSingleView = findViewById(R.id.amount_single)
        fullAmountSingleView = findViewById(R.id.full_amount_single)
        pricePerTypeView = findViewById(R.id.price_per_type)
        addToCartWidget = findViewById(R.id.add_to_cart)
        amountLabelView = findViewById(R.id.amount_label)
        amountView = findViewById(R.id.amount)
        fullAmountView = findViewById(R.id.full_amount)
        notesContainer = findViewById(R.id.notes_container)
        notesLabelView = findViewById(R.id.notes_label)
        notReplaceableCheckBox = findViewById(R.id.not_replaceable)
        notReplaceableContainer = findViewById(R.id.not_replaceable_container)
        totalContainer = findViewById(R.id.total_container)
        amountContainer = findViewById(R.id.amount_container)
        mainContainer = findViewById(R.id.main_container)
        badgeView = findViewById(R.id.badge)
        checkboxView = findViewById(R.id.checkbox)
        productBadgeView = findViewById(R.id.product_badge_view)
        searchDivider = findViewById(R.id.search_divider)

        // Set on the Paint once, so any text later assigned to either full-amount view is drawn
        // struck through.
        fullAmountView.paint.isStrikeThruText = true
        fullAmountSingleView.paint.isStrikeThruText = true

        searchAddToCartWidget = findViewById(R.id.search_add_to_cart)

        setOnClickListener {
            onItemClickListener?.invoke()
        }

        setOnNotesClickListener()

        // Forwards user toggles; setNotReplaceable reinstalls this same forwarding after changing
        // the state in code.
        notReplaceableCheckBox.setOnCheckedChangeListener { _, isChecked ->
            onReplaceableChangedListener?.invoke(isChecked)
        }
    }

    /**
     * Each call replaces the whole Compose content, so the badge shows only the latest text and
     * icon.
     */
    override fun setProductBadge(text: CharSequence?, icon: DesignIcon?) {
        productBadgeView.setContent {
            AppTheme {
                BadgeText(
                    icon = icon,
                    text = text,
                    size = DesignSystemTheme.dimensions.badge.iconSize,
                    color = DesignColor.GRAY_100,
                    textStyle = DesignTypography.CAPTION_REGULAR
                )
            }
        }
    }

    fun setOnReplaceableChangedListener(onReplaceableChangedListener: ((Boolean) -> Unit)?) {
        this.onReplaceableChangedListener = onReplaceableChangedListener
    }

    /**
     * Besides hiding the note, badge and amount views, this pins the totals to the image's bottom
     * edge; a later checkbox assignment that takes the else branch removes that rule again.
     */
    override fun applySearchLayout() {
        notReplaceableContainer.visibility = View.GONE
        notReplaceableCheckBox.visibility = View.GONE
        notesContainer.visibility = View.GONE
        productBadgeView.visibility = View.GONE
        amountLabelView.visibility = View.GONE
        amountView.visibility = View.GONE
        fullAmountView.visibility = View.GONE
        searchDivider.visibility = View.VISIBLE

        (totalContainer.layoutParams as RelativeLayout.LayoutParams).addRule(
            RelativeLayout.ALIGN_BOTTOM, imageView.id
        )
    }

    /**
     * Delegates reads and writes to addToCartWidget.quantity; it works because the init block
     * above has already assigned addToCartWidget when this property is initialized.
     */
    var quantity by addToCartWidget::quantity

    override var amountLabel: CharSequence?
        get() = amountLabelView.text
        set(value) {
            amountLabelView.setOptionalText(value)
        }

    /**
     * Write-only; the color goes to the amount and single-amount views but not to the
     * struck-through full amounts.
     */
    var amountColor: Int
        get() = throw UnsupportedOperationException()
        set(value) {
            amountView.setTextColor(value)
            amountSingleView.setTextColor(value)
        }

    override var amount: CharSequence
        get() = amountView.text
        set(value) {
            amountView.text = value
        }
    override var amountSingle: CharSequence?
        get() = amountSingleView.text
        set(value) {
            amountSingleView.setOptionalText(value)
        }

    override var badgeLabel: CharSequence
        get() = badgeView.text
        set(value) {
            badgeView.setOptionalText(value)
        }

    override var badgeBackground: DesignColor
        get() = throw UnsupportedOperationException()
        set(value) {
            // The enum is mapped to a color resource, resolved against the current theme and
            // wrapped as a single-state list, so the badge tint is the same in every view state.
            badgeView.backgroundTintList = ColorStateList.valueOf(
                ResourcesCompat.getColor(resources, value.toColorRes(), context.theme)
            )
        }

    /**
     * Null hides the checkbox; true or false shows it with that checked state. For example, false
     * with an empty description places the image after the checkbox, allows two description lines,
     * aligns name and totals to the image bottom and shows an unchecked box.
     */
    override var checkbox: Boolean?
        get() = throw UnsupportedOperationException()
        set(value) {
            val show = value != null
            // Read from the description view at assignment time, so changing description
            // afterwards does not redo this layout.
            val noDescription = description.isNullOrEmpty()
            (imageView.layoutParams as RelativeLayout.LayoutParams).apply {
                if (show) {
                    removeRule(RelativeLayout.ALIGN_PARENT_START)
                    addRule(RelativeLayout.END_OF, checkboxView.id)
                    descriptionView.maxLines = 2
                } else {
                    removeRule(RelativeLayout.END_OF)
                    addRule(RelativeLayout.ALIGN_PARENT_START)
                    descriptionView.maxLines = 1
                }
            }
            val nameParams = nameView.layoutParams as RelativeLayout.LayoutParams
            val totalParams = totalContainer.layoutParams as RelativeLayout.LayoutParams
            // With a checkbox and no description, name and totals line up with the image's bottom edge
            if (show and noDescription) {
                nameParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.id)
                nameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                totalParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.id)
            } else {
                nameParams.removeRule(RelativeLayout.ALIGN_BOTTOM)
                totalParams.removeRule(RelativeLayout.ALIGN_BOTTOM)
            }
            checkboxView.isVisible = show
            // For null the hidden box is also reset to unchecked.
            checkboxView.isChecked = value ?: false
        }
    override var description: CharSequence?
        get() = descriptionView.text
        set(value) {
            descriptionView.setOptionalText(value)
        }

    override var fullAmount: CharSequence?
        get() = fullAmountView.text
        set(value) {
            fullAmountView.setOptionalText(value)
        }
    override var fullAmountSingle: CharSequence?
        get() = fullAmountSingleView.text
        set(value) {
            fullAmountSingleView.setOptionalText(value)
        }

    override var image: String?
        get() = throw UnsupportedOperationException()
        set(value) {
            imageView.loadImage(value, R.drawable.placeholder)
        }

    override var name: CharSequence
        get() = nameView.text
        set(value) {
            nameView.text = value
        }

    override fun setNotReplaceable(value: Boolean?) {
        if (value != null) {
            notReplaceableCheckBox.visibility = View.VISIBLE

            // Detaching the listener before setting the state keeps a programmatic change from
            // reaching onReplaceableChangedListener; for example, setting true on an unchecked box
            // would otherwise report true as if the user had tapped it.
            notReplaceableCheckBox.setOnCheckedChangeListener(null)
            notReplaceableCheckBox.isChecked = value
            notReplaceableCheckBox.setOnCheckedChangeListener { _, isChecked ->
                onReplaceableChangedListener?.invoke(isChecked)
            }
        } else {
            // Only the checkbox is hidden here; its container keeps its current visibility.
            notReplaceableCheckBox.visibility = View.GONE
        }
    }

    override var notReplaceableLabel: CharSequence?
        get() = notReplaceableCheckBox.text
        set(value) {
            notReplaceableCheckBox.setOptionalText(value)
        }

    override var notesLabel: CharSequence?
        get() = notesLabelView.text
        set(value) {
            notesLabelView.setOptionalText(value)
        }

    /**
     * Applied to the inner main container rather than to this view, so the widget's own alpha
     * stays unchanged.
     */
    override var opacity: Float
        get() = mainContainer.alpha
        set(value) {
            mainContainer.alpha = value
        }
    override var pricePerType: CharSequence?
        get() = pricePerTypeView.text
        set(value) {
            pricePerTypeView.setOptionalText(value)
        }

    fun setOnItemClickListener(onItemClickListener: (() -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    fun setOnNotesClickListener(onNotesClickListener: (() -> Unit)?) {
        this.onNotesClickListener = onNotesClickListener
    }


    /**
     * Runs inside with(resources) so the dimension lookups below resolve against this view's
     * resources.
     */
    fun applyCompactLayout() = with(resources) {
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        amountContainer.visibility = View.GONE
        amountLabelView.visibility = View.GONE
        notReplaceableContainer.visibility = View.GONE
        notReplaceableCheckBox.visibility = View.GONE
        notesContainer.visibility = View.GONE
        productBadgeView.visibility = View.GONE
        val topPadding = getDimensionPixelSize(R.dimen.descriptionTop)
        val startPadding= getDimensionPixelSize(R.dimen.start)
        descriptionView.setMargins(top = topPadding)
        // Only the left padding changes; top, right and bottom keep their current values.
        totalContainer.setPadding(startPadding, totalContainer.paddingTop, totalContainer.paddingRight, totalContainer.paddingBottom)
        mainContainer.setPadding(0, 0, 0, 0)
        nameView.setMargins(left = startPadding)
        descriptionView.setMargins(left = startPadding)
    }

    /**
     * Releases the badge's Compose composition when the row leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        productBadgeView.disposeComposition()
    }
}
