/*
 * Holds one LiveData per recap field, and applyRecap fills them all from a CheckoutRecap;
 * bindRecapSection observes each field and rebuilds the matching part of CheckoutRecapSection. The
 * recap, its enabled flag and the listener are kept alongside it and can be written only through
 * applyRecap.
 */
package app.ui.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.data.model.checkout.DiscountCodeForm
import app.resource.Event
import app.checkout.state.RecapDisclaimer
import app.checkout.state.ShowDisclaimerDescription
import checkout.EditOrderView

class CheckoutRecapViewModel : ViewModel() {

    val components = MutableLiveData<List<DynamicStringComponent>>()
    val title = MutableLiveData<String>()
    val cart = MutableLiveData<CartRecap>()
    val disclaimer = MutableLiveData<RecapDisclaimer?>()
    val callToAction = MutableLiveData<CallToAction?>()
    val selmeNix = MutableLiveData<SelmeNix?>()
    val codeEnabled = MutableLiveData<Event<Boolean>>()
    val secondaryAction = MutableLiveData<CallToAction?>()
    val disclaimerDescription = MutableLiveData<Event<ShowDisclaimerDescription>>()
    val discountCodeForm = MutableLiveData<Event<DiscountCodeForm>>()

    var recap: CheckoutRecap? = null
        private set
    var enabled = false
        private set
    var listener: EditOrderView? = null
        private set

    fun applyRecap(recap: CheckoutRecap, enabled: Boolean, listener: EditOrderView?) {
        // The listener is stored before anything else because the discount-code step below reads
        // it from this field; a null listener means no info is shown.
        this@CheckoutRecapViewModel.listener = listener
        this@CheckoutRecapViewModel.enabled = enabled
        this@CheckoutRecapViewModel.recap = recap
        // Each assignment goes through setValue, which MutableLiveData allows only on the main
        // thread, so applyRecap must be called there.
        components.value = recap.buttonDiscountCode
        title.value = recap.buttonRemoveDiscountCode
        cart.value = recap.cartRecap
        // A null disclaimer publishes null, clearing the previous disclaimer.
        disclaimer.value = recap.disclaimer?.let { RecapDisclaimer(it, recap.disclaimerInfo) }
        callToAction.value = recap.velraLix
        selmeNix.value = recap.selmeNix
        secondaryAction.value = recap.satisfactionGuarantee
        // Only a non-empty discount code in the selection reaches showInfo; a null selection, a
        // null code or an empty code is skipped.
        recap.selection?.discountCode?.takeIf { it.isNotEmpty() }?.let { this@CheckoutRecapViewModel.listener?.showInfo(it) }
        // This is published last, so observers get the lock state after the labels, cart and calls
        // to action are already set.
        codeEnabled.value = Event(enabled)
    }
}
