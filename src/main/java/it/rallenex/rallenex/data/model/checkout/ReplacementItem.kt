/*
 * Carries one cart product together with its candidate replacements and the labels and selection
 * state used to choose among them. It is decoded from JSON through the annotated keys and passed
 * between Android components as a Parcelable. writeToParcel and
 * ReplacementItemCreator.createFromParcel form a pair: the creator reads fields in exactly the
 * order they are written, so adding, removing or reordering a field must change both. The list is
 * written as a count followed by each element, and the nullable Boolean as a presence flag
 * followed by its value.
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import it.rallenex.rallenex.data.model.CartItem
import it.rallenex.rallenex.data.model.ReplacementProduct
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class ReplacementItem(
    @Json(name = "product")
    val product: CartItem,
    @Json(name = "replacements")
    val replacements: List<ReplacementProduct>,
    @Json(name = "button_choose")
    val buttonChoose: String,
    @Json(name = "button_edit")
    val buttonEdit: String?,
    @Json(name = "label_selected")
    val selectedLabel: String?,
    @Json(name = "selected_replacement_name")
    val selectedReplacementName: String?,
    @Json(name = "replacement_selected")
    val replacementSelected: Boolean?,
    @Json(name = "link")
    val link: String?
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable framework
         * looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ReplacementItem> = ReplacementItemCreator()
    }

    class ReplacementItemCreator : Parcelable.Creator<ReplacementItem> {
        /**
         * The cast of buttonChoose to String relies on writeToParcel always writing that non-null
         * field at this position.
         */
        override fun createFromParcel(parcel: Parcel): ReplacementItem = ReplacementItem(
            product = parcelableCreator<CartItem>().createFromParcel(parcel),
            replacements = parcel.readInt().let { size ->
                ArrayList<ReplacementProduct>(size).apply {
                    // Reads exactly size elements, matching the count from writeToParcel; for
                    // example, two replacements appear as the int 2 followed by two
                    // ReplacementProduct records.
                    repeat(size) { add(ReplacementProduct.CREATOR.createFromParcel(parcel)) }
                }
            },
            buttonChoose = parcel.readString() as String,
            buttonEdit = parcel.readString(),
            selectedLabel = parcel.readString(),
            selectedReplacementName = parcel.readString(),
            replacementSelected = parcel.readInt().let {
                // A flag of 0 means null was written; otherwise the next int holds the value, so
                // 1,0 reads as false and 1,1 as true.
                if (it == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
            },
            link = parcel.readString()
        )

        override fun newArray(size: Int): Array<ReplacementItem?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        product.writeToParcel(out, flags)
        out.writeInt(replacements.size)
        replacements.forEach { it.writeToParcel(out, flags) }
        out.writeString(buttonChoose)
        out.writeString(buttonEdit)
        out.writeString(selectedLabel)
        out.writeString(selectedReplacementName)
        replacementSelected.let {
            // For null only the flag 0 is written, which is why the reader reads a second int only
            // when the flag is non-zero.
            if (it == null) out.writeInt(0) else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        out.writeString(link)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0
}
