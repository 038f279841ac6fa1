/*
 * Converts FormAddressArgs to and from a JSON object with seven keys. It writes them in a fixed
 * order and reads them in any order. fromJson collects each key into a local and records in an int
 * bitmask which of the seven were present. It then builds the object with the primary constructor
 * when all were present, or otherwise with the Kotlin defaults constructor, which is looked up
 * once by reflection and cached. Unknown keys are skipped, and navArgs is the only key whose value
 * may not be JSON null.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.AddressFormData
import java.lang.reflect.Constructor

class FormAddressArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FormAddressArgs>() {
  /**
   * The order of these names fixes the indices that selectName returns, from title at 0 to navArgs
   * at 6, and the mask bits follow the same order, from 0x1 to 0x40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "addressForm", "addressData", "subtitle", "footer", "link", "navArgs")

  /**
   * One nullable String adapter is shared by title, subtitle, footer and link.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val addressFormAdapter: JsonAdapter<AddressForm?> =
      moshi.adapter(AddressForm::class.java, emptySet(), "addressForm")

  private val addressFormDataAdapter: JsonAdapter<AddressFormData?> =
      moshi.adapter(AddressFormData::class.java, emptySet(), "addressData")

  private val navArgsAdapter: JsonAdapter<NavigationArgs> =
      moshi.adapter(NavigationArgs::class.java, emptySet(), "navArgs")

  @Volatile
  private var constructor: Constructor<FormAddressArgs>? = null

  override fun fromJson(reader: JsonReader): FormAddressArgs? {
    var title: String? = null
    var form: AddressForm? = null
    var formData: AddressFormData? = null
    var addressId: String? = null
    var locationId: String? = null
    var link: String? = null
    var navArgs: NavigationArgs? = null
    // Starts with every bit set, and each key read clears its bit, so a key given as JSON null
    // still counts as present and overrides the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Consumes an unknown key together with its value so the reader stays aligned for the
          // next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          title = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          form = addressFormAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          formData = addressFormDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          addressId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          locationId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          navArgs = navArgsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navArgs",
              "navArgs", reader)
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // Clearing all seven bits leaves exactly ~0x7f; navArgs is non-null here because its bit is
    // only cleared after a non-null read. Example: a payload with only title and navArgs ends at
    // ~0x41, so bits 0x2 through 0x20 stay set and the else branch runs.
    return if (mask0 == 0x7f.inv()) {
      FormAddressArgs(title, form, formData, addressId, locationId, link, navArgs as NavigationArgs)
    } else {
      // The constructor takes the seven properties, then the int mask and the marker; a set bit
      // tells it to use that parameter's default value.
      val localConstructor: Constructor<FormAddressArgs> = this.constructor ?: FormAddressArgs::class.java.getDeclaredConstructor(String::class.java,
          AddressForm::class.java, AddressFormData::class.java, String::class.java, String::class.java, String::class.java, NavigationArgs::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructor = it }
      localConstructor.newInstance(title, form, formData, addressId, locationId, link, navArgs, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: FormAddressArgs?) {
    if (value == null) {
      // Refuses a null value rather than writing it; callers must wrap the adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("addressForm")
    addressFormAdapter.toJson(writer, value.addressForm)
    writer.name("addressData")
    addressFormDataAdapter.toJson(writer, value.addressData)
    writer.name("subtitle")
    stringAdapter.toJson(writer, value.subtitle)
    writer.name("footer")
    stringAdapter.toJson(writer, value.footer)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("navArgs")
    navArgsAdapter.toJson(writer, value.navArgs)
    writer.endObject()
  }

  /**
   * The capacity of 37 is the exact length of the result: 21 characters for the prefix, 15 for the
   * class name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FormAddressArgs").append(')')
    }
}
