/*
 * Builds the checkout's delivery-address section: it inflates one layout, keeps references to its
 * parts and lets the host fill and drive them. showDeliveryAddresses turns saved addresses into
 * checkable rows in addressList. setDeliveryAddressSelected later checks the row whose tag matches
 * an id. The section is a BooleanCallback whose onResult shows or hides the content area, and it
 * hands itself to the address form's back-press callback. The add button and the form's floor
 * choice report outward through nullable listener properties that the host assigns.
 */
package it.rallenex.rallenex.feature.checkout.deliveryaddress

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckedTextView
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.compose.ui.platform.ComposeView
import app.address2.AddressFormView
import app.callbacks2.FormErrorsCallback
import app.checkout3.BooleanCallback
import app.dynamictext.toAnnotatedText
import android.widget.Checkable
import app.helpers.SharedHelpers
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.feature.address.form.AddressFormWidget
import androidx.compose.ui.text.AnnotatedString

class CheckoutDeliveryAddressSection constructor(
	context: Context,
	attrs: AttributeSet?,
) : FrameLayout(context, attrs), BooleanCallback {

	companion object {
		const val INITIAL_VALUE = 0
	}

	val headerView: ComposeView
	private val addressFormWidget: AddressFormWidget
	private val contentView: View
	private val addressSwitcher: ViewSwitcher
	private val addressList: ViewGroup
	private val addDeliveryAddressButton: EverliButton

	val composeView: ComposeView
	val titleView: TextView
	val subtitleView: TextView

	var headerListener: ((Any?) -> Unit)? = null

	/** Called by the add-address button. */
	var addressListener: (() -> Any?)? = null

	var deliveryListener: ((Any?) -> Unit)? = null

	var formListener: ((Any?) -> Unit)? = null

	var errorListener: (() -> Unit)? = null

	var selectionListener: ((Any?) -> Unit)? = null

	init {
		// Inflating into this must come before every findViewById below, since all the fields are
		// read from the inflated layout.
		View.inflate(context, R.layout.layout_section_delivery_address, this)

		headerView = findViewById(R.id.headerView)
		addressFormWidget = findViewById(R.id.addressFormWidget)
		contentView = findViewById(R.id.contentSection)
		addressSwitcher = findViewById(R.id.addressSwitcher)
		addressList = findViewById(R.id.addressList)
		addDeliveryAddressButton = findViewById(R.id.addDeliveryAddressButton)
		composeView = findViewById(R.id.errorMessageView)
		titleView = findViewById(R.id.title)
		subtitleView = findViewById(R.id.subtitle)

		// The listener is read at click time, so it can be assigned or replaced after
		// construction.
		addDeliveryAddressButton.setOnClickAction { addressListener?.invoke() }
		addressFormWidget.onBackPressed = FormErrorsCallback(this)
		// The floor chosen in the address form goes to the section's selection listener.
		addressFormWidget.onFloorSelected = { floor -> selectionListener?.invoke(floor) }
	}

	/**
	 * Has no backing field: it reads and writes the button's text directly.
	 */
	var addDeliveryAddressButtonLabel: AnnotatedString?
		get() = addDeliveryAddressButton.text
		set(text) {
			// No label, no button.
			addDeliveryAddressButton.text = text
			// For example, null or an empty string gives GONE, so the button also leaves the
			// layout, while any non-empty label gives VISIBLE.
			addDeliveryAddressButton.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
		}

	val deliveryAddressFormView: AddressFormView
		get() = addressFormWidget

	/**
	 * true shows the content area, and false collapses it with GONE so it takes no space.
	 */
	override fun onResult(bool: Boolean) {
		val visibility: Int = if (bool) View.VISIBLE else View.GONE
		contentView.visibility = visibility
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Runs after super and releases the error ComposeView's composition when the section
		// leaves the window.
		composeView.disposeComposition()
	}

	/**
	 * A null id checks no row, because each row's tag is a non-null String. For ids a1, a2 and a3
	 * with selection a2, only the second row is checked and the others are unchecked.
	 */
	fun setDeliveryAddressSelected(selectedDeliveryAddress: String?) {
		val addressesList = addressList
		val childCount = addressesList.childCount
		for (i in 0..<childCount) {
			val childAt: View = addressesList.getChildAt(i)
			// The row's frame is a checkable layout; a row without one is skipped.
			val checkedFrameLayout = childAt.findViewById<View>(R.id.fillContentFrameLayout) as? Checkable
			// Each child must carry a String tag or this cast throws; showDeliveryAddresses sets
			// it to the address id.
			val deliveryAddress = childAt.tag as String
			checkedFrameLayout?.isChecked = selectedDeliveryAddress == deliveryAddress
		}
	}

	/**
	 * One checkable row per saved address (tag = address id, the row itself is the
	 * fillContentFrameLayout that setDeliveryAddressSelected checks): name, heading and details; a
	 * disabled address cannot be chosen. A tap hands the address to [onSelect].
	 */
	fun showDeliveryAddresses(addresses: List<DeliveryAddress>, onSelect: (DeliveryAddress) -> Unit) {
		// Clearing first makes repeated calls replace the rows instead of appending to them.
		addressList.removeAllViews()
		addresses.forEach { address ->
			val row = CheckedTextView(context).apply {
				id = R.id.fillContentFrameLayout
				tag = address.id
				// Null parts are dropped, so name Home, heading null and details Via 1 give two
				// lines.
				text = listOfNotNull(address.addressName, address.addressHeading, address.addressDetails).joinToString("\n")
				setCheckMarkDrawable(android.R.drawable.btn_radio)
				// A null disabled flag counts as enabled; only true disables the row.
				isEnabled = address.disabled != true
				// The click only hands the address on; the check mark changes only through
				// setDeliveryAddressSelected.
				setOnClickListener { onSelect(address) }
			}
			addressList.addView(row)
		}
	}

	fun setErrorMessage(errorMessage: String?) {
		val errorIcon: View = findViewById(R.id.errorIcon)
		val errorSubtitle: TextView = findViewById(R.id.errorSubtitle)
		// A null message passes null text to the helper together with the icon.
		val annotatedText = if (errorMessage != null) errorMessage.toAnnotatedText() else null
		SharedHelpers.bindTextAndVisibility(errorSubtitle, annotatedText, errorIcon)
	}
}
