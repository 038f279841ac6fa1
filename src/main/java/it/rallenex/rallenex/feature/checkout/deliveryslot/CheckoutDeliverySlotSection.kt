/*
 * Builds the delivery-slot section by inflating one layout and keeping references to its
 * switchers, Compose views and message text for the host to drive. As a BooleanCallback, its
 * onResult shows or hides the content area.
 */
package it.rallenex.rallenex.feature.checkout.deliveryslot

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.compose.ui.platform.ComposeView
import app.checkout3.BooleanCallback
import it.rallenex.rallenex.R

class CheckoutDeliverySlotSection constructor(
	context: Context,
	attrs: AttributeSet?,
) : FrameLayout(context, attrs), BooleanCallback {

	val slotSwitcher: ViewSwitcher
	val stateSwitcher: ViewSwitcher
	val headerView: ComposeView
	private val contentView: View
	val slotListView: ComposeView
	private val footerView: ComposeView
	private val messageView: TextView

	var selectionListener: ((Any?) -> Unit)? = null

	var callbackListener: ((Any?) -> Unit)? = null

	init {
		// Inflation must come before the lookups below, which read from this layout.
		View.inflate(context, R.layout.layout_section_delivery_slot, this)

		slotSwitcher = findViewById(R.id.slotSwitcher)
		stateSwitcher = findViewById(R.id.stateViewSwitcher)
		headerView = findViewById(R.id.slotHeaderView)
		contentView = findViewById(R.id.contentSection)
		slotListView = findViewById(R.id.slotListView)
		footerView = findViewById(R.id.footerView)
		messageView = findViewById(R.id.errorSubtitle)
	}

	/**
	 * true makes the content area visible; false sets GONE, removing it from layout.
	 */
	override fun onResult(bool: Boolean) {
		val visibility: Int = if (bool) View.VISIBLE else View.GONE
		contentView.visibility = visibility
	}
}
