/*
 * Groups seven one-argument callbacks chosen by variant. Two forward a continuation to suspend
 * screen loaders. Others post a saved address as an event, check the radio button for a gender,
 * show a payment confirmation alert, select an availability hour, and show a widget on the
 * recovered shopping list. The two-argument constructor describes variants 0, 1 and 5; other
 * values report addressPicker, so they need the seven-argument constructor. invoke() returns the
 * loader result or Unit.
 */
package app.bridge3

import app.address4.AddressSaveViewModel
import app.payment.AlertInfo
import app.resource.Event
import app.screen.ScreenRepository
import app.user.Gender
import it.rallenex.rallenex.R
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.address.SaveAddress
import it.rallenex.rallenex.data.model.availabilities.Hour
import it.rallenex.rallenex.feature.checkout.paymentmethod.CheckoutPaymentMethodSection
import it.rallenex.rallenex.feature.profile.brivarel.BrivaRelFragment
import it.rallenex.rallenex.feature.profile.shoppinglists.recover.RecoverShoppingListFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import ixmetec.IxmeTecViewModel

class SelectionCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
    // Selects which bound reference invoke() dispatches to.
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        variant: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.variant = variant
    }

    /**
     * Arity 1 and flags 0 are fixed. Only the owner, name and signature vary, each picked by the
     * same variant number.
     */
    constructor(receiver: Any?, variant: Int) :
        super(
            1,
            receiver,
            when (variant) {
                1 -> ScreenRepository::class.java
                5 -> IxmeTecViewModel::class.java
                else -> ScreenRepository::class.java
            },
            when (variant) {
                0 -> "addressPicker"
                1 -> "stripeErrorAlert"
                5 -> "onHourSelected"
                else -> "addressPicker"
            },
            when (variant) {
                0 -> "addressPicker(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                1 -> "stripeErrorAlert(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                5 -> "onHourSelected(Lit/rallenex/rallenex/data/model/availabilities/Hour;)V"
                else -> "addressPicker(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            },
            0
        ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        // Variant 6 and any higher value fall to the last branch, which passes a nullable Widget
        // to showWidget.
        return when (variant) {
            0 -> (receiver as ScreenRepository).addressPicker(p1 as Continuation<Any?>)
            // The continuation resumes the caller once the alert screen loads; until then the
            // suspension marker is returned.
            1 -> (receiver as ScreenRepository).stripeErrorAlert(p1 as Continuation<Any?>)
            2 -> {
                val address = p1 as SaveAddress
                val viewModel = receiver as AddressSaveViewModel
                // The address is wrapped in an Event before being posted to addressEvent.
                viewModel.addressEvent.postValue(Event(address))
            }

            3 -> {
                val gender = p1 as Gender?
                val fragment = receiver as BrivaRelFragment
                val genderGroup = fragment.binding.genderGroup
                // Each known Gender checks its own radio button id. A null gender or any other
                // value matches the empty else, so the current selection stays as it was.
                when (gender) {
                    Gender.MALE -> {
                        genderGroup.check(R.id.genderGroupMale)
                    }

                    Gender.FEMALE -> {
                        genderGroup.check(R.id.genderGroupFemale)
                    }

                    Gender.PREFER_NOT_TO_SAY -> {
                        genderGroup.check(R.id.genderGroupPreferNotToSay)
                    }

                    else -> {}
                }
            }

            // A non-null AlertInfo is required, so a null argument makes the cast throw.
            4 -> (receiver as CheckoutPaymentMethodSection).showConfirmationAlert(p1 as AlertInfo)
            5 -> {
                val viewModel = receiver as IxmeTecViewModel
                val hour = p1 as Hour
                with(viewModel) {
                    // The hour is selected before the state copy, so calendar.state already holds
                    // the new selection when it is copied. The submit button is enabled in the
                    // same single write to state.
                    calendar.selectHour(hour)
                    state.value = state.value.copy(
                        availabilityUIState = calendar.state,
                        submitButtonEnabled = true
                    )
                }
            }

            else -> (receiver as RecoverShoppingListFragment).events.showWidget(p1 as Widget?)
        }
    }
}
