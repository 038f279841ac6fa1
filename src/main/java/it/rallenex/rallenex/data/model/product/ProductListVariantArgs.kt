/*
 * Wraps a single variant string as a ProductListArgs that Moshi can map from JSON and Android can
 * send through a Parcel, where it travels as one string.
 */
package it.rallenex.rallenex.data.model.product

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductListVariantArgs(
    val variant: String
) : ProductListArgs() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(variant)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListVariantArgs> = VariantArgsCreator()
    }

    class VariantArgsCreator : Parcelable.Creator<ProductListVariantArgs> {

        override fun createFromParcel(parcel: Parcel): ProductListVariantArgs {
            val variant = parcel.readString()
            return ProductListVariantArgs(variant!!)
        }

        override fun newArray(size: Int): Array<ProductListVariantArgs?> {
            return arrayOfNulls(size)
        }
    }
}
