/*
 * Converts AddressVerificationRequest to and from JSON. fromJson matches keys through options,
 * records in a bitmask which defaulted fields were present, and then calls either the constructor
 * directly or the default-argument constructor through reflection. toJson writes both fields in a
 * fixed order.
 */
package it.rallenex.rallenex.data.source.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressVerificationRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressVerificationRequest>() {
  /**
   * The index of each name here is the branch number in fromJson: 0 is id and 1 is code.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<AddressVerificationRequest>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AddressVerificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): AddressVerificationRequest {
    var id: String? = null
    var code: String? = null
    // Starts with every bit set. Seeing id clears bit 0 and seeing code clears bit 1, and a bit
    // that stays set means that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          code = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so both keys were seen. For {"id":"a"} the mask
    // is 0xfffffffe, so control falls through to the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AddressVerificationRequest(
          id = id,
          code = code
      )
    }
    // The default-argument constructor takes both fields, then the Int mask, then a marker. It
    // applies the declared default to every parameter whose mask bit is still set.
    val localConstructor: Constructor<AddressVerificationRequest> = this.constructorRef ?:
        AddressVerificationRequest::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
         this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        code,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AddressVerificationRequest?) {
    // A null value cannot be written here, so a caller that needs null must wrap the adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written. With JsonWriter's serializeNulls off, a null field drops its
    // name as well.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("code")
    nullableStringAdapter.toJson(writer, value.code)
    writer.endObject()
  }

}
