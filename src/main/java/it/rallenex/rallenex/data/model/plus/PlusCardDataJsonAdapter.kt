package it.rallenex.rallenex.data.model.plus

import it.rallenex.rallenex.data.model.DynamicStringComponent

import moshi.JsonAdapter
import moshi.JsonReader
import moshi.JsonWriter
import moshi.Moshi
import moshi.Types

import util.Util

class PlusCardDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlusCardData>() {
  /**
   * Branch numbers in fromJson are positions in this list, so reordering keys here means
   * renumbering every branch.
   */
  private val options = JsonReader.Options.of("id", "label", "brand_name", "icon", "button_delete", "expiration")
  private val idAdapter = moshi.adapter(String::class.java, emptySet(), "id")
  /**
   * One list adapter serves label, brand, buttonDelete and expiration because all four share the
   * same element type.
   */
  private val listAdapter = moshi.adapter<List<DynamicStringComponent>>(Types.d(List::class.java, DynamicStringComponent::class.java), emptySet(), "label")
  private val iconAdapter = moshi.adapter(String::class.java, emptySet(), "icon")
  override fun fromJson(reader: JsonReader): PlusCardData {
    reader.b()
    var id: String? = null
    var label: List<DynamicStringComponent>? = null
    var brand: List<DynamicStringComponent>? = null
    var icon: String? = null
    var buttonDelete: List<DynamicStringComponent>? = null
    var expiration: List<DynamicStringComponent>? = null
    // A repeated key overwrites the value read earlier, so the last occurrence wins.
    while (reader.h()) {
      when (reader.a0(options)) {
        // An explicit JSON null for id throws here; the other fields accept null.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.m("id", "id", reader)
        1 -> label = listAdapter.fromJson(reader)
        2 -> brand = listAdapter.fromJson(reader)
        3 -> icon = iconAdapter.fromJson(reader)
        4 -> buttonDelete = listAdapter.fromJson(reader)
        5 -> expiration = listAdapter.fromJson(reader)
        -1 -> { reader.e0(); reader.g0() }
      }
    }
    reader.f()
    // A missing id throws here, separately from the null check above; other absent keys leave
    // their fields null.
    return PlusCardData(
      id = id ?: throw Util.g("id", "id", reader),
      label = label,
      brand = brand,
      icon = icon,
      buttonDelete = buttonDelete,
      expiration = expiration
    )
  }
  /**
   * value must be non-null; callers that write nullable values wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: PlusCardData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.i("id")
    idAdapter.toJson(writer, value.id)
    writer.i("label")
    listAdapter.toJson(writer, value.label)
    writer.i("brand_name")
    listAdapter.toJson(writer, value.brand)
    writer.i("icon")
    iconAdapter.toJson(writer, value.icon)
    writer.i("button_delete")
    listAdapter.toJson(writer, value.buttonDelete)
    writer.i("expiration")
    listAdapter.toJson(writer, value.expiration)
    writer.g()
  }
  /**
   * Capacity 34 is the exact length of the built text: 21 for the prefix, 12 for PlusCardData, 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("PlusCardData").append(')') }
}
