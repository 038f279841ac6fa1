/*
 * Moshi adapter converting BrivaRelRequest to and from a JSON object. fromJson reads each key
 * once, parsing it with a sub-adapter and clearing one bit of a mask; the mask then picks the
 * primary constructor or Kotlin's default-argument constructor, found by reflection and cached.
 * toJson writes all four keys in a fixed order.
 */
package it.rallenex.rallenex.data.source.network.request

import app.user.Gender
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BrivaRelRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BrivaRelRequest>() {
    /**
     * selectName returns an index into this list, so the order must match the 0–3 branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthday", "gender", "variant",
            "picker_selection")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "birthDate")

    private val genderAdapter: JsonAdapter<Gender?> =
            moshi.adapter(Gender::class.java, emptySet(), "gender")

    private val pickerSelectionAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "pickerSelection")

    @Volatile
    private var constructorRef: Constructor<BrivaRelRequest>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("BrivaRelRequest").append(')')
    }


    override fun fromJson(reader: JsonReader): BrivaRelRequest {
        var birthDate: String? = null
        var gender: Gender? = null
        var variant: String? = null
        var pickerSelection: List<String>? = null
        // All bits start set; reading birthday, gender, variant or picker_selection clears bit 0,
        // 1, 2 or 3, even when the value is JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    birthDate = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    gender = genderAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    variant = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    pickerSelection = pickerSelectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped with their values rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits 0–3 all cleared: every key was present, so no default is needed.
        if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return BrivaRelRequest(
                birthDate,
                gender,
                variant,
                pickerSelection
            )
        } else {
            // Parameters: the four properties, an Int mask of which to default, and the marker
            // type.
            val localConstructor: Constructor<BrivaRelRequest> = this.constructorRef ?:
                BrivaRelRequest::class.java.getDeclaredConstructor(String::class.java, Gender::class.java,
                        String::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Example: reading only gender leaves mask 0xfffffffd, so bits 0, 2 and 3 make
            // birthDate, variant and pickerSelection take their null defaults; the final null
            // fills the marker.
            return localConstructor.newInstance(
                birthDate,
                gender,
                variant,
                pickerSelection,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrivaRelRequest?) {
        if (value == null) {
            // Nullable values need the nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("birthday")
        stringAdapter.toJson(writer, value.birthDate)
        writer.name("gender")
        genderAdapter.toJson(writer, value.gender)
        writer.name("variant")
        stringAdapter.toJson(writer, value.variant)
        writer.name("picker_selection")
        pickerSelectionAdapter.toJson(writer, value.pickerSelection)
        writer.endObject()
    }
}
