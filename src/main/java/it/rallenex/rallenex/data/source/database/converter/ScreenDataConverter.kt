package it.rallenex.rallenex.data.source.database.converter

import androidx.room.TypeConverter
import app.dsl.ConfigBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.model.Widget
import java.lang.reflect.Type
import it.rallenex.rallenex.data.source.network.adapter.registerAppAdapters

/**
 * The ScreenData table's value column: a page's screen data as JSON, read and written with the
 * app's widget configuration (registerAppAdapters); classes without a generated adapter are read
 * by reflection, as in the app's Moshi.
 */
object ScreenDataConverter {
    @JvmField
    val jsonParser: Moshi = ConfigBuilder.buildConfig {
        it.add(NullSafeEnumFactory)
        it.registerAppAdapters()
        it.add(RepeatedNamesWidgetFactory)
        it.add(KotlinJsonAdapterFactory())
    }

    private val adapter: JsonAdapter<ScreenData> get() = jsonParser.adapter(ScreenData::class.java)

    @TypeConverter
    @JvmStatic
    fun screenDataFromJson(value: String?): ScreenData? = value?.let { adapter.fromJson(it) }

    @TypeConverter
    @JvmStatic
    fun screenDataToJson(screenData: ScreenData?): String? = screenData?.let { adapter.toJson(it) }
}

/**
 * Reads back a widget as the widget adapter wrote it: that adapter writes "widget_type" as its
 * label and again as the widget's own property, and of a name given twice the last value counts.
 * The widgets read by reflection (those without a generated adapter: product details, cart item,
 * cart footer, availability) would otherwise refuse the repeated name and drop out of a cached page.
 */
private object RepeatedNamesWidgetFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val raw = Types.getRawType(type)
        if (raw == Widget::class.java || !Widget::class.java.isAssignableFrom(raw)) return null
        val delegate = moshi.nextAdapter<Any>(this, type, annotations)
        return object : JsonAdapter<Any>() {
            override fun fromJson(reader: JsonReader): Any? {
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) return delegate.fromJson(reader)
                return delegate.fromJsonValue(readLastWins(reader))
            }

            override fun toJson(writer: JsonWriter, value: Any?) = delegate.toJson(writer, value)
        }
    }

    /** The next JSON value as maps, lists and scalars, nested widgets included. */
    private fun readLastWins(reader: JsonReader): Any? = when (reader.peek()) {
        JsonReader.Token.BEGIN_OBJECT -> LinkedHashMap<String, Any?>().also { values ->
            reader.beginObject()
            while (reader.hasNext()) values[reader.nextName()] = readLastWins(reader)
            reader.endObject()
        }
        JsonReader.Token.BEGIN_ARRAY -> ArrayList<Any?>().also { items ->
            reader.beginArray()
            while (reader.hasNext()) items += readLastWins(reader)
            reader.endArray()
        }
        else -> reader.readJsonValue()
    }
}

/**
 * Writes an enum field a page did not have (null) as null: several enum adapters of the widget
 * configuration read absent values as null but cannot write them back (e.g. a header's search bar
 * without a style).
 */
private object NullSafeEnumFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (Types.getRawType(type).isEnum) moshi.nextAdapter<Any>(this, type, annotations).nullSafe() else null
}
