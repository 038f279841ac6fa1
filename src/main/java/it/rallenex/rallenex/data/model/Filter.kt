/*
 * Describes one filter with a label, a name, a list of FilterOption choices and an optional
 * checkbox or radio type. It is read from JSON through the annotated keys and passed through
 * Android Parcels. writeToParcel and CREATOR.createFromParcel must keep the same order: two
 * strings, the option count, each option written by FilterOption itself, then a presence flag and
 * the enum name.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Filter(
    @Json(name = "label")
    val label: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "options")
    val options: List<FilterOption>,
    @Json(name = "type")
    val type: FilterType?
): Parcelable {
    /**
     * Each constant maps to the lowercase JSON string given in its annotation.
     */
    enum class FilterType {
        @Json(name = "checkbox")
        CHECKBOX,
        @Json(name = "radio")
        RADIO
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(name)
        // Size followed by each option, without per-item null markers
        dest.writeInt(options.size)
        for (option in options) {
            option.writeToParcel(dest, flags)
        }
        // The flag is 1 when type is set and 0 when it is null, and the name follows only for 1.
        // So RADIO writes 1 then "RADIO", while null writes just 0.
        dest.writeInt(type?.let { 1 } ?: 0)
        type?.let {
            dest.writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel): Filter {
                // The !! throws if the parcel holds a null string, since label and name are
                // non-null.
                val label = parcel.readString()!!
                val name = parcel.readString()!!
                val size = parcel.readInt()
                val options = ArrayList<FilterOption>(size)
                // Options are read back with FilterOption's CREATOR directly, matching the writer,
                // which calls option.writeToParcel with no null marker.
                repeat(size) {
                    options.add(FilterOption.CREATOR.createFromParcel(parcel))
                }
                return Filter(
                    label,
                    name,
                    options,
                    parcel.let { p ->
                        val f = p.readInt()
                        if (f == 0) {
                            null
                        } else {
                            // valueOf throws if the stored name matches no constant.
                            FilterType.valueOf(p.readString()!!)
                        }
                    }
                )
            }
            override fun newArray(size: Int): Array<Filter?> = arrayOfNulls(size)
        }
    }
}
