/*
 * Converts the cart tables' promo JSON columns for Room to and from lists of
 * DynamicStringComponent, lists of DynamicIcon and single DynamicIcon values. Each toJson/fromJson
 * pair shares one lazily created adapter taken from ScreenDataConverter.jsonParser. Those columns
 * therefore parse with the same adapters as cached screen data.
 */
package it.rallenex.rallenex.data.source.database.converter

import androidx.room.TypeConverter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import it.rallenex.rallenex.data.model.DynamicIcon
import it.rallenex.rallenex.data.model.DynamicStringComponent

/**
 * The JSON columns of the local cart tables (progress_description, icons, icon_right), read and
 * written with the app's widget configuration (ScreenDataConverter.jsonParser).
 */
object PromoConverters {
    /**
     * Built on first access, so the shared Moshi is only created once a converter that needs it
     * runs.
     */
    private val stringComponents: JsonAdapter<List<DynamicStringComponent>> by lazy {
        ScreenDataConverter.jsonParser.adapter(
            Types.newParameterizedType(List::class.java, DynamicStringComponent::class.java)
        )
    }

    private val icons: JsonAdapter<List<DynamicIcon>> by lazy {
        ScreenDataConverter.jsonParser.adapter(Types.newParameterizedType(List::class.java, DynamicIcon::class.java))
    }

    private val icon: JsonAdapter<DynamicIcon> by lazy { ScreenDataConverter.jsonParser.adapter(DynamicIcon::class.java) }

    /**
     * A null column comes back as null without touching the lazy adapter; the same holds for each
     * function below.
     */
    @TypeConverter
    @JvmStatic
    fun componentsFromJson(value: String?): List<DynamicStringComponent>? = value?.let { stringComponents.fromJson(it) }

    @TypeConverter
    @JvmStatic
    fun componentsToJson(value: List<DynamicStringComponent>?): String? = value?.let { stringComponents.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun iconsFromJson(value: String?): List<DynamicIcon>? = value?.let { icons.fromJson(it) }

    @TypeConverter
    @JvmStatic
    fun iconsToJson(value: List<DynamicIcon>?): String? = value?.let { icons.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun iconFromJson(value: String?): DynamicIcon? = value?.let { icon.fromJson(it) }

    @TypeConverter
    @JvmStatic
    fun iconToJson(value: DynamicIcon?): String? = value?.let { icon.toJson(it) }
}
