/*
 * Models a product offered as a replacement inside a widget list. JSON binding comes from the
 * @Json names, and parcel transport is written by hand. writeToParcel and createFromParcel must
 * walk the fields in exactly the same order, because a Parcel has no field names. Required lists
 * are written as a size followed by their elements. Nullable lists and the nullable Boolean first
 * write an int flag, 0 for absent and 1 for present. Nullable strings rely on writeString and
 * readString carrying null themselves.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReplacementProduct(
    @param:Json(name = "widget_id") override val widgetId: String,
    @param:Json(name = "widget_type") override val widgetType: String,
    @param:Json(name = "id") val id: String,
    @param:Json(name = "location_id") val locationId: String,
    @param:Json(name = "store_id") val storeId: String,
    @param:Json(name = "item_id") val itemId: String?,
    @param:Json(name = "replaced_product_id") val replacedProductId: String,
    @param:Json(name = "name") val name: List<DynamicStringComponent>,
    @param:Json(name = "description") val description: List<DynamicStringComponent>?,
    @param:Json(name = "price_per_type") val pricePerType: List<DynamicStringComponent>?,
    @param:Json(name = "thumbnail") val thumbnail: String?,
    @param:Json(name = "amount") val amount: List<DynamicStringComponent>,
    @param:Json(name = "button_see_product") val buttonSeeProduct: List<DynamicStringComponent>?,
    @param:Json(name = "link") val link: String,
    @param:Json(name = "selected") val selected: Boolean?,
    @param:Json(name = "replacement_source") val replacementSource: String?,
    @param:Json(name = "tracking") val tracking: List<Tracking>?
) : Widget(), Parcelable {

    /**
     * Returns 0 because no field carries special parcel contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This sequence is mirrored in createFromParcel; inserting, removing or reordering a write
     * shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(widgetId)
            writeString(widgetType)
            writeString(id)
            writeString(locationId)
            writeString(storeId)
            writeString(itemId)
            writeString(replacedProductId)
            // name and amount are non-null, so they get no presence flag: for example, two name
            // components write 2 and then each component.
            writeInt(name.size)
            name.forEach { it.writeToParcel(this, flags) }
            // Nullable lists go through the flagged format; the reader must use
            // readNullableParcelableArrayList for these same fields.
            description.writeNullableList(this, flags)
            pricePerType.writeNullableList(this, flags)
            writeString(thumbnail)
            writeInt(amount.size)
            amount.forEach { it.writeToParcel(this, flags) }
            buttonSeeProduct.writeNullableList(this, flags)
            writeString(link)
            // selected takes one int when null and two ints otherwise, so false writes 1 then 0.
            selected.writeNullableBool(this)
            writeString(replacementSource)
            tracking.writeNullableList(this, flags)
        }
    }

    // Writes a presence flag, then the size and each element when the list is present.
    private fun <T : Parcelable> List<T>?.writeNullableList(dest: Parcel, flags: Int) {
        if (this == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(size)
            forEach { it.writeToParcel(dest, flags) }
        }
    }

    /**
     * Encodes null as a single 0, true as 1,1 and false as 1,0; createFromParcel reads the second
     * int only when the first is non-zero.
     */
    private fun Boolean?.writeNullableBool(dest: Parcel) {
        if (this == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this) 1 else 0)
        }
    }

    /**
     * Parcelable requires this creator to be reachable as a static field named CREATOR, which the
     * companion name provides.
     */
    companion object CREATOR : Parcelable.Creator<ReplacementProduct> {
        override fun createFromParcel(parcel: Parcel): ReplacementProduct =
            with(parcel) {
                // Fields that are non-null in the constructor use !!, so a parcel holding null in
                // one of those slots throws NullPointerException. For selected, the argument order
                // makes the flag read first, and the value is read only when the flag is non-zero.
                ReplacementProduct(
                    widgetId = readString()!!,
                    widgetType = readString()!!,
                    id = readString()!!,
                    locationId = readString()!!,
                    storeId = readString()!!,
                    itemId = readString(),
                    replacedProductId = readString()!!,
                    name = readParcelableArrayList(this, DynamicStringComponent.CREATOR),
                    description = readNullableParcelableArrayList(this, DynamicStringComponent.CREATOR),
                    pricePerType = readNullableParcelableArrayList(this, DynamicStringComponent.CREATOR),
                    thumbnail = readString(),
                    amount = readParcelableArrayList(this, DynamicStringComponent.CREATOR),
                    buttonSeeProduct = readNullableParcelableArrayList(this, DynamicStringComponent.CREATOR),
                    link = readString()!!,
                    selected = if (readInt() == 0) null else readInt() != 0,
                    replacementSource = readString(),
                    tracking = readNullableParcelableArrayList(this, Tracking.CREATOR)
                )
            }

        /**
         * Returns an array of the requested size with every slot set to null.
         */
        override fun newArray(size: Int): Array<ReplacementProduct?> = arrayOfNulls(size)

        /**
         * Reads a count and then exactly that many elements, presizing the list to it; a count of
         * 0 yields an empty list and consumes no elements.
         */
        private fun <T> readParcelableArrayList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T> {
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            repeat(size) { list.add(creator.createFromParcel(parcel)) }
            return list
        }

        // A leading zero marks a missing list.
        private fun <T> readNullableParcelableArrayList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? =
            if (parcel.readInt() == 0) null else readParcelableArrayList(parcel, creator)
    }
}
