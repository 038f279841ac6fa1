/*
 * Lets a badge made of optional rich text and an optional icon be read from JSON through Moshi and
 * passed through an Android Parcel. writeToParcel and ProductBadgeCreator.createFromParcel work as
 * a matched pair. Each nullable field is preceded by an int flag, 0 for null and 1 for present.
 * The reader must consume values in exactly the order the writer emits them.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.compose.AppIcon as DesignIcon

@JsonClass(generateAdapter = true)
data class ProductBadge(
        @Json(name = "text")
        val text: List<DynamicStringComponent>?,
        @Json(name = "icon")
        val icon: DesignIcon?
):Parcelable {
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Text is written as the flag, then the count, then each component in list order. An empty
         * list writes flag 1 and count 0, so it comes back as an empty list rather than null.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
                if (text == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        out.writeInt(text.size)
                        for (itemText in text) {
                                itemText.writeToParcel(out, flags)
                        }
                }
                if (icon == null) {
                        out.writeInt(0)
                } else {
                        out.writeInt(1)
                        // The icon travels as its enum constant name, so reading it back needs a
                        // constant with that same name.
                        out.writeString(icon.name)
                }


        }

        class ProductBadgeCreator : Parcelable.Creator<ProductBadge> {
                override fun createFromParcel(parcel: Parcel): ProductBadge {
                        return ProductBadge(
                                if (parcel.readInt() == 0) { null } else {
                                        val size = parcel.readInt()
                                        val listText = mutableListOf<DynamicStringComponent>()
                                        for( i in 0 until size) {
                                                listText.add(DynamicStringComponent.CREATOR.createFromParcel(parcel))
                                        }
                                        listText
                                },
                                if (parcel.readInt() == 0) { null } else {
                                        // valueOf throws IllegalArgumentException if the stored
                                        // name matches no constant.
                                        DesignIcon.valueOf(parcel.readString()!!)
                                }
                        )
                }

                override fun newArray(size: Int): Array<ProductBadge?> {
                        return arrayOfNulls(size)
                }

        }

        companion object {
                @JvmField
                val CREATOR = ProductBadgeCreator()
        }

}
