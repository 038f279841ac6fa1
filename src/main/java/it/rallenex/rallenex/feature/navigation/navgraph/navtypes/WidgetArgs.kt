package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import app.model.registerVerticalList
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

/**
 * Carries one widget (for instance the cart item of the barcode search result) as a route
 * argument. The widget is written with its "widget_type" label, so it is read back as the same
 * subclass.
 */
object WidgetArgs {
    private val moshi: Moshi = Moshi.Builder().apply {
        registerVerticalList()
        add(NavigationArgsAdapter)
        add(KotlinJsonAdapterFactory())
    }.build()

    /**
     * Reads a widget by its label; writes it with its own class's adapter, whose widget_type field
     * is the label (the polymorphic adapter would write the label twice and fail to read it back).
     */
    @JvmField
    val navType: BundleStringType<Widget> = BundleStringType(object : JsonAdapter<Widget>() {
        private val widgets = moshi.adapter(Widget::class.java)
        override fun fromJson(reader: JsonReader): Widget? = widgets.fromJson(reader)
        override fun toJson(writer: JsonWriter, value: Widget?) {
            if (value == null) writer.nullValue() else moshi.adapter<Widget>(value.javaClass).toJson(writer, value)
        }
    })
}
