/*
 * Holds one tracking event, a name with an optional map of values. Moshi reads it from JSON and
 * Android passes it around as a Parcelable. The consumed flag travels only through the parcel.
 */
package it.rallenex.rallenex.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Tracking(
    @Json(name = "event_name")
    val eventName: String,
    @Json(name = "data")
    val data : Map<String,Any>?,

    // Local state, not part of the JSON payload
    @Transient
    var isConsumed: Boolean = false
) : Parcelable {
    /**
     * Named CREATOR so the class exposes the static field Android looks up to rebuild parcelled
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<Tracking> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Tracking = parcel.run {
            // Reads fields in exactly the order writeToParcel writes them. A null event name in
            // the parcel throws here.
            Tracking(
                readString()!!,
                // Entries are taken as read, null keys and values included
                if (readInt() == 0) null else readInt().let { size ->
                    LinkedHashMap<String?,Any?>(size).also { map ->
                        repeat(times = size) { map.put(readString(), readValue(Tracking::class.java.classLoader)) }
                    } as Map<String,Any>
                },
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Tracking?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventName)
        if(data == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the pairs so the reader knows how many to read; a map {"a" to
            // 1} is written as 1, 1, "a", 1.
            dest.writeInt(data.size)
            for(e in data) {
                dest.writeString(e.key)
                dest.writeValue(e.value)
            }
        }
        dest.writeInt(if (isConsumed) 1 else 0)
    }

    // Every tracking entry compares equal, so it never affects the equality of the widgets holding it
    override fun equals(other: Any?): Boolean {
        return true
    }

    /**
     * A constant hash stays consistent with equals, which treats all instances as equal.
     */
    override fun hashCode(): Int = 0
}
