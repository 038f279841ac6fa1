/*
 * Wraps a recipe id as ProductListArgs that can be sent as JSON through Moshi or written to an
 * Android Parcel as a single string.
 */
package it.rallenex.rallenex.data.model.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductListRecipeArgs(
    val recipeId: String
) : ProductListArgs() {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recipeId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductListRecipeArgs> {
            override fun createFromParcel(parcel: Parcel): ProductListRecipeArgs {
                // Reads exactly the one string writeToParcel wrote. A null read there throws
                // NullPointerException.
                return ProductListRecipeArgs(recipeId = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProductListRecipeArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
