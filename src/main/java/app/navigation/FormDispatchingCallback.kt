/*
 * Routes one call to one of eleven numbered handlers, or to a fallback, for screens across
 * checkout, cart, product and picking, picked by the integer kind fixed at construction. Target is
 * cast to the screen, section, view model holder or binder each handler works on, and the argument
 * is cast to that kind's payload. Most branches copy a value into views or forward it to a view
 * model. Kind 4 builds a request from the current text inputs and starts a coroutine, so the call
 * returns before that work finishes. Kind 10 fills a delivery or billing address form, and any
 * kind above 10 asks the payment web fragment's view model to handle back.
 */
package app.navigation

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import app.address2.AddressFormBinder
import app.address2.AddressInput
import app.architecture.BaseWidgetFragment
import app.checkout3.CheckoutBaseFragment
import app.clickcollect.ui.LinkClickListener
import app.dynamictext.toAnnotatedText
import app.dynamictext.toSpannable
import app.dynamictext.toSpannableWithDefaults
import app.helpers.SharedHelpers
import cart.CartFragment
import it.rallenex.rallenex.data.model.address.FloorValue
import it.rallenex.rallenex.data.model.alert.InfoAlert
import it.rallenex.rallenex.data.source.network.request.ManualProductRequest
import it.rallenex.rallenex.data.source.network.response.InfoMessage
import it.rallenex.rallenex.feature.checkout.deliveryaddress.CheckoutDeliveryAddressSection
import it.rallenex.rallenex.feature.checkout.payment.CheckoutPaymentWebFragment
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.velralix.pickingconfirm.PickingConfirmFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment
import it.rallenex.rallenex.feature.root.RootActivity
import kotlinx.coroutines.launch

/**
 * Target and kind are fixed for the life of the object; a kind paired with the wrong target type
 * fails at its cast when invoked.
 */
class FormDispatchingCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * Always returns Unit; p1 is ignored by kinds 0 and 5 and by the fallback.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as RootActivity
                // Opens preferences on the activity itself; the argument plays no part.
                activity.oneTrust.openPreferences(activity)
            }
            1 -> {
                val info = p1 as InfoMessage
                val fragment = target as PickingConfirmFragment
                fragment.binding.messageText.setText(info.text)
                // The icon is passed as the drawable on the left; 0 for top, right and bottom
                // means no drawable on those sides.
                fragment.binding.messageText.setCompoundDrawablesWithIntrinsicBounds(info.icon.id, 0, 0, 0)
            }
            2 -> {
                val showing = p1 as Boolean
                val campaignsFragment = target as ExtendedCampaignsFragment
                // True shows the loading state and false hides it, so callers drive both
                // transitions through this one kind.
                if (showing) campaignsFragment.showLoading() else campaignsFragment.hideLoading()
            }
            3 -> (target as Context).let { context ->
                // Only a RootActivity can show the message; other contexts ignore it.
                val message = p1 as String?
                val root = context as? RootActivity
                // A null message is also ignored, even on a RootActivity.
                if (root != null && message != null) {
                    root.showMessage(message)
                }
            }
            4 -> {
                // The quantity comes from the argument, while weight, note and custom name are
                // read from the inputs.
                val quantity = p1 as Double
                val fragment = target as ManualProductFragment
                // Without a view model nothing is read or sent.
                fragment.viewModel?.let { vm ->
                    val binding = fragment.binding
                    // Each input is read as it stands at call time; an empty field becomes "".
                    val weight = binding.weightInput.text.toString()
                    val note = binding.noteInput.text.toString()
                    val customName = binding.nameInput.text.toString()
                    val productArgs = vm.args
                    val productId = productArgs.productId
                    val details = vm.product
                    // Tracking entries are looked up by key and safe-cast, so a missing key or a
                    // value of another type becomes null; a position stored as a Long, for
                    // example, yields null because the cast expects Int.
                    val request = ManualProductRequest(
                        weight,
                        note,
                        customName,
                        quantity,
                        details?.addToCart?.productTracking?.get("screen") as? String,
                        details?.addToCart?.productTracking?.get("position") as? Int,
                        details?.addToCart?.productTracking?.get("search") as? String
                    )
                    // Launched in viewModelScope, so the add is cancelled if the view model is
                    // cleared, and invoke returns before it completes.
                    vm.viewModelScope.launch {
                        vm.addManualProduct(request, productId, productArgs.storeId, productArgs.categoryId)
                    }
                }
            }
            // A null view model makes this a no-op.
            5 -> (target as CartFragment).viewModel?.loadCartContent()
            6 -> {
                val label = p1 as String?
                (target as CheckoutPaymentMethodSection).setAddBillingAddressButtonLabel(label?.let { toAnnotatedText(it) })
            }
            7 -> {
                val totals = p1 as List<*>?
                val fragment = target as CheckoutBaseFragment
                // A null or empty list hides the totals view and clears its text; otherwise the
                // totals are turned into a spannable with clickable links, and the view is made
                // visible.
                if (!totals.isNullOrEmpty()) {
                    fragment.totalText?.let { textView ->
                        val spannable = toSpannable(totals, fragment.context, LinkClickListener(fragment, 1))
                        SharedHelpers.setTextWithClickableLinks(textView, spannable)
                    }
                    // This runs even when the text was not set, though with a null totalText every
                    // step here does nothing.
                    fragment.totalText?.visibility = View.VISIBLE
                } else {
                    fragment.totalText?.visibility = View.GONE
                    fragment.totalText?.text = null
                }
            }
            8 -> {
                // The selected floor is forwarded only if the section has a listener set;
                // otherwise it is dropped.
                val floorValue = p1 as FloorValue
                (target as CheckoutDeliveryAddressSection).onFloorSelected?.invoke(floorValue)
            }
            9 -> {
                // A null alert is ignored instead of being shown.
                val alert = p1 as InfoAlert?
                if (alert != null) {
                    (target as BaseWidgetFragment).showInfoAlert(alert)
                }
            }
            10 -> {
                // Populates the address form for either a delivery or a billing address.
                val formInput = p1 as AddressInput
                // Both address cases draw the form view from this binder and call bindForm with
                // the form and its data.
                val binder = target as AddressFormBinder
                when (formInput) {
                    is AddressInput.DeliveryInput -> {
                        val addressForm = formInput.form
                        val addressFormData = formInput.formData
                        // Options whose value is null or empty are removed before they reach the
                        // view, so they can never be listed or selected.
                        val floorOptions = addressForm.floorValues
                            .filterNot { it.value.isNullOrEmpty() }
                        // Picks the first remaining option whose value equals the stored floor.
                        // With values "", "1" and "2" and a stored floor of "2", the options are
                        // "1" and "2" and "2" is selected; a stored floor of "" matches nothing,
                        // so the selection is null.
                        val selectedFloor = floorOptions.firstOrNull { it.value == addressFormData.floor }
                        val formView = binder.view
                        formView.showTitle(addressForm.addressInfoTitle)
                        formView.showDisclaimer(addressForm.requiredDisclaimer)
                        binder.bindForm(addressForm, addressFormData)
                        formView.setFirstName(addressFormData.firstName)
                        formView.setFirstNameHint(addressForm.fieldFirstName)
                        formView.setLastName(addressFormData.lastName)
                        formView.setLastNameHint(addressForm.fieldLastName)
                        // A space is appended after the prefix, so "+39" is shown as "+39 ".
                        formView.setPhonePrefix("${addressFormData.phonePrefix} ")
                        formView.setPhoneNumber(addressFormData.phone)
                        formView.setPhoneNumberHint(addressForm.fieldPhoneNumber)
                        formView.setFloorValues(floorOptions)
                        formView.setFloor(selectedFloor)
                        formView.setFloorHint(addressForm.fieldFloor)
                        formView.setElevator(addressFormData.elevator)
                        formView.setElevatorField(toSpannableWithDefaults(fieldText = addressForm.fieldElevator))
                        // A missing tooltip passes null instead of an empty spannable.
                        formView.setElevatorInfo(
                            addressForm.elevatorTooltip?.let { toSpannableWithDefaults(fieldText = it) }
                        )
                        formView.setElevatorYes(toSpannableWithDefaults(fieldText = addressForm.fieldElevatorYes))
                        formView.setElevatorNo(toSpannableWithDefaults(fieldText = addressForm.fieldElevatorNo))
                        // The doorbell value is used only when the notes are null; empty notes are
                        // kept as they are.
                        formView.setAddressNotes(addressFormData.addressNotes ?: addressFormData.doorbell)
                        formView.setAddressNotesHint(addressForm.fieldAddressNotes)

                        // Each field listed by the form is switched off on the view.
                        for (fieldId in addressForm.fieldsToDisable) {
                            // Ids not in this list are ignored, and a repeated id simply disables
                            // the same field again. Note that "field_fiscal_code" disables the VAT
                            // field.
                            when (fieldId) {
                                "field_fiscal_code" -> formView.disableVat()
                                "field_first_name" -> formView.disableFirstName()
                                "field_street_number" -> formView.disableStreetNumber()
                                "field_province" -> formView.disableProvince()
                                "field_phone_number" -> formView.disablePhoneNumber()
                                "field_postal_code" -> formView.disablePostalCode()
                                "field_last_name" -> formView.disableLastName()
                                "field_elevator" -> formView.disableElevator()
                                "field_city" -> formView.disableCity()
                                "field_floor" -> formView.disableFloor()
                                "field_address" -> formView.disableAddress()
                                "field_address_notes" -> formView.disableAddressNotes()
                            }
                        }
                    }
                    is AddressInput.BillingInput -> {
                        // The billing branch sets only the company, recipient code and VAT fields
                        // and does not read any list of fields to disable.
                        val binderForm = formInput.form
                        val binderFormData = formInput.formData
                        val formView = binder.view
                        binder.bindForm(binderForm, binderFormData)
                        formView.setCompanyName(binderFormData.company)
                        formView.setCompanyNameHint(binderForm.fieldCompany)
                        formView.setRecipientCode(binderFormData.recipientCode)
                        formView.setRecipientCodeHint(binderForm.fieldRecipientCode)
                        // A null VAT prefix stays null; any other prefix gets a trailing space,
                        // unlike the phone prefix, which is always wrapped.
                        formView.setVatPrefix(binderFormData.vatPrefix?.let { "$it " })
                        formView.setVat(binderFormData.vat)
                        formView.setVatHint(binderForm.fieldVat)
                    }
                }
            }
            else -> (target as CheckoutPaymentWebFragment).viewModel?.handleBack()
        }
        // Reached by every kind, including the fallback that asks the payment web view model to
        // handle back; a null view model there does nothing.
        return Unit
    }
}
