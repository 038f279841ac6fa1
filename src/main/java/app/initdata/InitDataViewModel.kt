package app.initdata

import analytics.UserTracker
import app.logging.Logger
import app.storage.StorageViewModel
import app.di.InjectedApplication
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.rallenex.rallenex.data.model.init.Init
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class InitDataViewModel(
    val superPropertiesHandler: UserTracker,
    val storageViewModel: StorageViewModel,
    val dispatcher: CoroutineDispatcher,
    context: InjectedApplication
) : ViewModel() {

    // region Public properties

    // Country data
    var baseWebUrl = ""
    var countryName = ""
    var countryCurrency = ""
    var countryLanguage = ""
    var countryRegion = ""
    var countryLocale = ""

    // User data
    var isFreeShipping = false
    var isPaymentEnabled = false

    var hasPromos = false
    var maxItems: Int? = null
    var hasGuestHome = false

    // Guest homepage
    var guestHomeId = ""

    var itemsPerPage = 20

    // Login providers
    var isFacebookLoginEnabled = true
    var isGoogleLoginEnabled = true
    var isAppleLoginEnabled = true

    /**
     * Each applied init answer (the last one is replayed to a new collector); the root view model
     * reads the soft update prompt from it.
     */
    val InitResponse = kotlinx.coroutines.flow.MutableSharedFlow<app.resource.Resource<Init>>(replay = 1, extraBufferCapacity = 4)

    /**
     * Trackings that the init data asks to send; the root view model logs each one.
     */
    val trackingEvents = kotlinx.coroutines.flow.MutableSharedFlow<app.resource.Resource<it.rallenex.rallenex.data.model.Tracking>>(extraBufferCapacity = 16)

    // endregion

    init {
        Logger.log("InitDataViewModel inited!")
    }

    fun applyInitData(data: Init) {
        InitResponse.tryEmit(app.resource.Success(data))
        val countryData = data.countryData
        val customerInfo = data.customerInfo

        // The customer id that the zendesk user field was once filled with is not in the init
        // model (Customer holds only full name and email), so no user property is sent here.

        // Setup values
        if (countryData == null || countryData.webBaseUrl.isEmpty()) {
            Logger.logError(IllegalArgumentException("InitDataViewModel received invalid country data $data"))
        } else {
            val appData = data.appData

            baseWebUrl = countryData.webBaseUrl
            countryName = countryData.faqUrl
            countryCurrency = countryData.writeToUsUrl
            countryLanguage = countryData.termsUrl
            countryRegion = countryData.privacyUrl
            countryLocale = countryData.cookieUrl

            // Unlike take and takeSmall, these reset to false when customer info is missing.
            isFreeShipping = countryData.hidePlus
            isPaymentEnabled = countryData.hideGiftCards ?: false

            guestHomeId = appData.guestHome?.redirectLink ?: ""
            hasPromos = appData.barcodeSearch ?: false

            val social = appData.social
            // A missing social block or flag leaves the provider enabled.
            isFacebookLoginEnabled = !(social?.facebookDisabled ?: false)
            isGoogleLoginEnabled = !(social?.googleDisabled ?: false)
            isAppleLoginEnabled = !(social?.appleDisabled ?: false)

            // These run only when the value is non-null. A missing value keeps the earlier
            // maxItems or itemsPerPage (20 by default), and maxItems never returns to null.
            appData.take?.run {
                maxItems = this
            }

            appData.takeSmall?.run {
                itemsPerPage = this
            }

            hasGuestHome = appData.guestHome?.enabled ?: false

            // This runs in viewModelScope, so clearing the view model cancels it. applyInitData
            // returns before the session id is copied.
            if (data.superProperties != null) {
                viewModelScope.launch {
                    InitSuperPropertiesCoroutine(this@InitDataViewModel, data).run()
                }
            }

        }

    }

    override fun onCleared() {
        super.onCleared()
        Logger.log("InitDataViewModel cleared!")
    }

}
