/*
 * Converts Edenred to and from JSON with Moshi. fromJson reads keys into nullable locals and
 * builds an Edenred after the object closes. toJson writes all five keys in declaration order.
 * Because every field is nullable, no key is required and no null check throws while reading.
 */
package it.rallenex.rallenex.data.model.checkout

import it.rallenex.rallenex.data.model.CallToAction
import it.rallenex.rallenex.data.model.Text
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EdenredJsonAdapter(moshi: Moshi) : JsonAdapter<Edenred>() {
    /**
     * The indices follow this order, so "button_logout" maps to branch 2 in fromJson.
     */
    private val options = JsonReader.Options.of("description", "button_login", "button_logout", "vouchers", "alert")
    /**
     * One CallToAction adapter serves description, loginButton and logoutButton, since all three
     * share that type.
     */
    private val callToActionAdapter = moshi.adapter<CallToAction>(CallToAction::class.java, emptySet(), "description")
    private val vouchersAdapter = moshi.adapter<EdenredVouchers>(EdenredVouchers::class.java, emptySet(), "vouchers")
    private val alertAdapter = moshi.adapter<Text>(Text::class.java, emptySet(), "alert")

    override fun fromJson(reader: JsonReader): Edenred {
        var description: CallToAction? = null
        var loginButton: CallToAction? = null
        var logoutButton: CallToAction? = null
        var vouchers: EdenredVouchers? = null
        var alert: Text? = null
        reader.beginObject()
        // An absent key leaves its local null, and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
            0 ->
                description = this.callToActionAdapter.fromJson(reader)
            1 ->
                loginButton = this.callToActionAdapter.fromJson(reader)
            2 ->
                logoutButton = this.callToActionAdapter.fromJson(reader)
            3 ->
                vouchers = this.vouchersAdapter.fromJson(reader)
            4 ->
                alert = this.alertAdapter.fromJson(reader)
            -1 -> {
                // Unknown keys return -1 and are skipped together with their values, so extra
                // fields are ignored.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        return Edenred(description, loginButton, logoutButton, vouchers, alert)
    }

    override fun toJson(writer: JsonWriter, value_: Edenred?) {
        // A null Edenred itself is refused with NullPointerException; wrap the adapter with
        // nullSafe() to write null.
        var value_ = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("description")
        this.callToActionAdapter.toJson(writer, value_.description)
        writer.name("button_login")
        this.callToActionAdapter.toJson(writer, value_.loginButton)
        writer.name("button_logout")
        this.callToActionAdapter.toJson(writer, value_.logoutButton)
        writer.name("vouchers")
        this.vouchersAdapter.toJson(writer, value_.vouchers)
        writer.name("alert")
        this.alertAdapter.toJson(writer, value_.alert)
        writer.endObject()
    }

    /**
     * 29 is the length of the appended text: 21 plus 7 plus 1.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Edenred)") }
}
