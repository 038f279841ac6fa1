/*
 * Models a button widget that is decoded from JSON by a Moshi adapter generated from the @Json
 * wire names, and that is passed between Android components as a Parcelable. writeToParcel writes
 * the fields in one fixed order, and ButtonCreator.createFromParcel reads them back in exactly
 * that order, so any field added or moved must change in both places. Enum values travel as their
 * constant names and are rebuilt with valueOf. Nested objects use their own parcel code.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import it.rallenex.rallenex.data.model.alert.InfoAlert
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.ui.theme.Color2 as SectionColor
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Button(
    @Json(name = "widget_id") override val widgetId: String,
    @Json(name = "widget_type") override val widgetType: String,
    @Json(name = "style") val style: ButtonStyle,
    @Json(name = "button") val button: List<DynamicStringComponent>,
    @Json(name = "link") val link: String?,
    @Json(name = "modal") val modal: InfoAlert?,
    @Json(name = "modal_with_content") val modalWithContent: ModalWithContent?,
    @Json(name = "action") var action: ButtonAction?,
    @Json(name = "icon") var icon: DynamicIcon?,
    @Json(name = "icon_right") var iconRight: DynamicIcon?,
    @Json(name = "tracking") val tracking: List<Tracking>?,
    @Json(name = "resource_type") val resourceType: Card.ResourceType?,
    @Json(name = "resource") val resource: ButtonResource?,
    @Json(name = "anchor") val anchor: String?,
    @Json(name = "primary_color") val primaryColor: SectionColor?,
    @Json(name = "secondary_color") val secondaryColor: SectionColor?,
) : Widget(), Parcelable {

    enum class ButtonStyle {
        @Json(name = "primary")
        PRIMARY,

        @Json(name = "outline")
        OUTLINE,

        @Json(name = "red-100-outline")
        RED_100_OUTLINE,

        @Json(name = "chilli-jam-100")
        RED_100,

        @Json(name = "text")
        TEXT,

        @Json(name = "text-violet")
        TEXT_VIOLET,

        @Json(name = "text-green-100")
        TEXT_GREEN_100,

        @Json(name = "text-green-110")
        TEXT_GREEN_110,

        @Json(name = "text-black-100")
        TEXT_BLACK_100,

        @Json(name = "text-navy-100")
        TEXT_NAVY_100,

        @Json(name = "default")
        DEFAULT,

        @Json(name = "green-100")
        GREEN_100,

        @Json(name = "green-100-outline")
        GREEN_100_OUTLINE,

        @Json(name = "icon-only")
        ICON_ONLY,

        @Json(name = "blue-100")
        BLUE_100,

        @Json(name = "secondary-filled")
        SECONDARY_FILLED,

        @Json(name = "secondary-outline")
        SECONDARY_OUTLINE,

        @Json(name = "rounded-wrap")
        ROUNDED_WRAP
    }

    /**
     * ButtonAction is held in the mutable action property, so its value can be changed after
     * decoding and before the button is parceled.
     */
    enum class ButtonAction {
        @Json(name = "none")
        NONE,

        @Json(name = "logout")
        LOGOUT,

        @Json(name = "edit_order")
        EDIT_ORDER,

        @Json(name = "delete")
        DELETE,

        @Json(name = "edit_order_force")
        EDIT_ORDER_FORCE,

        @Json(name = "submit_claim")
        SUBMIT_CLAIM
    }

    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(widgetId)
        writeString(widgetType)
        writeString(style.name)
        // The size goes first so that the reader can build a list of that length with List(size)
        // before reading the items.
        writeInt(button.size)
        for (item in button) {
            item.writeToParcel(this, flags)
        }
        // Parcel.writeString accepts null and readString returns it, so link and anchor need no
        // presence flag.
        writeString(link)
        if (modal == null) {
            writeInt(0)
        } else {
            writeInt(1)
            modal.writeToParcel(this, flags)
        }
        if (modalWithContent == null) {
            writeInt(0)
        } else {
            writeInt(1)
            modalWithContent.writeToParcel(this, flags)
        }
        // The local copy is needed because Kotlin cannot smart-cast a var property after the null
        // check. It also fixes the value that is tested and then written.
        val action = action
        if (action == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(action.name)
        }
        val icon = icon
        if (icon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            icon.writeToParcel(this, flags)
        }
        val iconRight = iconRight
        if (iconRight == null) {
            writeInt(0)
        } else {
            writeInt(1)
            iconRight.writeToParcel(this, flags)
        }
        if (tracking == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The order for tracking is the presence flag, then the element count, then each
            // element. The reader consumes these same three parts at the tracking argument.
            writeInt(tracking.size)
            for (item in tracking) {
                item.writeToParcel(this, flags)
            }
        }
        if (resourceType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(resourceType.name)
        }
        if (resource == null) {
            writeInt(0)
        } else {
            writeInt(1)
            resource.writeToParcel(this, flags)
        }
        writeString(anchor)
        if (primaryColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(primaryColor.name)
        }
        if (secondaryColor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(secondaryColor.name)
        }
    }

    /**
     * Zero means that none of the written values carry file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = ButtonCreator()
    }

    class ButtonCreator : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
            // Kotlin evaluates named arguments in the order they are written at the call site.
            // Keeping them in write order is what lets each sequential read land on the right
            // field.
            return Button(
                widgetId = parcel.readString()!!,
                widgetType = parcel.readString()!!,
                style = ButtonStyle.valueOf(parcel.readString()!!),
                button = List(parcel.readInt()) {
                    DynamicStringComponent.CREATOR.createFromParcel(parcel)
                },
                link = parcel.readString(),
                modal = if (parcel.readInt() == 0) null else InfoAlert.CREATOR.createFromParcel(parcel),
                modalWithContent = if (parcel.readInt() == 0) null else parcelableCreator<ModalWithContent>().createFromParcel(parcel),
                action = if (parcel.readInt() == 0) null else ButtonAction.valueOf(parcel.readString()!!),
                icon = if (parcel.readInt() == 0) null else parcelableCreator<DynamicIcon>().createFromParcel(parcel),
                iconRight = if (parcel.readInt() == 0) null else parcelableCreator<DynamicIcon>().createFromParcel(parcel),
                tracking = if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    Tracking.CREATOR.createFromParcel(parcel)
                },
                resourceType = if (parcel.readInt() == 0) null else Card.ResourceType.valueOf(parcel.readString()!!),
                resource = if (parcel.readInt() == 0) null else parcelableCreator<ButtonResource>().createFromParcel(parcel),
                anchor = parcel.readString(),
                primaryColor = if (parcel.readInt() == 0) null else SectionColor.valueOf(parcel.readString()!!),
                secondaryColor = if (parcel.readInt() == 0) null else SectionColor.valueOf(parcel.readString()!!)
            )
        }

        /**
         * The slots all start as null. This is what the framework expects when it sizes arrays for
         * unparceling.
         */
        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }
}
