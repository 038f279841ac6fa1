/*
 * Moshi adapter for BrandPromo. fromJson reads one object, matches each of seven keys to a local
 * by its position in options and skips unknown ones, then builds the instance. It fails if
 * progress_percentage or progress_description is absent or null. The groups value is a map of
 * further BrandPromo objects, so decoding descends through an adapter for the same type obtained
 * from moshi. toJson writes all seven keys in the options order.
 */
package it.rallenex.rallenex.data.source.network.response

import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.ui.theme.Color2

/** Generated JsonAdapter for [BrandPromo]. */
class BrandPromoJsonAdapter(moshi: Moshi) : JsonAdapter<BrandPromo>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "progress_percentage", "progress_description", "progress_count", "groups",
      "complete_color_name", "progress_icons", "complete")

  /**
   * Built for the primitive int type. The field is required, so both a null and a missing key end
   * in an exception.
   */
  private val progressPercentageAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "progressPercentage")
  private val progressDescriptionAdapter: JsonAdapter<List<DynamicStringComponent>> =
      moshi.adapter(newParameterizedType(List::class.java, DynamicStringComponent::class.java),
      emptySet(), "progressDescription")
  private val progressCountAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "progressCount")
  /**
   * Map keys are strings and each value is a BrandPromo, which makes this adapter depend on the
   * adapter for the enclosing type.
   */
  private val groupsAdapter: JsonAdapter<Map<String, BrandPromo>?> =
      moshi.adapter(newParameterizedType(Map::class.java, String::class.java, BrandPromo::class.java),
      emptySet(), "groups")
  private val completeColorAdapter: JsonAdapter<Color2?> =
      moshi.adapter(Color2::class.java, emptySet(), "completeColor")
  private val iconsAdapter: JsonAdapter<List<DynamicIcon>?> =
      moshi.adapter(newParameterizedType(List::class.java, DynamicIcon::class.java), emptySet(),
      "icons")
  /**
   * javaObjectType yields the boxed Boolean, so a JSON null can be kept as null rather than
   * rejected.
   */
  private val isCompletedAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCompleted")

  override fun fromJson(reader: JsonReader): BrandPromo {
    // Every local starts null; for the two required fields, null at the end means the key never
    // appeared.
    var progressPercentage: Int? = null
    var progressDescription: List<DynamicStringComponent>? = null
    var progressCount: String? = null
    var groups: Map<String, BrandPromo>? = null
    var completeColor: Color2? = null
    var icons: List<DynamicIcon>? = null
    var isCompleted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For {"progress_percentage":40,"progress_description":[]} the loop sets only these two
        // locals, and the five optional fields stay null.
        0 -> progressPercentage = progressPercentageAdapter.fromJson(reader)
              ?: throw unexpectedNull("progressPercentage", "progress_percentage", reader)
        1 -> progressDescription = progressDescriptionAdapter.fromJson(reader)
              ?: throw unexpectedNull("progressDescription", "progress_description", reader)
        2 -> progressCount = progressCountAdapter.fromJson(reader)
        3 -> groups = groupsAdapter.fromJson(reader)
        4 -> completeColor = completeColorAdapter.fromJson(reader)
        5 -> icons = iconsAdapter.fromJson(reader)
        6 -> isCompleted = isCompletedAdapter.fromJson(reader)
        else -> {
          // Unknown keys are dropped with their whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked here, after endObject, so a missing key is reported only once
    // the object is fully consumed.
    return BrandPromo(
        progressPercentage
          ?: throw missingProperty("progressPercentage", "progress_percentage", reader),
        progressDescription
          ?: throw missingProperty("progressDescription", "progress_description", reader),
        progressCount,
        groups,
        completeColor,
        icons,
        isCompleted
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrandPromo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("progress_percentage")
    progressPercentageAdapter.toJson(writer, value_.progressPercentage)
    writer.name("progress_description")
    progressDescriptionAdapter.toJson(writer, value_.progressDescription)
    writer.name("progress_count")
    progressCountAdapter.toJson(writer, value_.progressCount)
    writer.name("groups")
    groupsAdapter.toJson(writer, value_.groups)
    writer.name("complete_color_name")
    completeColorAdapter.toJson(writer, value_.completeColor)
    writer.name("progress_icons")
    iconsAdapter.toJson(writer, value_.icons)
    writer.name("complete")
    isCompletedAdapter.toJson(writer, value_.isCompleted)
    writer.endObject()
  }

  /**
   * 32 is the exact length: 21 prefix characters, 10 for the name and 1 bracket.
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("BrandPromo").append(')') }
}
