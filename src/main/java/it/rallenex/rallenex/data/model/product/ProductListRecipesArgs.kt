/*
 * Holds a string-keyed map of query arguments as ProductListArgs. For a Parcel, the map is
 * flattened into a count followed by alternating key and value entries, and CREATOR reads them
 * back in that same order.
 */
package it.rallenex.rallenex.data.model.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class ProductListRecipesArgs(
    val productListQueryArgs: Map<String, Any>
) : ProductListArgs() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many pairs to read. writeValue throws
        // for value types the Parcel cannot marshal.
        dest.writeInt(productListQueryArgs.size)
        productListQueryArgs.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductListRecipesArgs> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ProductListRecipesArgs {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in their written order and is presized to the
                // count.
                val map = LinkedHashMap<String?, Any?>(size)
                repeat(size) {
                    val k = parcel.readString()
                    // Passing this class's loader lets readValue rebuild Parcelable values defined
                    // in the app.
                    val v = parcel.readValue(ProductListRecipesArgs::class.java.classLoader)
                    map[k] = v
                }

                return ProductListRecipesArgs(productListQueryArgs = map as Map<String, Any>)
            }

            override fun newArray(size: Int): Array<ProductListRecipesArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
