/*
 * Holds the six lists of text components used as labels for the add-to-cart control, and lets them
 * travel inside an Android Parcel. A Parcel carries no field names, so writeToParcel and
 * createFromParcel must visit the lists in the same order, from add through remove. Each element
 * is written and read by DynamicStringComponent's own parcel format.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class AddToCartLabels(
    @Json(name = "add") val add: List<DynamicStringComponent>,
    @Json(name = "increase") val increase: List<DynamicStringComponent>,
    @Json(name = "decrease") val decrease: List<DynamicStringComponent>,
    @Json(name = "confirm") val confirm: List<DynamicStringComponent>,
    @Json(name = "in_cart") val inCart: List<DynamicStringComponent>,
    @Json(name = "remove") val remove: List<DynamicStringComponent>
) : Parcelable {
    /**
     * Zero means that none of the contents carry file descriptors.
     */
    override fun describeContents() = 0

    /**
     * An empty list writes only its size, 0. A list of two components writes 2 followed by two
     * component records, so a reader can consume the parcel in sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is written as its size followed by its elements
        parcel.writeInt(add.size)
        val iterAdd = add.iterator()
        while (iterAdd.hasNext()) iterAdd.next().writeToParcel(parcel, flags)

        parcel.writeInt(increase.size)
        val iterInc = increase.iterator()
        while (iterInc.hasNext()) iterInc.next().writeToParcel(parcel, flags)

        parcel.writeInt(decrease.size)
        val iterDec = decrease.iterator()
        while (iterDec.hasNext()) iterDec.next().writeToParcel(parcel, flags)

        parcel.writeInt(confirm.size)
        val iterConf = confirm.iterator()
        while (iterConf.hasNext()) iterConf.next().writeToParcel(parcel, flags)

        parcel.writeInt(inCart.size)
        val iterCart = inCart.iterator()
        while (iterCart.hasNext()) iterCart.next().writeToParcel(parcel, flags)

        parcel.writeInt(remove.size)
        val iterRem = remove.iterator()
        while (iterRem.hasNext()) iterRem.next().writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<AddToCartLabels> {
        override fun createFromParcel(parcel: Parcel): AddToCartLabels {
            // Each size read here is the count written just before that list; it presizes the
            // ArrayList and bounds the loop. Reading the lists in a different order would pair one
            // list's count with another list's elements.
            val addSize = parcel.readInt()
            val add = ArrayList<DynamicStringComponent>(addSize)
            for (i in 0 until addSize) add.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))

            val increaseSize = parcel.readInt()
            val increase = ArrayList<DynamicStringComponent>(increaseSize)
            for (i in 0 until increaseSize) increase.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))

            val decreaseSize = parcel.readInt()
            val decrease = ArrayList<DynamicStringComponent>(decreaseSize)
            for (i in 0 until decreaseSize) decrease.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))

            val confirmSize = parcel.readInt()
            val confirm = ArrayList<DynamicStringComponent>(confirmSize)
            for (i in 0 until confirmSize) confirm.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))

            val inCartSize = parcel.readInt()
            val inCart = ArrayList<DynamicStringComponent>(inCartSize)
            for (i in 0 until inCartSize) inCart.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))

            val removeSize = parcel.readInt()
            val remove = ArrayList<DynamicStringComponent>(removeSize)
            for (i in 0 until removeSize) remove.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))

            return AddToCartLabels(add, increase, decrease, confirm, inCart, remove)
        }

        /**
         * Returns an array of the requested size that holds only nulls, for the Parcelable
         * framework to fill.
         */
        override fun newArray(size: Int) = arrayOfNulls<AddToCartLabels>(size)
    }
}
