/*
 * Holds the state of a checkout recap screen as LiveData that a view observes. A caller hands in a
 * CheckoutRecap through loadRecap. That call keeps the recap, the flag and the navigator, then
 * copies each part of the recap into its own LiveData. It may open a selection page through the
 * navigator, and it posts the flag last. Each public LiveData is the same object as its matching
 * ...Data field, so both names read and write one value. result and discountCode are never set in
 * this class.
 */
package it.rallenex.rallenex.feature.checkout.recap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import checkoutui.RecapResult
import checkoutui.RecapSummary

import recapnavigation.RecapNavigator

import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix
import it.rallenex.rallenex.data.model.checkout.CheckoutRecap
import it.rallenex.rallenex.data.model.checkout.DiscountCodeForm

import app.resource.Event

class CheckoutRecapViewModel : ViewModel() {

    /**
     * Last recap passed to loadRecap; it stays null until the first call.
     */
    var recap: CheckoutRecap? = null

    var showSummary: Boolean = false

    val componentsData = MutableLiveData<List<DynamicStringComponent>>()
    val components: MutableLiveData<List<DynamicStringComponent>> = componentsData

    val messageData = MutableLiveData<String>()
    val message: MutableLiveData<String> = messageData

    val cartRecapData = MutableLiveData<CartRecap>()
    val cartRecap: MutableLiveData<CartRecap> = cartRecapData

    val summaryData = MutableLiveData<RecapSummary?>()
    val summary: MutableLiveData<RecapSummary?> = summaryData

    val ctaData = MutableLiveData<CallToAction?>()
    val cta: MutableLiveData<CallToAction?> = ctaData

    val selmeNixData = MutableLiveData<SelmeNix?>()
    val selmeNix: MutableLiveData<SelmeNix?> = selmeNixData

    val enabledData = MutableLiveData<Event<Boolean>>()
    val enabled: MutableLiveData<Event<Boolean>> = enabledData

    val secondaryCtaData = MutableLiveData<CallToAction?>()
    val secondaryCta: MutableLiveData<CallToAction?> = secondaryCtaData


    val resultData = MutableLiveData<Event<RecapResult>>()
    val result: MutableLiveData<Event<RecapResult>> = resultData

    val discountCodeData = MutableLiveData<Event<DiscountCodeForm>>()
    val discountCode: MutableLiveData<Event<DiscountCodeForm>> = discountCodeData


    /**
     * Assigned by loadRecap before the selection step, because openSelection is reached through
     * this field and would be skipped while it is null.
     */
    var navigator: RecapNavigator? = null

    fun loadRecap(recapData: CheckoutRecap, showSummary: Boolean, navigator: RecapNavigator) {

        this.navigator = navigator
        this.showSummary = showSummary
        this.recap = recapData

        // Setting value on a LiveData updates it synchronously, which LiveData only allows on the
        // main thread.
        componentsData.value = recapData.components
        messageData.value = recapData.message
        cartRecapData.value = recapData.cartRecap
        // A summary is built only when summaryComponents is present; otherwise observers get null,
        // which clears any summary left from an earlier load.
        summaryData.value = recapData.summaryComponents?.let { RecapSummary(it, recapData.summaryNote) }
        ctaData.value = recapData.cta
        selmeNixData.value = recapData.selmeNix
        secondaryCtaData.value = recapData.secondaryCta



        // The selection opens only when selection and its url are both non-null and the url is
        // non-empty; an empty url does nothing.
        recapData.selection?.let {
            it.url
                ?.takeIf { url ->
                    url.isNotEmpty()
                }?.let { url ->
                    this.navigator?.openSelection(url)
                }
        }

        // Posted last, after every field is set and after any selection has been opened.
        enabledData.value = Event(showSummary)
    }
}
