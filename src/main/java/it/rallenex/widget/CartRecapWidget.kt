/*
 * Shows a cart summary made of a title, a disclaimer, a list of detail rows, a services fee
 * button, a total, two expandable amount sections and a banner, and exposes their text and
 * visibility through the CartRecapView methods. Callers push values in through setters and
 * show/hide pairs, and read them back from the views' current text. Clicks on the fee button and
 * the two expandable containers go to callbacks that can be replaced at any time. The widget never
 * toggles its own sections, so a caller must answer a click by calling the matching show or hide
 * details method.
 */
package it.rallenex.widget

import it.rallenex.rallenex.R
import it.rallenex.rallenex.R.id as ResourceIds
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.theme.Color2 as BackgroundColor
import it.rallenex.design.helper.inflate
import it.rallenex.design.helper.setTextOrInvisible
import it.rallenex.design.view.S24Button
import it.rallenex.widget.helper.setTextOrGone

class CartRecapWidget : BaseCartItemView, CartRecapView {

    /**
     * Two constructors let the widget be created from code or inflated from XML with attributes,
     * and both run the init blocks below.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    // The layout must be inflated before the views below are looked up.
    init {
        View.inflate(context, R.layout.cartRecap, this)
    }

    val titleView: TextView = findViewById(ResourceIds.title)
    val disclaimerView: TextView = findViewById(ResourceIds.disclaimer)
    val detailsContainer: ViewGroup = findViewById(ResourceIds.cart_recap_details_container)
    val servicesFeeButton: S24Button = findViewById(ResourceIds.services_fee)
    val totalLabelView: TextView = findViewById(ResourceIds.total_label)
    val totalAmountView: TextView = findViewById(ResourceIds.total_amount)
    val preAuthorizationTotalContainer: View = findViewById(ResourceIds.pre_authorization_total_container)
    val preAuthorizationTotalLabelView: TextView = findViewById(ResourceIds.pre_authorization_total_label)
    val preAuthorizationTotalAmountView: TextView = findViewById(ResourceIds.pre_authorization_total_amount)
    val preAuthorizationDisclaimerView: TextView = findViewById(ResourceIds.pre_authorization_disclaimer)
    val preAuthorizationExpandIcon: ImageView = findViewById(ResourceIds.pre_authorization_expand_icon)
    val selmeNixContainer: View = findViewById(ResourceIds.fidelity_card_container)
    val selmeNixLabelView: TextView = findViewById(ResourceIds.fidelity_card_label)
    val selmeNixAmountView: TextView = findViewById(ResourceIds.fidelity_card_amount)
    val selmeNixDisclaimerView: TextView = findViewById(ResourceIds.fidelity_card_disclaimer)
    val selmeNixExpandIcon: ImageView = findViewById(ResourceIds.fidelity_card_expand_icon)
    val bannerView: View = findViewById(ResourceIds.banner)
    val bannerIconView: ImageView = findViewById(ResourceIds.banner_icon)
    val bannerMessageView: TextView = findViewById(ResourceIds.banner_message)
    val bannerButtonView: TextView = findViewById(ResourceIds.banner_button)

    /**
     * Callbacks live in fields instead of being set on the views directly, so the handlers
     * registered once in init read whichever callback is current at click time; a null field makes
     * the click do nothing.
     */
    private var servicesFeeClickListener: (() -> Unit)? = null
    private var preAuthorizationClickListener: (() -> Unit)? = null
    private var selmeNixClickListener: (() -> Unit)? = null

    /**
     * The handlers are attached unconditionally, so these views stay clickable even while no
     * callback is set.
     */
    init {
        preAuthorizationTotalContainer.setOnClickListener {
            preAuthorizationClickListener?.invoke()
        }
        selmeNixContainer.setOnClickListener {
            selmeNixClickListener?.invoke()
        }
        servicesFeeButton.setOnClickListener {
            servicesFeeClickListener?.invoke()
        }
    }

    fun setServicesFeeClickListener(listener: (() -> Unit)?) {
        servicesFeeClickListener = listener
    }

    fun setPreAuthorizationClickListener(listener: (() -> Unit)?) {
        preAuthorizationClickListener = listener
    }

    fun setSelmeNixClickListener(listener: (() -> Unit)?) {
        selmeNixClickListener = listener
    }

    /**
     * Rebuilds the detail list from scratch: existing rows are removed, then rowsCount rows are
     * inflated from the row layout, and each is handed to prepareRow with its index before it is
     * added. For rowsCount 3 the rows get indices 0, 1 and 2 in display order; a count of zero or
     * less leaves the container empty.
     */
    fun fillDetailsRows(
        rowsCount: Int,
        prepareRow: (index: Int, row: View) -> Unit
    ) {
        detailsContainer.removeAllViews()
        repeat(rowsCount) { index ->
            val row = inflate<View>(detailsContainer, R.layout.cartRecapRow)
            prepareRow(index, row)
            detailsContainer.addView(row)
        }
    }

    /**
     * Unlike the other callbacks, this one is attached straight to the banner view; passing null
     * clears the view's listener rather than leaving a handler that does nothing.
     */
    fun setBannerClickListener(listener: (() -> Unit)?) {
        if (listener == null) {
            bannerView.setOnClickListener(null)
        } else {
            bannerView.setOnClickListener { listener() }
        }
    }

    override fun setTotalLabel(value: CharSequence) {
        totalLabelView.text = value
    }

    override fun setTotalAmount(value: CharSequence) {
        totalAmountView.text = value
    }

    override fun setPreAuthorizationTotalLabel(value: CharSequence?) {
        preAuthorizationTotalLabelView.text = value
    }

    override fun setPreAuthorizationTotalAmount(value: CharSequence?) {
        preAuthorizationTotalAmountView.text = value
    }

    override fun setPreAuthorizationDisclaimer(value: CharSequence?) {
        preAuthorizationDisclaimerView.setTextOrInvisible(value)
    }

    override fun setSelmeNixLabel(value: CharSequence?) {
        selmeNixLabelView.text = value
    }

    override fun setSelmeNixAmount(value: CharSequence?) {
        selmeNixAmountView.text = value
    }

    override fun setSelmeNixDisclaimer(value: CharSequence?) {
        selmeNixDisclaimerView.setTextOrInvisible(value)
    }

    override fun setTitle(value: CharSequence?) {
        titleView.setTextOrGone(value)
    }

    override fun setButtonFees(value: CharSequence?) {
        servicesFeeButton.setTextOrGone(value)
    }

    /**
     * Show/hide pairs for a whole section only change its container's visibility and keep the
     * texts set earlier, so a section shown again displays its old values.
     */
    override fun showPreAuthorizationTotal() {
        preAuthorizationTotalContainer.visibility = View.VISIBLE
    }

    override fun hidePreAuthorizationTotal() {
        preAuthorizationTotalContainer.visibility = HIDDEN_VISIBILITY
    }

    /**
     * Disclaimer visibility and the icon change together, expandLess while shown and expandMore
     * while hidden, so the icon matches the state only if callers go through these methods instead
     * of touching the views.
     */
    override fun showPreAuthorizationDetails() {
        preAuthorizationDisclaimerView.visibility = View.VISIBLE
        preAuthorizationExpandIcon.setImageResource(R.drawable.expandLess)
    }

    override fun hidePreAuthorizationDetails() {
        preAuthorizationDisclaimerView.visibility = HIDDEN_VISIBILITY
        preAuthorizationExpandIcon.setImageResource(R.drawable.expandMore)
    }

    override fun showSelmeNix() {
        selmeNixContainer.visibility = View.VISIBLE
    }

    override fun hideSelmeNix() {
        selmeNixContainer.visibility = HIDDEN_VISIBILITY
    }

    /**
     * Same pairing of disclaimer visibility and icon as the pre-authorization details, for the
     * other expandable section.
     */
    override fun showSelmeNixDetails() {
        selmeNixDisclaimerView.visibility = View.VISIBLE
        selmeNixExpandIcon.setImageResource(R.drawable.expandLess)
    }

    override fun hideSelmeNixDetails() {
        selmeNixDisclaimerView.visibility = HIDDEN_VISIBILITY
        selmeNixExpandIcon.setImageResource(R.drawable.expandMore)
    }

    override fun showBanner() {
        bannerView.visibility = View.VISIBLE
    }

    override fun hideBanner() {
        bannerView.visibility = HIDDEN_VISIBILITY
    }

    override fun setBannerMessageText(value: CharSequence?) {
        bannerMessageView.setTextOrGone(value)
    }

    override fun setBannerButtonText(value: CharSequence?) {
        bannerButtonView.setTextOrGone(value)
    }

    override fun setDisclaimer(value: CharSequence?) {
        disclaimerView.setTextOrGone(value)
    }

    /**
     * Recolors the disclaimer's existing background in place, resolving the color resource that
     * value maps to against the current theme; if the background is not a GradientDrawable the
     * safe cast yields null and nothing changes.
     */
    override fun setDisclaimerBackgroundColor(value: BackgroundColor) {
        (disclaimerView.background as? GradientDrawable)?.setColor(
            ResourcesCompat.getColor(resources, value.toColorRes(), context.theme)
        )
    }

    /**
     * Getters read the views' current text, so each returns whatever its setter last wrote, as the
     * view holds it.
     */
    override fun getTitle(): CharSequence? = titleView.text

    override fun getDisclaimer(): CharSequence? = disclaimerView.text

    override fun getDisclaimerBackgroundColor(): BackgroundColor {
        throw UnsupportedOperationException()
    }

    override fun getTotalLabel(): CharSequence = totalLabelView.text

    override fun getTotalAmount(): CharSequence = totalAmountView.text

    override fun getButtonFees(): CharSequence? = servicesFeeButton.text

    override fun getPreAuthorizationTotalLabel(): CharSequence? = preAuthorizationTotalLabelView.text

    override fun getPreAuthorizationTotalAmount(): CharSequence? = preAuthorizationTotalAmountView.text

    override fun getPreAuthorizationDisclaimer(): CharSequence? = preAuthorizationDisclaimerView.text

    override fun getSelmeNixLabel(): CharSequence? = selmeNixLabelView.text

    override fun getSelmeNixAmount(): CharSequence? = selmeNixAmountView.text

    override fun getSelmeNixDisclaimer(): CharSequence? = selmeNixDisclaimerView.text

    override fun getBannerMessageText(): CharSequence? = bannerMessageView.text

    override fun getBannerButtonText(): CharSequence? = bannerButtonView.text

    companion object {
        /**
         * GONE rather than INVISIBLE, so hidden sections give up their space in the layout.
         */
        private const val HIDDEN_VISIBILITY: Int = View.GONE
    }
}
