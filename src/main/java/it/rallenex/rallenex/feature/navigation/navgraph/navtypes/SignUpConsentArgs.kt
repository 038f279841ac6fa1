/*
 * Carries a registration consent, whose concrete class is one of three subtypes, to a navigation
 * destination; navType is built from a Moshi adapter that reads and writes that subtype.
 */
package it.rallenex.rallenex.feature.navigation.navgraph.navtypes

import app.data.api.BundleStringType
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import it.rallenex.rallenex.data.model.NavigationArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentAppleArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentFacebookArgs
import it.rallenex.rallenex.data.model.authentication.RegistrationConsentGoogleArgs
import it.rallenex.rallenex.data.source.network.adapter.NavigationArgsAdapter

/**
 * Questa classe estende CommonArgs e non StoreArgs: non porta con sé i dati dello store.
 */
@JsonClass(generateAdapter = true)
class SignUpConsentArgs(
    val consent: RegistrationConsentArgs,
    link: String? = null,
    navArgs: NavigationArgs = NavigationArgs(),
) : CommonArgs(link, navArgs) {

    companion object {
        /**
         * The consent is written with a label field named RegistrationConsentArgs whose value is
         * one of the subtype names below. No fallback is set, so reading an unknown or missing
         * label fails with a JsonDataException. Writing a subclass not listed here also fails, so
         * each new consent subtype must be registered.
         */
        private val defaultAdapter = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(
                    RegistrationConsentArgs::class.java,
                    "RegistrationConsentArgs"
                )
                    .withSubtype(RegistrationConsentGoogleArgs::class.java, "RegistrationConsentGoogleArgs")
                    .withSubtype(RegistrationConsentFacebookArgs::class.java, "RegistrationConsentFacebookArgs")
                    .withSubtype(RegistrationConsentAppleArgs::class.java, "RegistrationConsentAppleArgs")
            )
            .add(NavigationArgsAdapter)
            .build()
            .adapter(SignUpConsentArgs::class.java)

        val navType = BundleStringType(defaultAdapter)
    }
}
