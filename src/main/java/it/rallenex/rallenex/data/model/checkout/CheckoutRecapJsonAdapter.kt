/*
 * Reads and writes CheckoutRecap as JSON with Moshi. The constructor builds one delegate adapter
 * per property type, and several properties share a delegate: listAdapter serves all three
 * DynamicStringComponent lists, and stringAdapter serves both nullable strings. fromJson collects
 * each known key into a local and builds the CheckoutRecap after endObject, enforcing the three
 * required properties. toJson writes all twelve keys in the order of the options table. A required
 * property can fail in two ways: an explicit JSON null throws while reading, and an absent key
 * throws only after the whole object has been consumed.
 */
package it.rallenex.rallenex.data.model.checkout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.CartRecap
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.SelmeNix

class CheckoutRecapJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckoutRecap>() {
    /**
     * The position in this list is the index selectName returns, which matches the numbered
     * branches of fromJson, so reordering either side mismaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "selection", "cart_recap", "button_discount_code",
        "button_remove_discount_code", "discount_code_form", "disclaimer",
        "disclaimer_info", "disclaimer_description", "button_dismiss_disclaimer",
        "fidelity_card", "click_and_collect", "satisfaction_guarantee"
    )
    private val selectionAdapter: JsonAdapter<CheckoutRecapSelection?> = moshi.adapter<CheckoutRecapSelection?>(
        CheckoutRecapSelection::class.java,
        emptySet(), "selection"
    )
    /**
     * The type is non-null, yet fromJson still checks the result with ?: throw, because the
     * delegate may return null when the JSON value is null.
     */
    private val cartRecapAdapter: JsonAdapter<CartRecap> = moshi.adapter<CartRecap>(
        CartRecap::class.java,
        emptySet(), "cartRecap"
    )

    private val listAdapter: JsonAdapter<List<DynamicStringComponent>?> = moshi.adapter<List<DynamicStringComponent>?>(
        Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java),
        emptySet(), "buttonDiscountCode"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "buttonRemoveDiscountCode"
    )
    private val discountCodeFormAdapter: JsonAdapter<DiscountCodeForm> = moshi.adapter<DiscountCodeForm>(
        DiscountCodeForm::class.java,
        emptySet(), "discountCodeForm"
    )
    /**
     * Differs from stringAdapter only in its non-null type; a null read through it is rejected in
     * fromJson.
     */
    private val buttonDismissDisclaimerAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "buttonDismissDisclaimer"
    )

    private val selmeNixAdapter: JsonAdapter<SelmeNix?> = moshi.adapter<SelmeNix?>(
        SelmeNix::class.java,
        emptySet(), "selmeNix"
    )
    /**
     * Shared by velraLix and satisfactionGuarantee, even though its label names only the
     * first.
     */
    private val callToActionAdapter: JsonAdapter<CallToAction?> = moshi.adapter<CallToAction?>(
        CallToAction::class.java,
        emptySet(), "velraLix"
    )

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CheckoutRecap").append(')')
    }

    /**
     * The locals start null, so an absent key and an explicit null give the same result for
     * optional fields; only the required ones get the extra checks.
     */
    override fun fromJson(reader: JsonReader): CheckoutRecap {
        var selection: CheckoutRecapSelection? = null
        var cartRecap: CartRecap? = null
        var buttonDiscountCode: List<DynamicStringComponent>? = null
        var buttonRemoveDiscountCode: String? = null
        var discountCodeForm: DiscountCodeForm? = null
        var disclaimer: List<DynamicStringComponent>? = null
        var disclaimerInfo: String? = null
        var disclaimerDescription: List<DynamicStringComponent>? = null
        var buttonDismissDisclaimer: String? = null
        var selmeNix: SelmeNix? = null
        var velraLix: CallToAction? = null
        var satisfactionGuarantee: CallToAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped with their values, so extra fields in the
            // payload never make parsing fail.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> selection = this.selectionAdapter.fromJson(reader)

                // A cart_recap that is present but null throws Util.unexpectedNull at once, naming
                // both the property and the JSON key; an absent cart_recap is caught later by
                // missingProperty.
                1 -> cartRecap = this.cartRecapAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("cartRecap", "cart_recap", reader)
                2 -> buttonDiscountCode = this.listAdapter.fromJson(reader)

                3 -> buttonRemoveDiscountCode = this.stringAdapter.fromJson(reader)

                4 -> discountCodeForm = this.discountCodeFormAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("discountCodeForm", "discount_code_form", reader)
                // The same listAdapter reads buttonDiscountCode, disclaimer and
                // disclaimerDescription, since all three have the type
                // List<DynamicStringComponent>?.
                5 -> disclaimer = this.listAdapter.fromJson(reader)
                6 -> disclaimerInfo = this.stringAdapter.fromJson(reader)

                7 -> disclaimerDescription = this.listAdapter.fromJson(reader)

                8 -> buttonDismissDisclaimer = this.buttonDismissDisclaimerAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("buttonDismissDisclaimer", "button_dismiss_disclaimer", reader)
                9 -> selmeNix = this.selmeNixAdapter.fromJson(reader)
                10 -> velraLix = this.callToActionAdapter.fromJson(reader)

                11 -> satisfactionGuarantee = this.callToActionAdapter.fromJson(reader)
                
            }
        }
        // The required checks run after endObject, so the reader has consumed the whole object
        // before a missing property is reported.
        reader.endObject()
        // For an object with cart_recap and discount_code_form but no button_dismiss_disclaimer,
        // the whole object is read and then missingProperty is thrown for buttonDismissDisclaimer;
        // the nine nullable properties just stay null when absent.
        return CheckoutRecap(
            selection = selection,
            cartRecap = cartRecap ?: throw Util.missingProperty(
                "cartRecap",
                "cart_recap", reader
            ),
            buttonDiscountCode = buttonDiscountCode,
            buttonRemoveDiscountCode = buttonRemoveDiscountCode,
            discountCodeForm = discountCodeForm ?: throw Util.missingProperty(
                "discountCodeForm",
                "discount_code_form", reader
            ),
            disclaimer = disclaimer,
            disclaimerInfo = disclaimerInfo,
            disclaimerDescription = disclaimerDescription,
            buttonDismissDisclaimer = buttonDismissDisclaimer ?: throw Util.missingProperty(
                "buttonDismissDisclaimer",
                "button_dismiss_disclaimer", reader
            ),
            selmeNix = selmeNix,
            velraLix = velraLix,
            satisfactionGuarantee = satisfactionGuarantee
        )
    }

    override fun toJson(writer: JsonWriter, value: CheckoutRecap?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written, nullable ones included; whether a null value appears depends on
        // the writer's serializeNulls setting, because with it off the name is dropped along with
        // the null.
        writer.name("selection")
        this.selectionAdapter.toJson(writer, value.selection)
        writer.name("cart_recap")
        this.cartRecapAdapter.toJson(writer, value.cartRecap)
        writer.name("button_discount_code")
        this.listAdapter.toJson(writer, value.buttonDiscountCode)
        writer.name("button_remove_discount_code")
        this.stringAdapter.toJson(writer, value.buttonRemoveDiscountCode)
        writer.name("discount_code_form")
        this.discountCodeFormAdapter.toJson(writer, value.discountCodeForm)
        writer.name("disclaimer")
        this.listAdapter.toJson(writer, value.disclaimer)
        writer.name("disclaimer_info")
        this.stringAdapter.toJson(writer, value.disclaimerInfo)
        writer.name("disclaimer_description")
        this.listAdapter.toJson(writer, value.disclaimerDescription)
        writer.name("button_dismiss_disclaimer")
        this.buttonDismissDisclaimerAdapter.toJson(writer, value.buttonDismissDisclaimer)
        // Renamed properties are written under their JSON keys, fidelity_card for selmeNix and
        // click_and_collect for velraLix, so the output reads back through the same options table.
        writer.name("fidelity_card")
        this.selmeNixAdapter.toJson(writer, value.selmeNix)
        writer.name("click_and_collect")
        this.callToActionAdapter.toJson(writer, value.velraLix)
        writer.name("satisfaction_guarantee")
        this.callToActionAdapter.toJson(writer, value.satisfactionGuarantee)

        writer.endObject()
    }
}
