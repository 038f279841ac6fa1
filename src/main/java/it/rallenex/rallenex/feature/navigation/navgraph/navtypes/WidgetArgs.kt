package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import app.model.registerVerticalList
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
    @JvmField
    val navType: BundleStringType<Widget> = BundleStringType(
        Moshi.Builder().apply {
            registerVerticalList()
            add(NavigationArgsAdapter)
            add(KotlinJsonAdapterFactory())
        }.build().adapter(Widget::class.java)
    )
}
