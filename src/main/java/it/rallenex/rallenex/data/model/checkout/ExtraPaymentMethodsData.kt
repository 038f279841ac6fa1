/*
 * Carries a title and a list of PaymentMethod through an Android Parcel by writing the title, then
 * the list size, then each method, and reading them back in that same order.
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcel
import android.os.Parcelable

data class ExtraPaymentMethodsData(
    val title: String, val paymentMethods: List<PaymentMethod>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(paymentMethods.size)
        for (paymentMethod in paymentMethods) {
            paymentMethod.writeToParcel(parcel, flags)
        }
    }

    class ParcelCreator : Parcelable.Creator<ExtraPaymentMethodsData> {
        /**
         * For two methods the parcel holds the title, the int 2, then two PaymentMethod records;
         * readString()!! throws if the title reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = ExtraPaymentMethodsData(
            parcel.readString()!!,
            parcel.readInt().let { size ->
                ArrayList<PaymentMethod>(size).apply {
                    repeat(size) { add(PaymentMethod.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun newArray(size: Int): Array<ExtraPaymentMethodsData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtraPaymentMethodsData> = ParcelCreator()
    }
}
