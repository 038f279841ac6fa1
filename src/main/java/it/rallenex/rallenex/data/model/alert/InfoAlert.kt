/*
 * Holds an alert's title, style, message and button texts as lists of dynamic string components,
 * plus an optional cancel text, confirm link and close button, mapped to JSON keys by the
 * annotations. The same object can also be passed between Android components as a Parcelable.
 * writeToParcel writes each field in declaration order, and CREATOR.createFromParcel reads them
 * back in exactly that order, so the two must change together. Lists are written as a size
 * followed by each element, and the nullable cancel list and close button carry a leading 1/0
 * presence flag.
 */
package it.rallenex.rallenex.data.model.alert

import android.os.Parcel
import android.os.Parcelable
import it.rallenex.rallenex.data.model.Button
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoAlert(
    @Json(name = "title")
    val title: List<DynamicStringComponent>,
    @Json(name = "style")
    val style: AlertStyle,
    @Json(name = "message")
    val message: List<DynamicStringComponent>,
    @Json(name = "button_text")
    val buttonText: List<DynamicStringComponent>,
    @Json(name = "button_text_cancel")
    val buttonTextCancel: List<DynamicStringComponent>?,
    @Json(name = "button_confirm_link")
    val buttonConfirmLink: String?,
    @Json(name = "close_button")
    val buttonClose: Button?
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel wrote them; any change in order or field count
     * makes every later read land on the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<InfoAlert> {
        override fun createFromParcel(parcel: Parcel): InfoAlert {
            val titleSize = parcel.readInt()
            val title = ArrayList<DynamicStringComponent>(titleSize)
            repeat(titleSize) { title.add(DynamicStringComponent.CREATOR.createFromParcel(parcel)) }
            // The style arrives as the enum constant name, such as "WARNING", not its JSON name
            // "warning"; valueOf throws IllegalArgumentException for any text that is not a
            // constant name.
            val style = parcel.readString()!!.let { AlertStyle.valueOf(it) }
            val messageSize = parcel.readInt()
            val message = ArrayList<DynamicStringComponent>(messageSize)
            repeat(messageSize) { message.add(DynamicStringComponent.CREATOR.createFromParcel(parcel)) }
            val buttonTextSize = parcel.readInt()
            val buttonText = ArrayList<DynamicStringComponent>(buttonTextSize)
            repeat(buttonTextSize) { buttonText.add(DynamicStringComponent.CREATOR.createFromParcel(parcel)) }
            // A flag of 0 means the cancel text was null and no size follows; any other value
            // means a size and that many components follow.
            val buttonTextCancel: List<DynamicStringComponent>? = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val cancelSize = parcel.readInt()
                    val cancelList = ArrayList<DynamicStringComponent>(cancelSize)
                    repeat(cancelSize) { cancelList.add(DynamicStringComponent.CREATOR.createFromParcel(parcel)) }
                    cancelList
                }
            }
            // Read without a presence flag, because writeString itself records a null string and
            // readString returns it as null.
            val buttonConfirmLink = parcel.readString()
            val closeButton = if (parcel.readInt() != 0) {
                Button.CREATOR.createFromParcel(parcel)
            } else null

            return InfoAlert(
                title = title,
                style = style,
                message = message,
                buttonText = buttonText,
                buttonTextCancel = buttonTextCancel,
                buttonConfirmLink = buttonConfirmLink,
                buttonClose = closeButton
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<InfoAlert>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: a title of two components, style INFO and an empty message write 2, both
     * components, "INFO", then 0 for the message size, before the button text.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeInt(title.size)
        title.forEach { it.writeToParcel(this, flags) }
        writeString(style.name)
        writeInt(message.size)
        message.forEach { it.writeToParcel(this, flags) }
        writeInt(buttonText.size)
        buttonText.forEach { it.writeToParcel(this, flags) }
        // An empty but non-null cancel list writes 1 and then 0, so it is read back as an empty
        // list rather than null.
        buttonTextCancel?.let { list ->
            writeInt(1)
            writeInt(list.size)
            list.forEach { it.writeToParcel(this, flags) }
        } ?: run { writeInt(0) }
        writeString(buttonConfirmLink)
        buttonClose?.let { button ->
            writeInt(1)
            button.writeToParcel(this, flags)
        } ?: run {
            writeInt(0)
        }
    }

    enum class AlertStyle {
        @Json(name = "warning")
        WARNING,

        @Json(name = "error")
        ERROR,

        @Json(name = "info")
        INFO,

        @Json(name = "default")
        DEFAULT
    }
}
