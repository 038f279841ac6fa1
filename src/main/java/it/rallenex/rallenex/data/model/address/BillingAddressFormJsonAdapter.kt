/*
 * Converts the labels for a billing address form between JSON and BillingAddressForm with Moshi.
 * fromJson reads each key, looks up its position in the options table, and stores the value in a
 * matching local. After endObject it builds the object, failing if any required field never
 * appeared. Only modal_title may be null or absent; the thirteen other text fields and the
 * hidden_fields string list are required in both senses. toJson emits all fifteen keys in table
 * order.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BillingAddressFormJsonAdapter(moshi: Moshi) : JsonAdapter<BillingAddressForm>() {
    
    /**
     * Indices follow this order, so "required_disclaimer" maps to 9 and "hidden_fields" to 14.
     * Reordering names without renumbering the when branches would store values in the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("modal_title", "field_company", "field_vat",
            "field_recipient_code", "field_address", "field_street_number", "field_postal_code",
            "field_city", "field_province", "required_disclaimer", "button_save", "button_cancel",
            "button_delete", "error_required_field", "hidden_fields")

    /**
     * Nullable, and used only for modal_title, the one field allowed to stay null.
     */
    private val modalTitleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "modalTitle")

    /**
     * Serves all thirteen required text fields. The elvis throw after each read through it turns a
     * JSON null into an error instead of storing it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "fieldCompany")

    /**
     * Built for the parameterized type List<String>, so the array under hidden_fields is read as a
     * list of strings.
     */
    private val fieldsToHideAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "fieldsToHide")

    override fun toString(): String = "GeneratedJsonAdapter(BillingAddressForm)"

    /**
     * Each local starts null and doubles as a seen-flag. Explicit nulls for required keys already
     * throw inside the loop, so a null left after the loop means the key was absent.
     */
    override fun fromJson(reader: JsonReader): BillingAddressForm {
        var modalTitle: String? = null
        var fieldCompany: String? = null
        var fieldVat: String? = null
        var fieldRecipientCode: String? = null
        var fieldAddress: String? = null
        var fieldStreetNumber: String? = null
        var fieldPostalCode: String? = null
        var fieldCity: String? = null
        var fieldProvince: String? = null
        var requiredDisclaimer: String? = null
        var buttonSave: String? = null
        var buttonCancel: String? = null
        var buttonDelete: String? = null
        var errorRequiredField: String? = null
        var fieldsToHide: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> modalTitle = modalTitleAdapter.fromJson(reader)
                // A required key carrying JSON null fails immediately with unexpectedNull, naming
                // both the Kotlin property and the JSON key.
                1 -> fieldCompany = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldCompany", "field_company", reader)
                2 -> fieldVat = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldVat", "field_vat", reader)
                3 -> fieldRecipientCode = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldRecipientCode", "field_recipient_code", reader)
                4 -> fieldAddress = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldAddress", "field_address", reader)
                5 -> fieldStreetNumber = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldStreetNumber",
                        "field_street_number", reader)
                6 -> fieldPostalCode = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldPostalCode", "field_postal_code", reader)
                7 -> fieldCity = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldCity", "field_city", reader)
                8 -> fieldProvince = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldProvince", "field_province", reader)
                9 -> requiredDisclaimer = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("requiredDisclaimer", "required_disclaimer", reader)
                10 -> buttonSave = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("buttonSave", "button_save", reader)
                11 -> buttonCancel = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("buttonCancel", "button_cancel", reader)
                12 -> buttonDelete = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("buttonDelete", "button_delete", reader)
                13 -> errorRequiredField = stringAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("errorRequiredField",
                        "error_required_field", reader)
                // Only a null for the list as a whole is rejected here.
                14 -> fieldsToHide = fieldsToHideAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("fieldsToHide", "hidden_fields", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object before the null checks means a missing key is reported only after the
        // whole object has been consumed.
        reader.endObject()
        // Named arguments are evaluated in written order, so when several required keys are
        // missing, the error names the first one in this list. For example, with field_vat and
        // button_save both absent, only fieldVat is reported.
        return BillingAddressForm(
            modalTitle = modalTitle, fieldCompany = fieldCompany ?:
                throw Util.missingProperty("fieldCompany", "field_company", reader),
            fieldVat = fieldVat ?: throw Util.missingProperty("fieldVat", "field_vat", reader),
            fieldRecipientCode = fieldRecipientCode ?:
                throw Util.missingProperty("fieldRecipientCode", "field_recipient_code", reader),
            fieldAddress = fieldAddress ?:
                throw Util.missingProperty("fieldAddress", "field_address", reader),
            fieldStreetNumber = fieldStreetNumber ?:
                throw Util.missingProperty("fieldStreetNumber", "field_street_number", reader),
            fieldPostalCode = fieldPostalCode ?:
                throw Util.missingProperty("fieldPostalCode", "field_postal_code", reader),
            fieldCity = fieldCity ?: throw Util.missingProperty("fieldCity", "field_city", reader),
            fieldProvince = fieldProvince ?:
                throw Util.missingProperty("fieldProvince", "field_province", reader),
            requiredDisclaimer = requiredDisclaimer ?: throw Util.missingProperty("requiredDisclaimer", "required_disclaimer", reader),
            buttonSave = buttonSave ?:
                throw Util.missingProperty("buttonSave", "button_save", reader),
            buttonCancel = buttonCancel ?:
                throw Util.missingProperty("buttonCancel", "button_cancel", reader),
            buttonDelete = buttonDelete ?:
                throw Util.missingProperty("buttonDelete", "button_delete", reader),
            errorRequiredField = errorRequiredField ?: throw
                Util.missingProperty("errorRequiredField", "error_required_field", reader),
            fieldsToHide = fieldsToHide ?:
                throw Util.missingProperty("fieldsToHide", "hidden_fields", reader)
        )
    }

    /**
     * Rejects a null value with an exception rather than writing JSON null; wrap the adapter with
     * nullSafe for nullable use.
     */
    override fun toJson(writer: JsonWriter, value: BillingAddressForm?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes keys in the same order as the options table, with each name immediately followed
        // by its value.
        writer.beginObject()
        writer.name("modal_title")
        modalTitleAdapter.toJson(writer, value.modalTitle)
        writer.name("field_company")
        stringAdapter.toJson(writer, value.fieldCompany)
        writer.name("field_vat")
        stringAdapter.toJson(writer, value.fieldVat)
        writer.name("field_recipient_code")
        stringAdapter.toJson(writer, value.fieldRecipientCode)
        writer.name("field_address")
        stringAdapter.toJson(writer, value.fieldAddress)
        writer.name("field_street_number")
        stringAdapter.toJson(writer, value.fieldStreetNumber)
        writer.name("field_postal_code")
        stringAdapter.toJson(writer, value.fieldPostalCode)
        writer.name("field_city")
        stringAdapter.toJson(writer, value.fieldCity)
        writer.name("field_province")
        stringAdapter.toJson(writer, value.fieldProvince)
        writer.name("required_disclaimer")
        stringAdapter.toJson(writer, value.requiredDisclaimer)
        writer.name("button_save")
        stringAdapter.toJson(writer, value.buttonSave)
        writer.name("button_cancel")
        stringAdapter.toJson(writer, value.buttonCancel)
        writer.name("button_delete")
        stringAdapter.toJson(writer, value.buttonDelete)
        writer.name("error_required_field")
        stringAdapter.toJson(writer, value.errorRequiredField)
        writer.name("hidden_fields")
        // The list goes through the parameterized adapter, so it is written as a JSON array of
        // strings.
        fieldsToHideAdapter.toJson(writer, value.fieldsToHide)
        writer.endObject()
    }
}
