package it.rallenex.rallenex.data.model.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Parcel layout is brandPromoId, campaignId, entry count, then each key followed by its value.
 * createFromParcel reads in exactly this order.
 */
@JsonClass(generateAdapter = true)
internal data class ProductListBrandPromoCampaignArgs(
    val brandPromoId: String,
    val campaignId: String,
    val productListQueryArgs: Map<String, Any>,
) : ProductListArgs() {
    /**
     * Describe the kinds of special objects contained in this Parcelable
     * instance's marshaled representation. For example, if the object will
     * include a file descriptor in the output of [.writeToParcel],
     * the return value of this method must include the
     * [.CONTENTS_FILE_DESCRIPTOR] bit.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or [.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Any reordering here must be mirrored in createFromParcel, or fields are read from the
        // wrong positions.
        with(dest) {
            writeString(brandPromoId)
            writeString(campaignId)

            // The count goes first so the reader knows how many key/value pairs follow. An empty
            // map writes just 0.
            writeInt(productListQueryArgs.size)
            for ((key, value) in productListQueryArgs) {
                writeString(key)
                // writeValue accepts only types Parcel can marshal, and any other value makes this
                // throw.
                writeValue(value)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<ProductListBrandPromoCampaignArgs> {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * [Parcelable.writeToParcel].
         *
         * @param parcel The Parcel to read the object's data from.
         *
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(parcel: Parcel): ProductListBrandPromoCampaignArgs =
            with(parcel) {
                // These non-null asserts hold because writeToParcel always writes both strings
                // from non-null properties.
                val brandPromoId = readString()!!
                val campaignId = readString()!!

                // The map is sized to this count, and LinkedHashMap keeps entries in their written
                // order.
                val argsCount = readInt()
                // Entries are stored as read, including null keys or values
                val productListQueryArgs =
                    LinkedHashMap<String?, Any?>(argsCount).also { map ->
                        repeat(argsCount) {
                            val key = readString()
                            // This class loader lets readValue resolve Parcelable or Serializable
                            // values of app classes.
                            val value = readValue(ProductListBrandPromoCampaignArgs::class.java.classLoader)
                            map[key] = value
                        }
                    }

                @Suppress("UNCHECKED_CAST")
                ProductListBrandPromoCampaignArgs(brandPromoId, campaignId, productListQueryArgs as Map<String, Any>)
            }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         *
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        override fun newArray(size: Int): Array<ProductListBrandPromoCampaignArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListBrandPromoCampaignArgs> = ParcelCreator()
    }
}
