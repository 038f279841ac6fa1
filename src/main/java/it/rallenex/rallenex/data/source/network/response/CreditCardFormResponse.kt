/*
 * Carries a CreditCardForm and an optional origin flag read from is_from_personal_area. It can be
 * decoded from JSON and passed between Android components as a Parcelable. writeToParcel writes
 * the form, then a presence int, then the boolean as an int if present. ParcelCreator reads these
 * back in exactly that order, so the two methods must change together.
 */
package it.rallenex.rallenex.data.source.network.response

import android.os.Parcel
import android.os.Parcelable
import it.rallenex.rallenex.data.model.creditcard.CreditCardForm
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class CreditCardFormResponse(
    @Json(name = "form")
    val form: CreditCardForm,
    @Json(name = "is_from_personal_area")
    val origin: Boolean?
) : Parcelable {
    class ParcelCreator : Parcelable.Creator<CreditCardFormResponse> {
        override fun createFromParcel(parcel: Parcel): CreditCardFormResponse {
            // Reads the form through its creator directly, matching writeToParcel, which writes
            // only the form's contents with no class-name header.
            val form = parcelableCreator<CreditCardForm>().createFromParcel(parcel)
            // The first int marks presence: a null origin writes 0 alone, false writes 1 then 0,
            // and true writes 1 then 1.
            val origin = if (parcel.readInt() != 0) {
                if (parcel.readInt() != 0) true else false
            } else null
            return CreditCardFormResponse(
                form = form,
                origin = origin,
            )
        }

        override fun newArray(size: Int): Array<CreditCardFormResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        form.writeToParcel(parcel, flags)
        if (origin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (origin == true) 1 else 0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardFormResponse> = ParcelCreator()
    }
}
