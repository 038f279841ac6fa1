package it.rallenex.rallenex.data.source.database.converter

import androidx.room.TypeConverter
import app.dsl.ConfigBuilder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.screen.Screen
import it.rallenex.rallenex.data.model.screen.registerScreens

/**
 * The Screen table's value column: a screen as JSON, its subtype named by the "screen" label
 * (registerScreens registers the labels and the widget adapters); screens without a generated
 * adapter are read by reflection, as in the app's Moshi.
 */
object ScreenConverter {
    @JvmField
    val moshi: Moshi = ConfigBuilder.buildConfig {
        it.registerScreens()
        it.add(KotlinJsonAdapterFactory())
    }

    private val adapter: JsonAdapter<Screen> get() = moshi.adapter(Screen::class.java)

    @TypeConverter
    @JvmStatic
    fun screenFromJson(value: String?): Screen? = value?.let { adapter.fromJson(it) }

    @TypeConverter
    @JvmStatic
    fun screenToJson(screen: Screen?): String? = screen?.let { adapter.toJson(it) }
}
