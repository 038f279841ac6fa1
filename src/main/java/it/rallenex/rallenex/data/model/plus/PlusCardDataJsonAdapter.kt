/*
 * Converts PlusCardData to and from JSON with Moshi's streaming reader and writer. fromJson walks
 * the object's keys once and stores each value in a local variable. It builds the data class only
 * after endObject, so key order in the input does not matter. toJson always writes all six keys in
 * one fixed order.
 */
package it.rallenex.rallenex.data.model.plus

import it.rallenex.rallenex.data.model.DynamicStringComponent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class PlusCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlusCardData>() {
  /**
   * selectName returns the index of a name in this list, so the order must match the when
   * branches: 0 is id, 5 is expiration, and any other key gives -1.
   */
  private val options = JsonReader.Options.of("id", "label", "brand_name", "icon", "button_delete", "expiration")
  private val idAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")
  /**
   * One adapter serves all four list fields, since label, brand_name, button_delete and expiration
   * share the type List<DynamicStringComponent>.
   */
  private val listAdapter = moshi.adapter<List<DynamicStringComponent>>(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "label")
  private val iconAdapter = moshi.adapter<String>(String::class.java, emptySet(), "icon")
  override fun fromJson(reader: JsonReader): PlusCardData {
    reader.beginObject()
    var id: String? = null
    var label: List<DynamicStringComponent>? = null
    var brand: List<DynamicStringComponent>? = null
    var icon: String? = null
    var buttonDelete: List<DynamicStringComponent>? = null
    var expiration: List<DynamicStringComponent>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id that is present but null fails at once, while a null for any other key just leaves
        // that field null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> label = listAdapter.fromJson(reader)
        2 -> brand = listAdapter.fromJson(reader)
        3 -> icon = iconAdapter.fromJson(reader)
        4 -> buttonDelete = listAdapter.fromJson(reader)
        5 -> expiration = listAdapter.fromJson(reader)
        -1 -> { reader.skipName(); reader.skipValue() }
      }
    }
    // endObject runs before the id check, so a missing id is reported only once the whole object
    // has been read.
    reader.endObject()
    // An id key that never appeared fails here instead; the other five fields stay null when
    // absent.
    return PlusCardData(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      label = label,
      brand = brand,
      icon = icon,
      buttonDelete = buttonDelete,
      expiration = expiration
    )
  }
  /**
   * Only a null top-level value is rejected; null fields are handed to their adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value: PlusCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("label")
    listAdapter.toJson(writer, value.label)
    writer.name("brand_name")
    listAdapter.toJson(writer, value.brand)
    writer.name("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.name("button_delete")
    listAdapter.toJson(writer, value.buttonDelete)
    writer.name("expiration")
    listAdapter.toJson(writer, value.expiration)
    writer.endObject()
  }
  /**
   * The capacity 34 is the exact result length: 21 prefix characters, 12 for the class name and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("PlusCardData").append(')') }
}
