/*
 * Converts DeliveryAddressFormData to and from a JSON object for Moshi. fromJson matches each key
 * by its index in a prebuilt options table and keeps the value in a local variable, then builds
 * the object. It fails if country or phone_prefix is null or absent. toJson writes all sixteen
 * keys in the same order. Three delegate adapters are fetched from the Moshi instance once, at
 * construction, and shared by all fields of the same type.
 */
package it.rallenex.rallenex.data.model.address

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeliveryAddressFormDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryAddressFormData>() {
  /**
   * Each position in this list is the index that selectName returns in fromJson. Inserting or
   * reordering a name shifts the branch numbers, so the when cases must be kept in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address_id", "location_id",
      "first_name", "last_name", "address", "street_number", "postal_code", "floor", "elevator",
      "city", "province", "country", "phone_prefix", "phone", "address_notes", "doorbell")

  /**
   * Nullable String adapter that is reused for every optional text field, not only address_id.
   */
  private val addressIdAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "addressId")

  /**
   * javaObjectType requests the adapter for boxed Boolean, which accepts JSON null and returns
   * null.
   */
  private val elevatorAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "elevator")

  /**
   * Same String type as addressIdAdapter, but declared non-null. It serves country and
   * phone_prefix, and fromJson rejects any null it returns.
   */
  private val countryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  /**
   * Every local starts as null. A key missing from the input leaves its optional field null, but
   * country and phone_prefix must be present.
   */
  override fun fromJson(reader: JsonReader): DeliveryAddressFormData {
    var addressId: String? = null
    var locationId: String? = null
    var first_name: String? = null
    var last_name: String? = null
    var address: String? = null
    var street_number: String? = null
    var postal_code: String? = null
    var floor: String? = null
    var elevator: Boolean? = null
    var city: String? = null
    var province: String? = null
    var country: String? = null
    var phone_prefix: String? = null
    var phone: String? = null
    var address_notes: String? = null
    var doorbell: String? = null
    reader.beginObject()
    // A repeated key reassigns its local each time, so the last occurrence wins.
    while (reader.hasNext()) {
      // Returns the matching index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> addressId = addressIdAdapter.fromJson(reader)

        1 -> locationId = addressIdAdapter.fromJson(reader)

        2 -> first_name = addressIdAdapter.fromJson(reader)

        3 -> last_name = addressIdAdapter.fromJson(reader)

        4 -> address = addressIdAdapter.fromJson(reader)

        5 -> street_number = addressIdAdapter.fromJson(reader)

        6 -> postal_code = addressIdAdapter.fromJson(reader)

        7 -> floor = addressIdAdapter.fromJson(reader)

        8 -> elevator = elevatorAdapter.fromJson(reader)

        9 -> city = addressIdAdapter.fromJson(reader)

        10 -> province = addressIdAdapter.fromJson(reader)

        // An explicit "country": null throws unexpectedNull here. That is separate from the
        // missingProperty thrown at construction when the key never appears.
        11 -> country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country",
            reader)

        12 -> phone_prefix = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phonePrefix",
            "phone_prefix", reader)

        13 -> phone = addressIdAdapter.fromJson(reader)

        14 -> address_notes = addressIdAdapter.fromJson(reader)

        15 -> doorbell = addressIdAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested arrays or objects, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"country":"IT"} with no phone_prefix gets through the loop, then throws
    // missingProperty for phonePrefix while building the object.
    return DeliveryAddressFormData(
        addressId = addressId,
        locationId = locationId,
        firstName = first_name,
        lastName = last_name,
        address = address,
        streetNumber = street_number,
        postalCode = postal_code,
        floor = floor,
        elevator = elevator,
        city = city,
        province = province,
        country = country ?: throw Util.missingProperty("country", "country", reader),
        phonePrefix = phone_prefix ?: throw Util.missingProperty("phonePrefix", "phone_prefix", reader),
        phone = phone,
        addressNotes = address_notes,
        doorbell = doorbell
    )
  }

  /**
   * Every key is written, including those whose value is null. Whether null pairs appear in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: DeliveryAddressFormData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address_id")
    addressIdAdapter.toJson(writer, value_.addressId)
    writer.name("location_id")
    addressIdAdapter.toJson(writer, value_.locationId)
    writer.name("first_name")
    addressIdAdapter.toJson(writer, value_.firstName)
    writer.name("last_name")
    addressIdAdapter.toJson(writer, value_.lastName)
    writer.name("address")
    addressIdAdapter.toJson(writer, value_.address)
    writer.name("street_number")
    addressIdAdapter.toJson(writer, value_.streetNumber)
    writer.name("postal_code")
    addressIdAdapter.toJson(writer, value_.postalCode)
    writer.name("floor")
    addressIdAdapter.toJson(writer, value_.floor)
    writer.name("elevator")
    elevatorAdapter.toJson(writer, value_.elevator)
    writer.name("city")
    addressIdAdapter.toJson(writer, value_.city)
    writer.name("province")
    addressIdAdapter.toJson(writer, value_.province)
    writer.name("country")
    // The model declares country and phonePrefix non-null, so the non-null adapter never receives
    // null here.
    countryAdapter.toJson(writer, value_.country)
    writer.name("phone_prefix")
    countryAdapter.toJson(writer, value_.phonePrefix)
    writer.name("phone")
    addressIdAdapter.toJson(writer, value_.phone)
    writer.name("address_notes")
    addressIdAdapter.toJson(writer, value_.addressNotes)
    writer.name("doorbell")
    addressIdAdapter.toJson(writer, value_.doorbell)
    writer.endObject()
  }

  /**
   * Gives a fixed label for debugging output. The capacity is only an initial buffer size.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("DeliveryAddressFormData").append(')')
    }
}
