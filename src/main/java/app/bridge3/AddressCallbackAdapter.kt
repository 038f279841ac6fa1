/*
 * Acts as a one-argument callback that runs one of six actions on its bound receiver, picked by
 * caseId: a suspending ApiCalls.splash call, a verification message, a button enable flag,
 * rebuilding the billing address rows, a day selection, or a shopping list item update. Each case
 * casts the receiver and the argument to its own types, so a caseId paired with a receiver or
 * value of another type throws ClassCastException inside invoke(). Case 0 returns whatever splash
 * returns; every other case returns Unit.
 */
package app.bridge3

import android.view.View
import android.widget.TextView
import api.ApiCalls
import colors.ColorCompat
import com.google.android.gms.internal.measurement.h0_2
import daypicker.DayPickerState
import daypicker.DayPickerViewModel
import helpers.setTextOrHide
import it.rallenex.design.compose.button.EverliButton
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.ShoppingListEntry
import it.rallenex.rallenex.data.model.address.BillingAddress
import it.rallenex.rallenex.data.model.availabilities.Day
import it.rallenex.rallenex.feature.address.verification.AddressVerificationFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import text.toStyledText

class AddressCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    // Selects which referenced member invoke() runs.
    @JvmField val caseId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        // caseId is fixed at construction, so an instance always takes the same branch; any value
        // other than 0 to 4 falls through to the RecoverShoppingListFragment branch.
        return when (caseId) {
            0 -> (this.receiver as ApiCalls).splash(value as Continuation<Any?>)
            1 -> {
                (this.receiver as AddressVerificationFragment).showMessage(value as CharSequence)
                Unit
            }
            2 -> {
                (this.receiver as EverliButton).isEnabled = value as Boolean
                Unit
            }
            3 -> {
                val billingAddresses = value as List<BillingAddress>
                val section = this.receiver as CheckoutPaymentMethodSection
                // Clearing first makes each call replace the rows rather than append to them, and
                // an empty list leaves the container empty; rows are then added in list order,
                // each tagged with its address id.
                section.billingAddressesContainer.removeAllViews()
                billingAddresses.forEach { billingAddress ->
                    val billingAddressView = h0_2.s(section.billingAddressesContainer, 2131493070).apply {
                        tag = billingAddress.id
                    }

                    billingAddressView.findViewById<TextView>(2131297047).text = billingAddress.title
                    billingAddressView.findViewById<TextView>(R.id.addressTextView).text = billingAddress.address

                    // setTextOrHide runs before the visibility check below, because that check
                    // reads the confirm button's visibility to pick the row's padding and
                    // background.
                    val confirmButton = billingAddressView.findViewById<EverliButton>(R.id.confirmButton).apply {
                        setTextOrHide(billingAddress.confirmLabel?.toStyledText(), this)
                    }

                    // The pair holds vertical padding in first and background color in second: a
                    // visible confirm button gives padding from a dimension resource and one
                    // color, a hidden one gives zero padding and another color.
                    val padding = if (confirmButton.visibility == View.VISIBLE) {
                        val backgroundColor = ColorCompat.getColor(section.context, 2131034315)
                        section.resources.getDimensionPixelSize(2131099823) to backgroundColor
                    } else {
                        0 to ColorCompat.getColor(section.context, 2131035517)
                    }

                    // Only top and bottom padding change; start and end keep the values from the
                    // inflated layout.
                    billingAddressView.setPaddingRelative(
                        billingAddressView.paddingStart,
                        padding.first,
                        billingAddressView.paddingEnd,
                        padding.first
                    )
                    billingAddressView.setBackgroundColor(padding.second)

                    val editButton = billingAddressView.findViewById<EverliButton>(R.id.editButton)
                    editButton.setText(billingAddress.editLabel?.toStyledText())
                    val deleteButton = billingAddressView.findViewById<EverliButton>(R.id.deleteButton)
                    deleteButton.setText(billingAddress.deleteLabel?.toStyledText())
                    // A row tap sends the address id and the row view to setActivePaymentMethod;
                    // confirm, edit and delete each forward to their own section request, and only
                    // delete passes the id.
                    billingAddressView.setOnClickListener {
                        section.setActivePaymentMethod(billingAddress.id, billingAddressView)
                    }
                    confirmButton.setOnClick {
                        section.requestConfirmBillingAddressLegalRequirements()
                    }
                    editButton.setOnClick {
                        section.requestOpenEditBillingAddress()
                    }
                    deleteButton.setOnClick {
                        section.requestDeleteBillingAddress(billingAddress.id)
                    }
                    section.billingAddressesContainer.addView(billingAddressView)
                }
                Unit
            }
            4 -> {
                val day = value as Day
                val viewModel = this.receiver as DayPickerViewModel
                val calendarSelector = viewModel.calendarSelector
                // The selector is updated first and then read back with currentState(), and the
                // result is copied into the current DayPickerState so that its other fields keep
                // their values.
                calendarSelector.selectDay(day)
                val state = viewModel.state
                state.value = (state.value as DayPickerState).copy(calendarState = calendarSelector.currentState())
                Unit
            }
            else -> {
                (this.receiver as RecoverShoppingListFragment).listAdapter.onItemChanged(value as ShoppingListEntry)
                Unit
            }
        }
    }

    /**
     * Owner, name and signature describe DayPickerViewModel.onDaySelected when caseId is 4 and
     * ApiCalls.splash for any other caseId.
     */
    constructor(receiver: Any?, caseId: Int) : this(
        1,
        receiver,
        if (caseId == 4) DayPickerViewModel::class.java else ApiCalls::class.java,
        if (caseId == 4) "onDaySelected" else "splash",
        if (caseId == 4) "onDaySelected(Lit/rallenex/rallenex/data/model/availabilities/Day;)V"
        else "splash(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0,
        caseId
    )
}
