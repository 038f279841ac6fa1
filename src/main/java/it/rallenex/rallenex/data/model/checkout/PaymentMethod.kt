/*
 * Describes one checkout payment option that Moshi reads from JSON and that Android passes between
 * components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel must stay in step.
 * Fields go out and come back in constructor order, with the boolean stored as an int and each
 * nullable list stored as a flag, a size and its items. The companion also holds string constants
 * such as "cash" and "tpay".
 */
package it.rallenex.rallenex.data.model.checkout

import android.os.Parcel
import android.os.Parcelable
import it.rallenex.rallenex.data.model.DynamicStringComponent
import it.rallenex.rallenex.data.model.Tracking
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentMethod(
  @Json(name = "label") val label: String,
  @Json(name = "name") val name: String,
  @Json(name = "card_id") val cardId: String?,
  @Json(name = "card_brand") val cardBrand: String?,
  @Json(name = "price") val price: String?,
  @Json(name = "disabled") val disabled: Boolean,
  @Json(name = "disabled_disclaimer") val disabledDisclaimer: String?,
  @Json(name = "button_delete") val buttonDelete: String?,
  @Json(name = "button_confirm") val buttonConfirm: String?,
  @Json(name = "description") val covidMessage: List<DynamicStringComponent>?,
  @Json(name = "tracking") val tracking: List<Tracking>?,
  @Json(name = "image_url") val imageUrl: String?,
  @Json(name = "external_payment_id") val externalPaymentId: String?,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
    writeString(label)
    writeString(name)
    writeString(cardId)
    writeString(cardBrand)
    writeString(price)
    // True is written as 1 and false as 0, and the reader treats any nonzero int as true.
    writeInt(if (disabled) {
      1
    } else {
      0
    })
    writeString(disabledDisclaimer)
    writeString(buttonDelete)
    writeString(buttonConfirm)
    // Nullable lists are written as a presence flag, then the size and the items.
    if (covidMessage == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(covidMessage.size)
      for (item in covidMessage) {
        item.writeToParcel(dest, flags)
      }
    }
    if (tracking == null) {
      writeInt(0)
    } else {
      writeInt(1)
      writeInt(tracking.size)
      for (item in tracking) {
        item.writeToParcel(dest, flags)
      }
    }
    // These two strings come after both lists, so reading them back depends on both lists being
    // consumed in full first.
    writeString(imageUrl)
    writeString(externalPaymentId)
  }

  class ParcelCreator : Parcelable.Creator<PaymentMethod> {
    override fun createFromParcel(parcel: Parcel): PaymentMethod = parcel.run {
      // label and name are non-null properties, so a parcel from writeToParcel supplies them and
      // the !! assertions hold.
      PaymentMethod(
        readString()!!,
        readString()!!,
        readString(),
        readString(),
        readString(),
        readInt() != 0,
        readString(),
        readString(),
        readString(),
        if (readInt() == 0) {
          null
        } else {
          val size = readInt()
          val list = ArrayList<DynamicStringComponent>(size)
          var i = 0
          // Runs exactly size times, and each item reads its own fields from the current parcel
          // position.
          while (i != size) {
            list.add(DynamicStringComponent.CREATOR.createFromParcel(this))
            i++
          }
          list
        },
        if (readInt() == 0) {
          null
        } else {
          val size = readInt()
          val list = ArrayList<Tracking>(size)
          var i = 0
          while (i != size) {
            list.add(Tracking.CREATOR.createFromParcel(this))
            i++
          }
          list
        },
        readString(),
        readString()
      )
    }

    override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
  }

  companion object {
    const val CASH = "cash"
    const val POS = "pos"
    const val GOOGLE_PAY = "google_pay"
    const val STRIPE_CREDIT_CARD = "stripe_credit_card"
    const val TPAY = "tpay"

    @JvmField val CREATOR: Parcelable.Creator<PaymentMethod> = ParcelCreator()
  }
}
