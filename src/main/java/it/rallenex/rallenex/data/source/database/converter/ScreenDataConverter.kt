package it.rallenex.rallenex.data.source.database.converter

import androidx.room.TypeConverter
import app.dsl.ConfigBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.ScreenData
import it.rallenex.rallenex.data.source.network.adapter.registerAppAdapters

/**
 * The ScreenData table's value column: a page's screen data as JSON, read and written with the
 * app's widget configuration (registerAppAdapters); classes without a generated adapter are read
 * by reflection, as in the app's Moshi.
 */
object ScreenDataConverter {
    @JvmField
    val jsonParser: Moshi = ConfigBuilder.buildConfig {
        it.registerAppAdapters()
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
