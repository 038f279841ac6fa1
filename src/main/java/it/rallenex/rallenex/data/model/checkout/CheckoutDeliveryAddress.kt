/*
 * Holds the delivery-address step of checkout as parsed from JSON. It carries the titles, an
 * optional current selection, the saved address list, the add/edit form and its data, and the
 * texts for errors, the add button and delete confirmation. @Json maps each property to its
 * snake_case key. Nullable properties may be absent or null, while the others are required by
 * CheckoutDeliveryAddressJsonAdapter.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData

/**
 * With generateAdapter = true, Moshi looks up CheckoutDeliveryAddressJsonAdapter for this class by
 * name. Adding, removing or reordering constructor parameters means changing that adapter's
 * options, branches and positional constructor call too.
 */
@JsonClass(generateAdapter = true)
data class CheckoutDeliveryAddress(
    @Json(name = "title")
    val title: String,

    @Json(name = "title_add")
    val titleAdd: String?,

    @Json(name = "title_edit")
    val titleEdit: String?,

    @Json(name = "subtitle")
    val subtitle: List<DynamicStringComponent>?,

    @Json(name = "selection")
    val selection: CheckoutDeliveryAddressSelection?,

    @Json(name = "enabled")
    val enabled: Boolean,

    @Json(name = "error_required")
    val errorRequired: String,

    @Json(name = "list")
    val list: List<DeliveryAddress>,

    @Json(name = "form")
    val form: DeliveryAddressForm,

    @Json(name = "form_data")
    val formData: DeliveryAddressFormData,

    @Json(name = "button_add")
    val buttonAdd: String,

    @Json(name = "delete_address_confirmation")
    val deleteAddressConfirmation: DeleteConfirmationData,

    @Json(name = "selected_store")
    val selectedStore: SelectedStore?,

    @Json(name = "error_message")
    val errorMessage: String?
)
