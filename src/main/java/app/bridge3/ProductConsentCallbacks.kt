/*
 * Routes one-argument callbacks to six targets chosen by variant. They are a suspend loader for
 * address confirmation, a TextView text setter, sticky and footer widgets on two fragments, an
 * error presenter, and a binder that fills the registration consent screen. The two-argument
 * constructor knows metadata only for variants 0 and 3 and reports confirmAddress for any other
 * value. Other variants therefore need the seven-argument constructor.
 */
package app.bridge3

import L0.N1_2
import android.widget.TextView
import app.dynamictext.toAnnotatedText
import app.screen.ScreenRepository
import it.rallenex.rallenex.data.model.Widget
import it.rallenex.rallenex.data.model.screen.RegistrationConsentScreen
import it.rallenex.rallenex.feature.authentication.registration.consent.RegistrationConsentFragment
import it.rallenex.rallenex.feature.extendedcampaigns.ExtendedCampaignsFragment
import it.rallenex.rallenex.feature.product.list.ProductListFragment
import it.rallenex.rallenex.feature.product.manual.ManualProductFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import productdetails.RegistrationConsentContent

class ProductConsentCallbacks : FunctionReferenceImpl, Function1<Any?, Any?> {
    // Selects which bound reference invoke() dispatches to.
    val variant: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int,
        variant: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.variant = variant
    }

    constructor(receiver: Any?, variant: Int) :
        super(
            1,
            receiver,
            when (variant) {
                3 -> ProductListFragment::class.java
                else -> ScreenRepository::class.java
            },
            when (variant) {
                0 -> "confirmAddress"
                3 -> "showFooter"
                else -> "confirmAddress"
            },
            when (variant) {
                0 -> "confirmAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
                3 -> "showFooter(Lit/rallenex/rallenex/data/model/Widget;)V"
                else -> "confirmAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
            },
            0
        ) {
        this.variant = variant
    }

    override fun invoke(p1: Any?): Any? {
        return when (variant) {
            0 -> (receiver as ScreenRepository).confirmAddress(p1 as Continuation<Any?>)
            // The nullable cast lets a null value through to the TextView; the branch yields Unit.
            1 -> {
                (receiver as TextView).text = p1 as CharSequence?
            }

            // The widget may be null and is passed to the screen data helper as it is.
            2 -> (receiver as ExtendedCampaignsFragment).screenDataHelper.showSticky(p1 as Widget?)
            3 -> (receiver as ProductListFragment).screenDataHelper.showFooter(p1 as Widget?)
            // A non-null CharSequence is required, so a null argument makes the cast throw.
            4 -> (receiver as ManualProductFragment).presentError(p1 as CharSequence)
            else -> {
                // Variant 5 and any higher value land here and expect a RegistrationConsentScreen,
                // whose texts go to the fragment's binding.
                val screen = p1 as RegistrationConsentScreen
                val fragment = receiver as RegistrationConsentFragment

                fragment.binding.run {
                    header.toolbar.title = screen.title
                    message.text = screen.message
                    description.text = screen.description

                    // The ComposeView hosts Compose UI inside the view-based layout. setContent
                    // renders RegistrationConsentContent from the same screen model that fills the
                    // text views.
                    composeView.apply {
                        setViewCompositionStrategy(N1_2.b_2.a)
                        setContent {
                            RegistrationConsentContent(data = screen)
                        }
                    }

                    // Only the proceed button text passes through toAnnotatedText; title, message
                    // and description are assigned directly.
                    proceedButton.text = screen.proceedButton.toAnnotatedText()
                }
            }
        }
    }
}
