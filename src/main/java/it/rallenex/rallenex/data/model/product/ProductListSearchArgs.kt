/*
 * Carries a search query and an ordered map of extra query arguments as a ProductListArgs that
 * Moshi can read from JSON and Android can pass through a Parcel. writeToParcel and
 * SearchArgsCreator must write and read the same fields in the same order.
 */
package it.rallenex.rallenex.data.model.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap

@JsonClass(generateAdapter = true)
data class ProductListSearchArgs(
    val query: String,
    val productListQueryArgs: Map<String, Any>
) : ProductListArgs() {

    override fun describeContents(): Int = 0

    /**
     * The layout is the query, the entry count, then a key and a value for each entry. For query
     * "q" and map {a=1} that is "q", 1, "a", 1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(query)
        dest.writeInt(productListQueryArgs.size)
        productListQueryArgs.forEach {
            dest.writeString(it.key)
            dest.writeValue(it.value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListSearchArgs> = SearchArgsCreator()
    }

    class SearchArgsCreator : Parcelable.Creator<ProductListSearchArgs> {

        override fun createFromParcel(parcel: Parcel): ProductListSearchArgs {
            val query = parcel.readString()

            val productListQueryArgsSize = parcel.readInt()
            // Sizing the map to the count and using LinkedHashMap keeps the entries in the order
            // they were written.
            val productListQueryArgs = LinkedHashMap<String, Any>(productListQueryArgsSize)

            repeat(productListQueryArgsSize) {
                productListQueryArgs[parcel.readString()!!] =
                    parcel.readValue(ProductListSearchArgs::class.java.classLoader)!!
            }

            return ProductListSearchArgs(query!!, productListQueryArgs)

        }

        override fun newArray(size: Int): Array<ProductListSearchArgs?> {
            return arrayOfNulls(size)
        }

    }
}
