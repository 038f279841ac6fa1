/*
 * Wraps a StripeConfig read from the "stripe_config" key and makes the wrapper Parcelable by
 * handing all of its parcel content to StripeConfig.
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class EditOrderCreditCardForm(
    @Json(name = "stripe_config") val stripeConfig: StripeConfig
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // No other fields are written, so createFromParcel must read exactly one StripeConfig and
    // nothing more.
    stripeConfig.writeToParcel(dest, flags)
  }

  class ParcelCreator : Parcelable.Creator<EditOrderCreditCardForm> {
    override fun createFromParcel(parcel: Parcel): EditOrderCreditCardForm {
      // The StripeConfig creator is obtained through parcelableCreator.
      return EditOrderCreditCardForm((parcelableCreator<StripeConfig>().createFromParcel(parcel)))
    }

    override fun newArray(size: Int): Array<EditOrderCreditCardForm?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EditOrderCreditCardForm> = ParcelCreator()
  }
}
