/*
 * Declares navigation arguments for an address form in which every field is optional: title,
 * subtitle, footer, an AddressForm and its AddressFormData, plus the link and navArgs passed to
 * CommonArgs. The navType wraps a Moshi adapter built once with NavigationArgsAdapter and two
 * polymorphic factories. These factories let AddressForm and AddressFormData values be decoded
 * into their delivery or billing subtypes.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import it.rallenex.rallenex.data.model.address.BillingAddressForm
import it.rallenex.rallenex.data.model.address.BillingAddressFormData
import it.rallenex.rallenex.data.model.address.DeliveryAddressForm
import it.rallenex.rallenex.data.model.address.DeliveryAddressFormData
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.address.AddressForm
import it.rallenex.rallenex.data.model.address.AddressFormData
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

@JsonClass(generateAdapter = true)
class FormAddressArgs(
    val title: String? = null,
    val addressForm: AddressForm? = null,
    val addressData: AddressFormData? = null,
    val subtitle: String? = null,
    val footer: String? = null,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs()
) : CommonArgs(link, navArgs) {

    companion object {

        /**
         * Registers NavigationArgsAdapter just as the other Args types do.
         */
        val navType = BundleStringType(
            Moshi.Builder().apply { add(NavigationArgsAdapter) }
                // The form and its data are sealed: each argument names its kind.
                .add(PolymorphicJsonAdapterFactory.of(AddressForm::class.java, "kind")
                    .withSubtype(DeliveryAddressForm::class.java, "delivery").withSubtype(BillingAddressForm::class.java, "billing"))
                .add(PolymorphicJsonAdapterFactory.of(AddressFormData::class.java, "kind")
                    .withSubtype(DeliveryAddressFormData::class.java, "delivery").withSubtype(BillingAddressFormData::class.java, "billing"))
                .build().adapter(FormAddressArgs::class.java)
        )
    }
}
