/*
 * Converts CheckoutDeliveryAddress to and from JSON through Moshi's streaming reader and writer.
 * The field adapters are resolved once from the Moshi instance when the adapter is built. fromJson
 * matches each key to an index in options, stores values in nullable locals and builds the object
 * only after the closing brace, so keys may come in any order. toJson writes all fourteen keys in
 * a fixed order, and whether null optional values appear depends on the writer's serializeNulls
 * setting.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.DeleteConfirmationData
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.address.DeliveryAddress
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData

class CheckoutDeliveryAddressJsonAdapter(moshi: Moshi) : JsonAdapter<CheckoutDeliveryAddress>() {
    /**
     * The order of these names fixes the indexes that selectName returns: "title" is 0 and
     * "error_message" is 13. Inserting or reordering a name shifts every branch in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of(
        "title", "title_add", "title_edit", "subtitle", "selection", "enabled",
        "error_required", "list", "form", "form_data", "button_add", "delete_address_confirmation",
        "selected_store", "error_message",
    )
    
    /**
     * This non-null String adapter is shared by title, error_required and button_add. A JSON null
     * on any of them is rejected in fromJson by the elvis throw.
     */
    val titleAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")
    
    /**
     * This nullable String adapter is reused for title_add, title_edit and error_message, so a
     * JSON null on those keys simply stays null.
     */
    val titleAddAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "titleAdd")
    
    /**
     * Types.newParameterizedType builds List<DynamicStringComponent>, so items are read with the
     * DynamicStringComponent adapter instead of as untyped maps.
     */
    val subtitleAdapter = moshi.adapter<List<DynamicStringComponent>?>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "subtitle")
    
    val selectionAdapter = moshi.adapter<CheckoutDeliveryAddressSelection?>(CheckoutDeliveryAddressSelection::class.java, emptySet(), "selection")
    
    /**
     * This uses the primitive boolean type because enabled is a non-null Boolean in the model.
     */
    val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "enabled")
    
    val listAdapter = moshi.adapter<List<DeliveryAddress>>(Types.newParameterizedType(List::class.java, DeliveryAddress::class.java), emptySet(), "list")
    
    val formAdapter = moshi.adapter<DeliveryAddressForm>(DeliveryAddressForm::class.java, emptySet(), "form")
    
    val formDataAdapter = moshi.adapter<DeliveryAddressFormData>(DeliveryAddressFormData::class.java, emptySet(), "formData")
    
    val deleteAddressAdapter = moshi.adapter<DeleteConfirmationData>(DeleteConfirmationData::class.java, emptySet(), "deleteAddressConfirmation")
    
    val selectedStoreAdapter = moshi.adapter<SelectedStore?>(SelectedStore::class.java, emptySet(), "selectedStore")

    /**
     * Every local starts as null. After the loop, null on a required field means its key never
     * appeared, because an explicit JSON null already threw inside the loop.
     */
    override fun fromJson(reader: JsonReader): CheckoutDeliveryAddress {
        reader.beginObject()
        var title: String? = null
        var titleAdd: String? = null
        var titleEdit: String? = null
        var subtitle: List<DynamicStringComponent>? = null
        var selection: CheckoutDeliveryAddressSelection? = null
        var enabled: Boolean? = null
        var errorRequired: String? = null
        var list: List<DeliveryAddress>? = null
        var form: DeliveryAddressForm? = null
        var formData: DeliveryAddressFormData? = null
        var buttonAdd: String? = null
        var deleteAddress: DeleteConfirmationData? = null
        var selectedStore: SelectedStore? = null
        var errorMessage: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // For a required field, a key that is present but null fails at once. For
                    // example, {"title": null} throws unexpectedNull naming both the property and
                    // the JSON key.
                    title = titleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                1 -> {
                    titleAdd = titleAddAdapter.fromJson(reader)
                }
                2 -> {
                    // title_edit reads through titleAddAdapter, so it follows the same nullable
                    // String rules as title_add.
                    titleEdit = titleAddAdapter.fromJson(reader)
                }
                3 -> {
                    subtitle = subtitleAdapter.fromJson(reader)
                }
                4 -> {
                    selection = selectionAdapter.fromJson(reader)
                }
                5 -> {
                    // A JSON null here fails at this point, while a missing "enabled" key fails
                    // later at the missing-property check.
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                }
                6 -> {
                    errorRequired = titleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorRequired", "error_required", reader)
                }
                7 -> {
                    list = listAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("list", "list", reader)
                }
                8 -> {
                    form = formAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("form", "form", reader)
                }
                9 -> {
                    formData = formDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("formData", "form_data", reader)
                }
                10 -> {
                    buttonAdd = titleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("buttonAdd", "button_add", reader)
                }
                11 -> {
                    deleteAddress = deleteAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deleteAddressConfirmation", "delete_address_confirmation", reader)
                }
                12 -> {
                    selectedStore = selectedStoreAdapter.fromJson(reader)
                }
                13 -> {
                    errorMessage = titleAddAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // These checks run after endObject. For example, input without "form" leaves form null and
        // throws missingProperty at that step. Each `?: throw` also smart-casts its local to
        // non-null for the constructor call below.
        title ?: throw Util.missingProperty("title", "title", reader)
        enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
        errorRequired ?: throw Util.missingProperty("errorRequired", "error_required", reader)
        list ?: throw Util.missingProperty("list", "list", reader)
        form ?: throw Util.missingProperty("form", "form", reader)
        formData ?: throw Util.missingProperty("formData", "form_data", reader)
        buttonAdd ?: throw Util.missingProperty("buttonAdd", "button_add", reader)
        deleteAddress ?: throw Util.missingProperty("deleteAddressConfirmation", "delete_address_confirmation", reader)

        // The arguments are positional, so their order must match CheckoutDeliveryAddress's
        // constructor. Swapping two String arguments, such as errorRequired and buttonAdd, would
        // still compile.
        return CheckoutDeliveryAddress(
            title, titleAdd, titleEdit, subtitle, selection, enabled, errorRequired,
            list, form, formData, buttonAdd, deleteAddress, selectedStore, errorMessage,
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutDeliveryAddress?) {
        // This adapter rejects a null top-level value. Callers that need to write null must wrap
        // it with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in the same order as options, but fromJson does not depend on key
        // order.
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("title_add")
        titleAddAdapter.toJson(writer, value.titleAdd)
        writer.name("title_edit")
        titleAddAdapter.toJson(writer, value.titleEdit)
        writer.name("subtitle")
        subtitleAdapter.toJson(writer, value.subtitle)
        writer.name("selection")
        selectionAdapter.toJson(writer, value.selection)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("error_required")
        titleAdapter.toJson(writer, value.errorRequired)
        writer.name("list")
        listAdapter.toJson(writer, value.list)
        writer.name("form")
        formAdapter.toJson(writer, value.form)
        writer.name("form_data")
        formDataAdapter.toJson(writer, value.formData)
        writer.name("button_add")
        titleAdapter.toJson(writer, value.buttonAdd)
        writer.name("delete_address_confirmation")
        deleteAddressAdapter.toJson(writer, value.deleteAddressConfirmation)
        writer.name("selected_store")
        selectedStoreAdapter.toJson(writer, value.selectedStore)
        writer.name("error_message")
        titleAddAdapter.toJson(writer, value.errorMessage)
        writer.endObject()
    }

    /**
     * The capacity of 45 equals the length of the appended text.
     */
    override fun toString(): String {
        return buildString(45) { append("GeneratedJsonAdapter(CheckoutDeliveryAddress)") }
    }
}
