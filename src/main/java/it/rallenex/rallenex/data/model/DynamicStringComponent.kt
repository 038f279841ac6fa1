/*
 * Models one styled text segment that Moshi reads from JSON and that Android can pass through a
 * Parcel. writeToParcel and createFromParcel must mirror each other exactly. Each nullable enum,
 * background and list field is preceded by an int flag, 0 for null and 1 for present; enums travel
 * as their names, and the attributes list carries its size before its items. Changing the order or
 * number of writes on one side without the other corrupts every read that follows.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model.FontStyle
import app.ui.theme.Color2
import app.ui.theme.TypographyStyle

/**
 * One component of a dynamic string: a text value with optional color, link, background and
 * text styling.
 */
@JsonClass(generateAdapter=true)
 data class DynamicStringComponent(
    @Json(name = "value")
    val value: String,
    @Json(name = "color")
    val color: String? = null,
    @Json(name = "color_name")
    val colorName: Color2? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "background")
    val background: DynamicBackground? = null,
    @Json(name = "attributes")
    val attributes: List<FontStyle>? = null,
    @Json(name = "typography_style")
    val typographyStyle: TypographyStyle? = null
) : Parcelable {

  companion object {
    @JvmField
     val CREATOR: Parcelable.Creator<DynamicStringComponent> = object :
        Parcelable.Creator<DynamicStringComponent> {
      override fun createFromParcel(`in`: Parcel): DynamicStringComponent {
        return DynamicStringComponent(
            `in`.readString()!!,
            `in`.readString(),
            if (`in`.readInt() == 0) {
              null
            } else {
              // enumValueOf throws IllegalArgumentException if the stored name matches no current
              // constant.
              enumValueOf<Color2>(`in`.readString()!!)
            },
            `in`.readString(),
            if (`in`.readInt() == 0) {
              null
            } else {
              // The background is read inline from the same parcel, so its written layout sits
              // nested inside this one.
              DynamicBackground.CREATOR.createFromParcel(`in`)
            },
            if (`in`.readInt() == 0) {
              null
            } else {
              // For example, flag 1, then size 2, then two names yields a two-element list; flag 0
              // yields null rather than an empty list.
              val size = `in`.readInt()
              ArrayList<FontStyle>(size).apply {
                repeat(size) {
                  add(enumValueOf<FontStyle>(`in`.readString()!!))
                }
              }
            },
            if (`in`.readInt() == 0) {
              null
            } else {
              enumValueOf<TypographyStyle>(`in`.readString()!!)
            }
        )
      }

      override fun newArray(size: Int): Array<DynamicStringComponent?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * 0 means the parcel holds no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(value)
    dest.writeString(color)
    // color and link need no flag because writeString and readString carry null themselves.
    dest.writeInt(if (colorName == null) 0 else 1)
    colorName?.let {
      dest.writeString(it.name)
    }
    dest.writeString(link)
    dest.writeInt(if (background == null) 0 else 1)
    // The flags are passed through so that the background writes itself under the same flags.
    background?.writeToParcel(dest, flags)
    dest.apply {
      if (attributes == null) {
        writeInt(0)
      } else {
        writeInt(1)
        // An empty list writes flag 1 and size 0, so it reads back as an empty list, not null.
        writeInt(attributes.size)
        for (item in attributes) {
          dest.writeString(item.name)
        }
      }
    }
    dest.writeInt(if (typographyStyle == null) 0 else 1)
    typographyStyle?.let {
      dest.writeString(it.name)
    }
  }
}
