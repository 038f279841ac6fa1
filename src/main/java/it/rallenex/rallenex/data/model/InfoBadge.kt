/*
 * Models an info badge widget that Moshi can decode from JSON and that Android can pass between
 * components as a Parcelable. JSON names come from the @Json annotations, and widget_id and
 * widget_type default to empty strings. Parceling is written by hand: writeToParcel emits the
 * fields in constructor order, and InfoBadgeCreator reads them back in that same order. Both sides
 * must therefore change together.
 */
package it.rallenex.rallenex.data.model


import android.os.Parcel
import android.os.Parcelable
import app.ui.compose.AppIcon
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class InfoBadge(
  @Json(name = "widget_id")
  override val widgetId: String = "",
  @Json(name = "widget_type")
  override val widgetType: String = "",

  @Json(name = "background_color_name")
  val backgroundColorName: Color2?,
  @Json(name = "icon")
  @property:Deprecated("")
  val icon: DynamicIcon?,
  @Json(name = "icon_name")
  val iconName: AppIcon?,
  @Json(name = "icon_name_right")
  val iconNameRight: AppIcon?,
  @Json(name = "icon_tint")
  val iconTint: Color2?,
  @Json(name = "text")
  val text: List<DynamicStringComponent>?,
  @Json(name = "background_style")
  val backgroundStyle: BackgroundStyle?,
  @Json(name = "link")
  val link: String?
) : Widget(), Parcelable {
  /**
   * Moshi maps the JSON strings rounded and pill to these constants, while the parcel stores the
   * Kotlin constant name instead.
   */
  enum class BackgroundStyle {
    @Json(name="rounded") ROUNDED,
    @Json(name="pill") PILL
  }

  /**
   * Returning 0 declares that the parcel carries no file descriptors.
   */
  override fun describeContents() = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(widgetId)
    dest.writeString(widgetType)
    // Each nullable field is preceded by an int flag, 0 for null and 1 for present.
    // createFromParcel checks that flag before reading any value.
    if (backgroundColorName == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)

      // Enums are stored by constant name. Renaming a Color2, AppIcon or BackgroundStyle constant
      // makes valueOf on the reading side throw IllegalArgumentException.
      dest.writeString(backgroundColorName.name)
    }
    if (icon == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)

      icon.writeToParcel(dest, flags)
    }
    if (iconName == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)

      dest.writeString(iconName.name)
    }
    if (iconNameRight == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)

      dest.writeString(iconNameRight.name)
    }
    if (iconTint == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)

      dest.writeString(iconTint.name)
    }
    if (text == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The list is written as its size followed by each item. For example, two components give
      // flag 1, size 2, then two item payloads.
      dest.writeInt(text.size)
      for (item in text) {

        item.writeToParcel(dest, flags)
      }
    }
    if (backgroundStyle == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)

      dest.writeString(backgroundStyle.name)
    }
    // link has no flag, because writeString stores null directly and readString returns it as
    // null.
    dest.writeString(link)
  }

  class InfoBadgeCreator : Parcelable.Creator<InfoBadge> {
    override fun createFromParcel(source: Parcel): InfoBadge {
      // The arguments are positional and must follow the write order above: id, type, color, icon,
      // iconName, iconNameRight, tint, text, style, link.
      val ret = InfoBadge(
          source.readString()!!,
          source.readString()!!,
          if (source.readInt() == 0) {
            null
          } else {

            // The !! is reached only after a flag of 1, and writeToParcel always writes a name
            // after that flag.
            val colorName = source.readString()!!
            Color2.valueOf(colorName)
          },
          if (source.readInt() == 0) {
            null
          } else {

            parcelableCreator<DynamicIcon>().createFromParcel(source)
          },
          if (source.readInt() == 0) {
            null
          } else {

            val iconName = source.readString()!!
            AppIcon.valueOf(iconName)
          },
          if (source.readInt() == 0) {
            null
          } else {

            val iconNameRight = source.readString()!!
            AppIcon.valueOf(iconNameRight)
          },
          if (source.readInt() == 0) {
            null
          } else {

            val tintName = source.readString()!!
            Color2.valueOf(tintName)
          },
          if (source.readInt() == 0) {
            null
          } else {
            val size = source.readInt()
            val list = ArrayList<DynamicStringComponent>(size)
            // Items are rebuilt one at a time with DynamicStringComponent's creator, consuming
            // exactly size entries from the parcel.
            repeat(size) { list.add(DynamicStringComponent.CREATOR.createFromParcel(source)) }
            list
          },
          if (source.readInt() == 0) {
            null
          } else {

            val styleName = source.readString()!!
            BackgroundStyle.valueOf(styleName)
          },
          source.readString()
      )

      return ret
    }

    override fun newArray(size: Int): Array<InfoBadge?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InfoBadge> = InfoBadgeCreator()
  }
}
