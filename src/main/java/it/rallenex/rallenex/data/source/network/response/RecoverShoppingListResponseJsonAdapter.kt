/*
 * Reads and writes RecoverShoppingListResponse as a JSON object of five optional keys, each
 * handled by a Moshi adapter for the field's type. The two dialog keys share errorDialogAdapter
 * because both hold RecoverShoppingListDialog. The tracking field uses a parameterized
 * List<Tracking> type, so Moshi picks a collection adapter for its elements. No field is required,
 * so any subset of keys, including an empty object, gives a response with the missing fields left
 * null.
 */
package it.rallenex.rallenex.data.source.network.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.Tracking
import it.rallenex.rallenex.data.model.alert.InfoAlert

class RecoverShoppingListResponseJsonAdapter(moshi: Moshi)
    : JsonAdapter<RecoverShoppingListResponse>() {
    
    /**
     * These positions are the indices matched in fromJson: 0 cart_summary, 1 error_dialog, 2
     * success_dialog, 3 modal, 4 tracking.
     */
    private val options = JsonReader.Options.of("cart_summary", "error_dialog", "success_dialog", "modal", "tracking")
    
    private val cartSummaryAdapter: JsonAdapter<CartSummary?> = moshi.adapter(CartSummary::class.java, emptySet(), "cartSummary")
    private val errorDialogAdapter: JsonAdapter<RecoverShoppingListDialog?> = moshi.adapter(RecoverShoppingListDialog::class.java, emptySet(), "errorDialog")
    private val modalAdapter: JsonAdapter<InfoAlert?> = moshi.adapter(InfoAlert::class.java, emptySet(), "modal")
    /**
     * Types.newParameterizedType builds the List<Tracking> type at runtime, because a plain
     * List::class.java would lose the element type.
     */
    private val trackingAdapter: JsonAdapter<List<Tracking>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Tracking::class.java), emptySet(), "tracking")
    
    override fun fromJson(reader: JsonReader): RecoverShoppingListResponse {
        reader.beginObject()
        var cartSummary: CartSummary? = null
        var errorDialog: RecoverShoppingListDialog? = null
        var successDialog: RecoverShoppingListDialog? = null
        var modal: InfoAlert? = null
        var tracking: List<Tracking>? = null
        
        while (reader.hasNext()){
            when(reader.selectName(options)){
                -1 -> {
                    // Unknown keys are skipped together with their whole values, objects and
                    // arrays included, so parsing continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cartSummary = cartSummaryAdapter.fromJson(reader)
                }
                1 -> {
                    errorDialog = errorDialogAdapter.fromJson(reader)
                }
                2 -> successDialog = errorDialogAdapter.fromJson(reader)
                3 -> modal = modalAdapter.fromJson(reader)
                4 -> tracking = trackingAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        
        return RecoverShoppingListResponse(
            cartSummary = cartSummary,
            errorDialog = errorDialog,
            successDialog = successDialog,
            modal = modal,
            tracking = tracking,
        )
    }
    
    override fun toJson(writer: JsonWriter, response: RecoverShoppingListResponse?) {
        // A null response throws instead of writing JSON null; wrapping the adapter with
        // nullSafe() handles nulls instead.
        if (response == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("cart_summary")
        cartSummaryAdapter.toJson(writer, response.cartSummary)
        writer.name("error_dialog")
        errorDialogAdapter.toJson(writer, response.errorDialog)
        writer.name("success_dialog")
        errorDialogAdapter.toJson(writer, response.successDialog)
        writer.name("modal")
        modalAdapter.toJson(writer, response.modal)
        writer.name("tracking")
        trackingAdapter.toJson(writer, response.tracking)
        writer.endObject()
    }
    override fun toString() = buildString(49) { append("GeneratedJsonAdapter(RecoverShoppingListResponse)") }
}
