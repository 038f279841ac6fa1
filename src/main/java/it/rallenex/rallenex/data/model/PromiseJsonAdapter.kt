/*
 * Converts Promise to and from JSON. This includes a "layout" key that is not a constructor
 * parameter and is assigned after construction. Reading gathers fields into locals and records in
 * a bitmask which defaulted parameters were present. That choice leads either to the plain
 * constructor or to Kotlin's synthetic defaults constructor, which is looked up once by reflection
 * and cached. Writing emits all seven keys in a fixed order.
 */
package it.rallenex.rallenex.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class PromiseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Promise>() {
  /**
   * The order here fixes the indexes matched below: widget_id is 0 and layout is 6.
   */
  private val options = JsonReader.Options.of(
    "widget_id", "widget_type", "url", "instant_resolve", "debug", "skeleton_type", "layout"
  )
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "widgetId")

  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, setOf(), "instantResolve")

  private val skeletonTypeAdapter: JsonAdapter<Promise.SkeletonType?> =
    moshi.adapter(Promise.SkeletonType::class.java, setOf(), "skeletonType")

  @Volatile
  private var constructorCache: Constructor<Promise>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Promise {
    var widgetId: String? = null
    var widgetType: String? = null
    var url: String? = null
    var instantResolve: Boolean? = null
    var debug: Boolean? = null
    var skeletonType: Promise.SkeletonType? = null
    var layout: String? = null
    // Each cleared bit marks a defaulted parameter that was read from the JSON.
    var signature = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> widgetId = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("widgetId", "widget_id", reader)

        1 -> widgetType = stringAdapter.fromJson(reader)
          ?: throw Util.unexpectedNull("widgetType", "widget_type", reader)

        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)

        3 -> {
          instantResolve = booleanAdapter.fromJson(reader)
          // Bit 3 stands for instantResolve, the fourth constructor parameter. It is cleared
          // whatever value was read, even null, so the default is not applied.
          signature = signature and 0xfffffff7.toInt()
        }

        4 -> {
          debug = booleanAdapter.fromJson(reader)
          // Likewise bit 4 stands for debug. A missing key leaves the bit set, so debug becomes
          // false.
          signature = signature and 0xffffffef.toInt()
        }

        // skeletonType has no default but is nullable, so a missing key leaves it null without
        // throwing.
        5 -> skeletonType = skeletonTypeAdapter.fromJson(reader)
        6 -> layout = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("layout", "layout", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe7 is -1 with bits 3 and 4 cleared, meaning both flags were read. For example, JSON
    // with only instant_resolve leaves 0xfffffff7 and takes the reflective path.
    val result = if (signature == 0xffffffe7.toInt()) {
      Promise(
        widgetId = widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType = widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        instantResolve = instantResolve,
        debug = debug,
        skeletonType = skeletonType
      )
    } else {
      @Suppress("NO_REFLECTION_IN_CLASS_PATH")
      var localConstructor = constructorCache
      if (localConstructor == null) {
        // The types must match the synthetic constructor: the six properties, then the Int mask,
        // then Moshi's marker class.
        @Suppress("NO_REFLECTION_IN_CLASS_PATH")
        localConstructor = Promise::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          Promise.SkeletonType::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        constructorCache = localConstructor
      }
      // Bits still set make Kotlin substitute the declared defaults. The trailing null fills the
      // marker slot.
      localConstructor.newInstance(
        widgetId ?: throw Util.missingProperty("widgetId", "widget_id", reader),
        widgetType ?: throw Util.missingProperty("widgetType", "widget_type", reader),
        url ?: throw Util.missingProperty("url", "url", reader),
        instantResolve,
        debug,
        skeletonType,
        signature,
        null
      )
    }
    // layout is replaced only when the JSON supplied one. Otherwise it keeps the value the object
    // was built with.
    result.layout = layout ?: result.layout
    return result
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: Promise?): Unit = writer.run {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    beginObject()
    name("widget_id")
    stringAdapter.toJson(this, value.widgetId)
    name("widget_type")
    stringAdapter.toJson(this, value.widgetType)
    name("url")
    stringAdapter.toJson(this, value.url)
    name("instant_resolve")
    booleanAdapter.toJson(this, value.instantResolve)
    name("debug")
    booleanAdapter.toJson(this, value.debug)
    name("skeleton_type")
    skeletonTypeAdapter.toJson(this, value.skeletonType)
    name("layout")
    stringAdapter.toJson(this, value.layout)
    endObject()
  }

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Promise").append(')')
  }
}
