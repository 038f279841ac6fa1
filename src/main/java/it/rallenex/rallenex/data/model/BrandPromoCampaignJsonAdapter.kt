/*
 * Converts BrandPromoCampaign to and from a JSON object with seven keys, of which only "id" is
 * required. fromJson reads each key through a child adapter of the matching type into a nullable
 * local, then builds the object after endObject. The six optional fields become null whether their
 * key is missing or explicitly null. toJson writes all seven keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BrandPromoCampaignJsonAdapter(moshi: Moshi) : JsonAdapter<BrandPromoCampaign>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "description", "complete", "progress_count", "disclaimer", "link")
  private val campaignIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "campaignId")
  /**
   * One list adapter serves name, description, progress_count and disclaimer, because all four
   * share the type List<DynamicStringComponent>.
   */
  private val listAdapter: JsonAdapter<List<DynamicStringComponent>> = moshi.adapter(Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java), emptySet(), "name")
  /**
   * The boxed Boolean type lets a JSON null read as null instead of failing, which matches the
   * nullable complete field.
   */
  private val completeAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "complete")
  private val linkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")
  override fun fromJson(reader: JsonReader): BrandPromoCampaign {
    var campaignId: String? = null
    var name: List<DynamicStringComponent>? = null
    var description: List<DynamicStringComponent>? = null
    var complete: Boolean? = null
    var progressCount: List<DynamicStringComponent>? = null
    var disclaimer: List<DynamicStringComponent>? = null
    var link: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the order in options: 0 id, 1 name, 2 description, 3 complete, 4
      // progress_count, 5 disclaimer, 6 link. Any unknown key gives -1. A key repeated in the
      // input keeps its last value.
      when (reader.selectName(options)) {
        0 -> {
          // The error names both the property campaignId and the JSON key id, which differ here.
          campaignId = campaignIdAdapter.fromJson(reader) ?: throw unexpectedNull("campaignId", "id", reader)
        }
        1 -> {
          name = listAdapter.fromJson(reader)
        }
        2 -> {
          description = listAdapter.fromJson(reader)
        }
        3 -> {
          complete = completeAdapter.fromJson(reader)
        }
        4 -> {
          progressCount = listAdapter.fromJson(reader)
        }
        5 -> {
          disclaimer = listAdapter.fromJson(reader)
        }
        6 -> {
          link = linkAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BrandPromoCampaign(
        campaignId = campaignId ?: throw missingProperty("campaignId", "id", reader),
        name = name,
        description = description,
        complete = complete,
        progressCount = progressCount,
        disclaimer = disclaimer,
        link = link
    )
  }

  override fun toJson(writer: JsonWriter, value_: BrandPromoCampaign?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    campaignIdAdapter.toJson(writer, value_.campaignId)
    // Null optional fields are passed to the child adapters unchanged. Whether a null appears in
    // the output depends on the writer's serializeNulls setting.
    writer.name("name")
    listAdapter.toJson(writer, value_.name)
    writer.name("description")
    listAdapter.toJson(writer, value_.description)
    writer.name("complete")
    completeAdapter.toJson(writer, value_.complete)
    writer.name("progress_count")
    listAdapter.toJson(writer, value_.progressCount)
    writer.name("disclaimer")
    listAdapter.toJson(writer, value_.disclaimer)
    writer.name("link")
    linkAdapter.toJson(writer, value_.link)
    writer.endObject()
  }

  /**
   * 40 is 21 for "GeneratedJsonAdapter(" plus 18 for "BrandPromoCampaign" plus 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(")
      append("BrandPromoCampaign")
      append(')')
  }
}
