/*
 * Groups navigation, serialization and widget callbacks behind one Function1 class, where the kind
 * given at construction picks the branch that invoke runs. Some branches read screens or map an
 * environment to a resource id. Others pop the back stack to a fixed route or set argument types.
 * Two configure a Moshi.Builder, with polymorphic address adapters and with product list
 * arguments. Kind 4 passes StoreNavFunction(5) as its pop-up block, so a change to that branch
 * changes this one too.
 */
package app.screen

import androidx.navigation.PopUpToBuilder
import app.layout.WidgetItems
import payment.ButtonHelpers
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import environment.Environment as Environment2
import environment.StaticEnvironment.CANARY as CanaryEnvironment
import environment.StaticEnvironment.MOCK as MockEnvironment
import environment.StaticEnvironment.PARROT as ParrotEnvironment
import environment.StaticEnvironment.PIGEON as PigeonEnvironment
import environment.StaticEnvironment.TURKEY as TurkeyEnvironment
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.AddressFormData
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData
import it.rallenex.rallenex.data.model.product.ProductListArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromoCampaignArgs
import it.rallenex.rallenex.data.model.product.ProductListBrandPromosArgs
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel1Args
import it.rallenex.rallenex.data.model.product.ProductListCategoryLevel2Args
import it.rallenex.rallenex.data.model.product.ProductListKitArgs
import it.rallenex.rallenex.data.model.product.ProductListKitsArgs
import it.rallenex.rallenex.data.model.product.ProductListPremiumCategoryArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipeArgs
import it.rallenex.rallenex.data.model.product.ProductListRecipesArgs
import it.rallenex.rallenex.data.model.product.ProductListSearchArgs
import it.rallenex.rallenex.data.model.product.ProductListVariantArgs
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.screen.Screens
import app.navigation.productlist.addProductListArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.CommonArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ExtraPaymentMethodsArgs
import it.rallenex.rallenex.feature.navigation.navgraph.navtypes.ProductArgs
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as ProductListAdapterFactory
import androidx.navigation.NavType

// Shared lambda implementations; [kind] selects which one runs.
class NavGraphFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind outside the listed ones, negative values included, falls to the widget-flattening
     * branch. Every cast uses as, so an argument of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val obj = p1 as Screens
                return obj.registrationScreen
            }
            1 -> {
                val obj = p1 as Screens
                return obj.emailAuthScreen
            }
            2 -> {
                // Only the five listed environments map to an id; the match uses equals, so any
                // other Environment value returns null and callers must handle that.
                val obj = p1 as Environment2
                // Resource id for the given environment, null when it has none
                return when (obj) {
                    CanaryEnvironment -> 2131820544
                    ParrotEnvironment -> 2131820552
                    PigeonEnvironment -> 2131820553
                    TurkeyEnvironment -> 2131820556
                    MockEnvironment -> 2131820548
                    else -> null
                }
            }
            3 -> {
                val builder = p1 as androidx.navigation.NavOptionsBuilder
                // With no builder block, popUpTo leaves inclusive false: entries above the store
                // destination are removed but the store entry stays. The string must match the
                // route pattern exactly as the destination registered it, placeholders included.
                builder.popUpTo("store?storeHomeArgs={storeHomeArgs}&store_splash={store_splash}&link={link}")
                return Unit
            }
            4 -> {
                val builder = p1 as androidx.navigation.NavOptionsBuilder
                // StoreNavFunction(5) sets inclusive to true, so the web view entry is popped as
                // well. The cast only relabels the Function1 as a receiver lambda, which has the
                // same runtime type.
                builder.popUpTo("profile-web-view?webArgs={webArgs}&link={link}", StoreNavFunction(5) as PopUpToBuilder.() -> Unit)
                return Unit
            }
            5 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                // Kinds 5, 7 and 10 set types from the navtypes package; kinds 6, 8, 9, 11 and 12
                // use the platform NavType.StringType.
                builder.type = CommonArgs.navType
                return Unit
            }
            6 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }
            7 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = ExtraPaymentMethodsArgs.navType
                return Unit
            }
            8 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }
            9 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }
            10 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = ProductArgs.navType
                return Unit
            }
            11 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }
            12 -> {
                val builder = p1 as androidx.navigation.NavArgumentBuilder
                builder.type = NavType.StringType
                return Unit
            }
            13 -> {
                val obj = p1 as Moshi.Builder
                // Moshi reads the "AddressForm" JSON field as a label and picks
                // DeliveryAddressForm or BillingAddressForm by its value. When writing, it emits
                // that label. With no default set, a missing or unknown label makes decoding fail.
                val jsonAdapter1: PolymorphicJsonAdapterFactory<AddressForm> = PolymorphicJsonAdapterFactory.of(AddressForm::class.java, "AddressForm").withSubtype(DeliveryAddressForm::class.java, "DeliveryAddressForm").withSubtype(BillingAddressForm::class.java, "BillingAddressForm")
                obj.add(jsonAdapter1)
                // The form data types use the same scheme, keyed by the "AddressFormData" field.
                val jsonAdapter2: PolymorphicJsonAdapterFactory<AddressFormData> = PolymorphicJsonAdapterFactory.of(AddressFormData::class.java, "AddressFormData").withSubtype(DeliveryAddressFormData::class.java, "DeliveryAddressFormData").withSubtype(BillingAddressFormData::class.java, "BillingAddressFormData")
                obj.add(jsonAdapter2)
                // Moshi tries factories in the order they were added, so the two polymorphic
                // factories are consulted before NavigationArgsAdapter for any type both could
                // handle.
                obj.add(NavigationArgsAdapter)
                return Unit
            }
            14 -> {
                // The product list's navigation arguments (see addProductListArgs).
                (p1 as Moshi.Builder).addProductListArgs()
                return Unit
            }
            15 -> {
                p1 as ButtonHelpers
                return Unit
            }
            else -> {
                // Generics are erased at runtime, so this cast checks only that p1 is a List; the
                // element type is taken on trust when flattenItems reads the items.
                return WidgetItems.flattenItems("full-width", p1 as List<Widget>)
            }
        }
    }
}
