/*
 * Pairs a named color with a corner shape and can be read from JSON or passed between Android
 * components as a Parcelable. writeToParcel stores both enums by name, and Creator reads them back
 * with valueOf in the same order, so the two methods must list the fields in matching order.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import app.ui.theme.Color2 as SectionColor
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.CornerShape

@JsonClass(generateAdapter = true)
data class DynamicBackground(
	@Json(name = "color_name") val colorName: SectionColor,
	@Json(name = "style") val style: CornerShape,
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(colorName.name)
		dest.writeString(style.name)
	}

	// Companion object to de-serialize this object
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DynamicBackground> = Creator()
	}

	// Parcelable creator
	class Creator : Parcelable.Creator<DynamicBackground> {
		override fun createFromParcel(parcel: Parcel): DynamicBackground {
			// valueOf throws if the parcel holds a name that is not in the enum, and !! throws if
			// a read string is null.
			return DynamicBackground(
				SectionColor.valueOf(parcel.readString()!!),
				CornerShape.valueOf(parcel.readString()!!)
			)
		}

		override fun newArray(size: Int): Array<DynamicBackground?> {
			return arrayOfNulls(size)
		}
	}
}
