/*
 * Converts between JSON objects and DeliveryAddressForm values in both directions, using a Moshi
 * instance to get the adapters for nested strings, DynamicStringComponent lists, FloorValue lists
 * and string lists. fromJson reads the keys in any order into local variables, then builds the
 * form and fails if a required key is missing. toJson writes every property under its snake_case
 * key in one fixed order. The key table in options and the index branches in fromJson must stay in
 * step, because the reader reports a match only as a position in that table.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import it.rallenex.rallenex.data.model.DynamicStringComponent

/**
 * Takes the Moshi instance only to look up the delegate adapters once, when it is built, so each
 * read or write reuses the same adapter objects.
 */
class DeliveryAddressFormJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryAddressForm>() {
    /**
     * selectName returns the position of a key in this list, so branch 0 is modal_title and branch
     * 23 is disabled_fields; inserting or reordering a key means renumbering every branch after
     * it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("modal_title", "address_info_title", "field_first_name", "field_last_name", "field_address", "field_street_number", "field_postal_code", "field_floor", "field_elevator", "field_city", "field_province", "field_phone_number", "field_address_notes", "floor_values", "elevator_tooltip", "field_elevator_yes", "field_elevator_no", "required_disclaimer", "button_save", "button_cancel", "button_delete", "error_required_field", "hidden_fields", "disabled_fields")

    /**
     * Nullable String adapter; it is used for modal_title and for button_delete, the only two
     * plain string keys that accept JSON null or may be left out.
     */
    private val modalTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "modalTitle")

    /**
     * Declared non-null but still returns null for a JSON null, so each use ends in an elvis that
     * throws unexpectedNull; it serves every required plain string key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "addressInfoTitle")

    /**
     * Shared by field_elevator, field_elevator_yes and field_elevator_no, all required lists of
     * DynamicStringComponent.
     */
    private val dynamicStringListAdapter: JsonAdapter<List<DynamicStringComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "fieldElevator")

    /**
     * Reads floor_values as a list of FloorValue, which is required by fromJson.
     */
    private val floorValuesAdapter: JsonAdapter<List<FloorValue>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FloorValue::class.java), emptySet(), "floorValues")

    /**
     * Same element type as dynamicStringListAdapter but typed nullable, because elevator_tooltip
     * may be null or absent.
     */
    private val elevatorTooltipAdapter: JsonAdapter<List<DynamicStringComponent>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "elevatorTooltip")

    /**
     * Serves hidden_fields and disabled_fields; both lists are required.
     */
    private val stringListAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "fieldsToHide")

    /**
     * Expects the reader to be positioned at a JSON object and consumes it whole, including its
     * closing brace; a JSON null here is not accepted.
     */
    override fun fromJson(reader: JsonReader): DeliveryAddressForm {
        reader.beginObject()
        // Every slot starts at null so that, after the loop, a null left in a required slot means
        // its key never appeared.
        var field_modal_title: String? = null
        var field_address_info_title: String? = null
        var field_field_first_name: String? = null
        var field_field_last_name: String? = null
        var field_field_address: String? = null
        var field_field_street_number: String? = null
        var field_field_postal_code: String? = null
        var field_field_floor: String? = null
        var field_field_elevator: List<DynamicStringComponent>? = null
        var field_field_city: String? = null
        var field_field_province: String? = null
        var field_field_phone_number: String? = null
        var field_field_address_notes: String? = null
        var field_floor_values: List<FloorValue>? = null
        var field_elevator_tooltip: List<DynamicStringComponent>? = null
        var field_field_elevator_yes: List<DynamicStringComponent>? = null
        var field_field_elevator_no: List<DynamicStringComponent>? = null
        var field_required_disclaimer: String? = null
        var field_button_save: String? = null
        var field_button_cancel: String? = null
        var field_button_delete: String? = null
        var field_error_required_field: String? = null
        var field_fields_to_hide: List<String>? = null
        var field_fields_to_disable: List<String>? = null
        // Keys may come in any order; if a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            // Returns -1 for any key not in options, which falls to the skip branch at the end.
            when (reader.selectName(options)) {
                // Optional: both an explicit null and a missing key leave modalTitle null.
                0 -> field_modal_title = modalTitleAdapter.fromJson(reader)
                1 -> {
                    // An explicit "address_info_title": null fails here at once, with the Kotlin
                    // and JSON names and the reader path in the error, rather than being treated
                    // like an absent key.
                    field_address_info_title = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "addressInfoTitle", "address_info_title", reader
                        )
                }
                2 -> {
                    field_field_first_name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldFirstName", "field_first_name", reader
                        )
                }
                3 -> {
                    field_field_last_name = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldLastName", "field_last_name", reader
                        )
                }
                4 -> {
                    field_field_address = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldAddress", "field_address", reader
                        )
                }
                5 -> {
                    field_field_street_number = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldStreetNumber", "field_street_number", reader
                        )
                }
                6 -> {
                    field_field_postal_code = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldPostalCode", "field_postal_code", reader
                        )
                }
                7 -> {
                    field_field_floor = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldFloor", "field_floor", reader
                        )
                }
                8 -> {
                    // A JSON null for field_elevator fails here; an empty array is accepted and
                    // gives an empty list.
                    field_field_elevator = dynamicStringListAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldElevator", "field_elevator", reader
                        )
                }
                9 -> {
                    field_field_city = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldCity", "field_city", reader
                        )
                }
                10 -> {
                    field_field_province = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldProvince", "field_province", reader
                        )
                }
                11 -> {
                    field_field_phone_number = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldPhoneNumber", "field_phone_number", reader
                        )
                }
                12 -> {
                    field_field_address_notes = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldAddressNotes", "field_address_notes", reader
                        )
                }
                13 -> {
                    // floor_values must be present and non-null; each element is read through the
                    // FloorValue adapter, so an element without label fails inside that adapter.
                    field_floor_values = floorValuesAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "floorValues", "floor_values", reader
                        )
                }
                // No null check: elevatorTooltip stays null when the key is null or absent.
                14 -> field_elevator_tooltip = elevatorTooltipAdapter.fromJson(reader)
                15 -> {
                    field_field_elevator_yes = dynamicStringListAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldElevatorYes", "field_elevator_yes", reader
                        )
                }
                16 -> {
                    field_field_elevator_no = dynamicStringListAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldElevatorNo", "field_elevator_no", reader
                        )
                }
                17 -> {
                    field_required_disclaimer = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "requiredDisclaimer", "required_disclaimer", reader
                        )
                }
                18 -> {
                    field_button_save = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "buttonSave", "button_save", reader
                        )
                }
                19 -> {
                    field_button_cancel = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "buttonCancel", "button_cancel", reader
                        )
                }
                // button_delete uses the nullable adapter, so buttonDelete may come out null, like
                // modalTitle.
                20 -> field_button_delete = modalTitleAdapter.fromJson(reader)
                21 -> {
                    field_error_required_field = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "errorRequiredField", "error_required_field", reader
                        )
                }
                22 -> {
                    // The JSON key hidden_fields fills the property fieldsToHide; the names
                    // differ, so the error messages name both.
                    field_fields_to_hide = stringListAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldsToHide", "hidden_fields", reader
                        )
                }
                23 -> {
                    field_fields_to_disable = stringListAdapter.fromJson(reader)
                        ?: throw unexpectedNull(
                            "fieldsToDisable", "disabled_fields", reader
                        )
                }
                -1 -> {
                    // An unknown key and its whole value, nested objects included, are skipped, so
                    // extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closes the object; must run before construction so the reader is left just after this
        // object for the caller.
        reader.endObject()
        // Only modalTitle, elevatorTooltip and buttonDelete may be null; every other slot still
        // null means its key was absent and throws missingProperty, e.g. a body with every key
        // except button_save fails on buttonSave with JSON name button_save.
        return DeliveryAddressForm(
            modalTitle = field_modal_title,
            addressInfoTitle = field_address_info_title
                ?: throw missingProperty(
                    "addressInfoTitle", "address_info_title", reader
                ),
            fieldFirstName = field_field_first_name
                ?: throw missingProperty("fieldFirstName", "field_first_name", reader),
            fieldLastName = field_field_last_name
                ?: throw missingProperty("fieldLastName", "field_last_name", reader),
            fieldAddress = field_field_address
                ?: throw missingProperty("fieldAddress", "field_address", reader),
            fieldStreetNumber = field_field_street_number
                ?: throw missingProperty(
                    "fieldStreetNumber", "field_street_number", reader
                ),
            fieldPostalCode = field_field_postal_code
                ?: throw missingProperty(
                    "fieldPostalCode", "field_postal_code", reader
                ),
            fieldFloor = field_field_floor
                ?: throw missingProperty("fieldFloor", "field_floor", reader),
            fieldElevator = field_field_elevator
                ?: throw missingProperty("fieldElevator", "field_elevator", reader),
            fieldCity = field_field_city
                ?: throw missingProperty("fieldCity", "field_city", reader),
            fieldProvince = field_field_province
                ?: throw missingProperty("fieldProvince", "field_province", reader),
            fieldPhoneNumber = field_field_phone_number
                ?: throw missingProperty(
                    "fieldPhoneNumber", "field_phone_number", reader
                ),
            fieldAddressNotes = field_field_address_notes
                ?: throw missingProperty(
                    "fieldAddressNotes", "field_address_notes", reader
                ),
            floorValues = field_floor_values
                ?: throw missingProperty("floorValues", "floor_values", reader),
            elevatorTooltip = field_elevator_tooltip,
            fieldElevatorYes = field_field_elevator_yes
                ?: throw missingProperty(
                    "fieldElevatorYes", "field_elevator_yes", reader
                ),
            fieldElevatorNo = field_field_elevator_no
                ?: throw missingProperty(
                    "fieldElevatorNo", "field_elevator_no", reader
                ),
            requiredDisclaimer = field_required_disclaimer
                ?: throw missingProperty(
                    "requiredDisclaimer", "required_disclaimer", reader
                ),
            buttonSave = field_button_save
                ?: throw missingProperty("buttonSave", "button_save", reader),
            buttonCancel = field_button_cancel
                ?: throw missingProperty("buttonCancel", "button_cancel", reader),
            buttonDelete = field_button_delete,
            errorRequiredField = field_error_required_field
                ?: throw missingProperty(
                    "errorRequiredField", "error_required_field", reader
                ),
            fieldsToHide = field_fields_to_hide
                ?: throw missingProperty("fieldsToHide", "hidden_fields", reader),
            fieldsToDisable = field_fields_to_disable
                ?: throw missingProperty("fieldsToDisable", "disabled_fields", reader)
        )
    }

    /**
     * Writes one JSON object holding all 24 properties; the key names and order match the options
     * table.
     */
    override fun toJson(writer: JsonWriter, value: DeliveryAddressForm?) {
        // A null form is refused; a caller that needs to write null must wrap this adapter with
        // nullSafe().
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // Nullable properties are written through their nullable adapters; whether a null then
        // appears in the output depends on the writer's serializeNulls setting.
        writer.name("modal_title")
        modalTitleAdapter.toJson(writer, value.modalTitle)
        writer.name("address_info_title")
        stringAdapter.toJson(writer, value.addressInfoTitle)
        writer.name("field_first_name")
        stringAdapter.toJson(writer, value.fieldFirstName)
        writer.name("field_last_name")
        stringAdapter.toJson(writer, value.fieldLastName)
        writer.name("field_address")
        stringAdapter.toJson(writer, value.fieldAddress)
        writer.name("field_street_number")
        stringAdapter.toJson(writer, value.fieldStreetNumber)
        writer.name("field_postal_code")
        stringAdapter.toJson(writer, value.fieldPostalCode)
        writer.name("field_floor")
        stringAdapter.toJson(writer, value.fieldFloor)
        writer.name("field_elevator")
        dynamicStringListAdapter.toJson(writer, value.fieldElevator)
        writer.name("field_city")
        stringAdapter.toJson(writer, value.fieldCity)
        writer.name("field_province")
        stringAdapter.toJson(writer, value.fieldProvince)
        writer.name("field_phone_number")
        stringAdapter.toJson(writer, value.fieldPhoneNumber)
        writer.name("field_address_notes")
        stringAdapter.toJson(writer, value.fieldAddressNotes)
        writer.name("floor_values")
        floorValuesAdapter.toJson(writer, value.floorValues)
        writer.name("elevator_tooltip")
        elevatorTooltipAdapter.toJson(writer, value.elevatorTooltip)
        writer.name("field_elevator_yes")
        dynamicStringListAdapter.toJson(writer, value.fieldElevatorYes)
        writer.name("field_elevator_no")
        dynamicStringListAdapter.toJson(writer, value.fieldElevatorNo)
        writer.name("required_disclaimer")
        stringAdapter.toJson(writer, value.requiredDisclaimer)
        writer.name("button_save")
        stringAdapter.toJson(writer, value.buttonSave)
        writer.name("button_cancel")
        stringAdapter.toJson(writer, value.buttonCancel)
        writer.name("button_delete")
        modalTitleAdapter.toJson(writer, value.buttonDelete)
        writer.name("error_required_field")
        stringAdapter.toJson(writer, value.errorRequiredField)
        // fieldsToHide goes out under hidden_fields and fieldsToDisable under disabled_fields,
        // matching what fromJson reads, so a written form reads back the same.
        writer.name("hidden_fields")
        stringListAdapter.toJson(writer, value.fieldsToHide)
        writer.name("disabled_fields")
        stringListAdapter.toJson(writer, value.fieldsToDisable)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming DeliveryAddressForm; the 41 only sizes the builder and does not
     * limit the text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(").append("DeliveryAddressForm").append(')') }

}
