/*
 * Drives an address form screen for delivery or billing addresses. A form and its data are either
 * bound at once or loaded through AddressBindViewCoroutine, then shown to the view through
 * LiveData streams and a Compose-backed UI state. The form must be bound before getForm,
 * validateFloor, setFloor or confirmAddress run, because reading the lateinit form earlier throws.
 * For delivery forms the floor decides whether saving is enabled, while billing forms enable it at
 * once. Saving creates or edits the address through the repository, logs the response's tracking
 * entries and then publishes the saved address and a success result.
 */
package address2

import analytics.EventTracker
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address.AddressNetworkRepository
import app.address2.AddressFormBinder
import app.address2.AddressInput
import it.rallenex.rallenex.data.model.address.FloorValue
import app.architecture.MutableStateViewModel
import app.architecture.ScreenEvent
import app.bridge3.RecaptchaRunner
import app.bridge3.NetworkStatusDelegate
import formrules.matchesFloorValue
import app.resource.Event
import app.storage.StorageViewModel
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.AddressFormData
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData
import it.rallenex.rallenex.data.model.address.SaveAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

abstract class AddressFormViewModel<T : AddressForm>(
    internal val repository: AddressNetworkRepository,
    private val storageViewModel: StorageViewModel,
    private val trackingService: EventTracker,
    private val ioDispatcher: CoroutineDispatcher,
    networkStatusDelegate: NetworkStatusDelegate
): MutableStateViewModel<AddressUIState>(networkDelegate = networkStatusDelegate),
    RecaptchaRunner by networkStatusDelegate {
    /**
     * Set by bindView through a cast to T that is unchecked because T is erased, so callers must
     * pass the form subtype this view model is declared for.
     */
    private lateinit var form: T
    internal var country: String? = null
    private var addressId: String? = null
    internal var locationId: String? = null
    /**
     * When set, sent as the from_personal_area parameter on every save or edit.
     */
    var fromPersonalArea: Int? = null

    private val mutableFormState = MutableLiveData<Event<AddressInput?>>()
    val formState: LiveData<Event<AddressInput?>> = mutableFormState
    private val mutableSaveEnabled = MutableLiveData<Boolean>()
    val saveEnabled: LiveData<Boolean> = mutableSaveEnabled
    internal val mutableSaveResult = MutableLiveData<Event<Boolean>>()
    val saveResult: LiveData<Event<Boolean>> = mutableSaveResult

    private val mutableDeliveryAddress = MutableLiveData<Event<SaveAddress>>()
    val deliveryAddress: LiveData<Event<SaveAddress>> = mutableDeliveryAddress
    private val mutableBillingAddress = MutableLiveData<Event<SaveAddress>>()
    val billingAddress: LiveData<Event<SaveAddress>> = mutableBillingAddress
    private val mutableTitle = MutableLiveData<String?>()
    val title: LiveData<String?> = mutableTitle

    override var state: AddressUIState by mutableStateOf(AddressUIState())

    /**
     * Base-class hooks: each returns a copy of the state with only the events list or the loading
     * flag replaced.
     */
    override fun AddressUIState.withEvents(events: ArrayList<ScreenEvent>): AddressUIState {
        return copy(events = events)
    }

    override fun AddressUIState.withLoading(loading: Boolean): AddressUIState {
        return copy(loading = loading)
    }

    fun getForm(): T {
        return form
    }

    fun bindView(form: AddressForm, data: AddressFormData, confirmId: String?, locationId: String?) {
        this.form = form as T
        addressId = confirmId
        this.locationId = locationId

        mutableTitle.value = form.modalTitle
        country = data.country

        if (form is DeliveryAddressForm) {
            val dataDA = data as DeliveryAddressFormData
            // Finds the form's floor option equal to the stored floor; with no match,
            // validateFloor receives null.
            val floor = form.floorValues.firstOrNull { it.value == dataDA.floor }
            mutableFormState.value = Event(AddressInput.DeliveryInput(form, dataDA))
            validateFloor(floor?.value)
            // Checks the parameter, not the field, so the stored id is loaded only when the caller
            // gave none; the field is filled when the load on ioDispatcher finishes.
            if (locationId == null) {
                // Without a location id, fall back to the one stored for the current location
                viewModelScope.launch(ioDispatcher) {
                    this@AddressFormViewModel.locationId = storageViewModel.loadStorage("current_location_id").data
                }
            }
        } else if (form is BillingAddressForm) {
            val dataBA = data as BillingAddressFormData
            // Billing forms have no floor check, so saving is enabled straight away.
            mutableSaveEnabled.value = true
            mutableFormState.value = Event(AddressInput.BillingInput(form, dataBA))
        }
    }

    fun validateFloor(floor: String?) {
        val deliveryForm = (getForm() as? DeliveryAddressForm)
        // Example: a billing form always gives false, and a delivery form gives true only when
        // matchesFloorValue returns false for the floor.
        mutableSaveEnabled.value = deliveryForm != null
                && !deliveryForm.matchesFloorValue(floor)
    }

    fun initForm(form: AddressForm?, data: AddressFormData?, confirmId: String?, locationId: String?) {
        // Form and data together are bound directly. Otherwise an edit id takes priority over a
        // location id for loading, and with neither, saveResult is set to true without saving
        // anything.
        if (form != null && data != null) {
            bindView(form, data, confirmId, locationId)
        } else if (confirmId != null) {
            viewModelScope.launch { AddressBindViewCoroutine(this@AddressFormViewModel, confirmId, null)() }
        } else if (locationId != null) {
            viewModelScope.launch { AddressBindViewCoroutine(this@AddressFormViewModel, null, locationId)() }
        } else {
            mutableSaveResult.value = Event(true)
        }
    }

    /**
     * Saves the address typed into the form. The binder builds it from the fields; when a required
     * field is missing it only shows the field errors and nothing is saved.
     */
    fun confirmAddress(binder: AddressFormBinder) {
        val form = getForm()
        binder.buildSaveAddress(form, form is DeliveryAddressForm, locationId, country)?.let { saveAddressClicked(it) }
    }

    /**
     * A floor picked in the form: the save button follows whether the floor is valid.
     */
    fun setFloor(floor: FloorValue) {
        validateFloor(floor.value)
    }

    fun saveAddressClicked(data: SaveAddress) {
        // Read once before launching. Null means a new address is saved, otherwise the existing
        // one is edited; an empty id (a new address's form, as the links ask for it) names none.
        val confirmId = addressId?.ifEmpty { null }
        val param = mutableMapOf<String, Any>()
        // The map stays empty unless fromPersonalArea is set; a value of 1 gives
        // {from_personal_area=1}.
        fromPersonalArea?.let { param["from_personal_area"] = it }
        viewModelScope.launch {
            // When execute returns null, the launch ends with nothing published and saveResult
            // unchanged.
            val response = when {
                confirmId == null -> {
                    execute(true) {
                        repository.saveAddress(param, data)
                    }
                }
                else -> {
                    execute(true) {
                        repository.editAddress(confirmId, data, param)
                    }
                }
            } ?: return@launch
            // Each tracking entry in the response is logged in order.
            if (response.tracking != null) {
                response.tracking.forEach { trackingService.logTracking(it) }
            }

            // The bound form's type, not the request, picks the stream for the saved address, and
            // saveResult is set only afterwards, so its observers find that address already
            // posted.
            if (getForm() is DeliveryAddressForm) {
                mutableDeliveryAddress.value = Event(response.address)
            } else {
                mutableBillingAddress.value = Event(response.address)
            }
            mutableSaveResult.value = Event(true)
        }
    }
}
